/*
 * Gson target for a JSON object with the keys error and kode; an absent key leaves its field null.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class Pengaduan{

	@SerializedName("error")
	private String error;

	@SerializedName("kode")
	private String kode;

	public String getError(){
		return error;
	}

	public String getKode(){
		return kode;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setKode(String kode) {
		this.kode = kode;
	}
}
