/*
 * Wraps the list under the JSON key ResponseGangguan; the getter returns null when the key is
 * missing.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGangguan{

	@SerializedName("ResponseGangguan")
	private List<ResponseGangguanItem> responseGangguan;

	public List<ResponseGangguanItem> getResponseGangguan(){
		return responseGangguan;
	}

}
