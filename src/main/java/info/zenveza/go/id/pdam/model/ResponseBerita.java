/*
 * Wraps the list found under the JSON key ResponseBerita; the getter returns null if that key is
 * absent.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBerita{

	@SerializedName("ResponseBerita")
	private List<ResponseBeritaItem> responseBerita;

	public List<ResponseBeritaItem> getResponseBerita(){
		return responseBerita;
	}

}
