/*
 * One data point with pakai, thbl and total_tagihan, all kept as strings, so callers must parse
 * them before any arithmetic.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseGrafikItem{

	@SerializedName("pakai")
	private String pakai;

	@SerializedName("thbl")
	private String thbl;

	@SerializedName("total_tagihan")
	private String totalTagihan;

	public String getPakai(){
		return pakai;
	}

	public String getThbl(){
		return thbl;
	}

	public String getTotalTagihan(){
		return totalTagihan;
	}

}
