/*
 * One pair of nopel and thbl strings from the ResponseThblBaca list, read-only.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseThblBacaItem{

	@SerializedName("nopel")
	private String nopel;

	@SerializedName("thbl")
	private String thbl;

	public String getNopel(){
		return nopel;
	}

	public String getThbl(){
		return thbl;
	}

}
