/*
 * Wraps the list under the JSON key ResponseThblBaca; null if the key is missing.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseThblBaca{

	@SerializedName("ResponseThblBaca")
	private List<ResponseThblBacaItem> responseThblBaca;

	public List<ResponseThblBacaItem> getResponseThblBaca(){
		return responseThblBaca;
	}

}
