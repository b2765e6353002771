/*
 * Gson target for one promo row with eight string values, read through getters only. Date and time
 * values stay raw strings, so any formatting or parsing is up to the caller.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class PromoItem{

	@SerializedName("pukul")
	private String pukul;

	@SerializedName("tempat")
	private String tempat;

	@SerializedName("ketentuan")
	private String ketentuan;

	@SerializedName("hubungi")
	private String hubungi;

	@SerializedName("judul")
	private String judul;

	/**
	 * The JSON key syarat_daftar maps to a camelCase field; every other key matches its field name
	 * exactly.
	 */
	@SerializedName("syarat_daftar")
	private String syaratDaftar;

	@SerializedName("keterangan")
	private String keterangan;

	@SerializedName("tanggal")
	private String tanggal;

	public String getHubungi(){
		return hubungi;
	}

	public String getJudul(){
		return judul;
	}

	public String getKetentuan(){
		return ketentuan;
	}

	public String getKeterangan(){
		return keterangan;
	}

	public String getPukul(){
		return pukul;
	}

	public String getSyaratDaftar(){
		return syaratDaftar;
	}

	public String getTanggal(){
		return tanggal;
	}

	public String getTempat(){
		return tempat;
	}

}
