/*
 * Page of PpobItem rows with a total count; rows is null and total is 0 when their keys are
 * absent.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePpob{

	@SerializedName("rows")
	private List<PpobItem> rows;

	@SerializedName("total")
	private int total;

	public List<PpobItem> getRows(){
		return rows;
	}

	public int getTotal(){
		return total;
	}

}
