/*
 * Gson target for one row holding three strings, alamat, nama and wilayah; absent keys leave them
 * null, and there are no setters.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class PpobItem{

	@SerializedName("alamat")
	private String alamat;

	@SerializedName("nama")
	private String nama;

	@SerializedName("wilayah")
	private String wilayah;

	public String getAlamat(){
		return alamat;
	}

	public String getNama(){
		return nama;
	}

	public String getWilayah(){
		return wilayah;
	}

}
