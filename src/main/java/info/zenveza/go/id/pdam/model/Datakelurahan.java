/*
 * Wraps the kelurahan array; getKelurahan hands out the stored list itself, or null when the key
 * is absent.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" of Kelurahan. Gson fills the list as an ArrayList.
 */
public class Datakelurahan{

	@SerializedName("kelurahan")
	private List<KelurahanItem> kelurahan;

	public List<KelurahanItem> getKelurahan(){
		return kelurahan;
	}
}
