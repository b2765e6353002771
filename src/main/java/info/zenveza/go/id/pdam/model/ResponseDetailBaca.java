/*
 * Wraps the list stored under the JSON key ResponseDetailBaca; an absent key gives a null list,
 * not an empty one.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDetailBaca{

	@SerializedName("ResponseDetailBaca")
	private List<ResponseDetailBacaItem> responseDetailBaca;

	public List<ResponseDetailBacaItem> getResponseDetailBaca(){
		return responseDetailBaca;
	}

}
