/*
 * Wraps the kecamatan array; getKecamatan hands out the stored list itself, or null when the key
 * is absent.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" of Kecamatan. Gson fills the list as an ArrayList.
 */
public class DataKecamatan{

	@SerializedName("kecamatan")
	private List<KecamatanItem> kecamatan;

	public List<KecamatanItem> getKecamatan(){
		return kecamatan;
	}
}
