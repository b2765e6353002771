/*
 * Gson target pairing a nested Data object and a nested Pelanggan object; either is null when its
 * key is missing.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseJadwalCaterMandiri{

	@SerializedName("data")
	private Data data;

	@SerializedName("pelanggan")
	private Pelanggan pelanggan;

	public Data getData(){
		return data;
	}

	public Pelanggan getPelanggan(){
		return pelanggan;
	}

}
