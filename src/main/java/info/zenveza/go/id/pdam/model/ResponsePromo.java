/*
 * Same shape as ResponsePpob, but the rows key fills a field named promo, read through getPromo.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePromo{

	@SerializedName("rows")
	private List<PromoItem> promo;

	@SerializedName("total")
	private int total;

	public List<PromoItem> getPromo() {
		return promo;
	}

	public int getTotal(){
		return total;
	}

}
