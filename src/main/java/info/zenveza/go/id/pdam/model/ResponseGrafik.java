/*
 * The list has no SerializedName, so under Gson's default naming it is read from the key
 * responseGrafik.
 */
package info.zenveza.go.id.pdam.model;

import java.util.List;

public class ResponseGrafik{

	private List<ResponseGrafikItem> responseGrafik;

	public List<ResponseGrafikItem> getResponseGrafik() {
		return responseGrafik;
	}
}
