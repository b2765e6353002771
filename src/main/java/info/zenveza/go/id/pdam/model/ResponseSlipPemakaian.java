/*
 * Gson target for a flat record of twelve string values read through getters. The underscore keys
 * kd_tarif, no_plg and tgl_catat map to camelCase fields.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class ResponseSlipPemakaian{

	/**
	 * Every value is a String, including numeric-looking ones such as pakai, mtrlalu and mtrkini.
	 * Nothing here checks or computes them, so callers must parse them before comparing or
	 * subtracting.
	 */
	@SerializedName("pakai")
	private String pakai;

	@SerializedName("kd_tarif")
	private String kdTarif;

	@SerializedName("nomor")
	private String nomor;

	@SerializedName("notamb")
	private String notamb;

	@SerializedName("mtrlalu")
	private String mtrlalu;

	@SerializedName("nama")
	private String nama;

	@SerializedName("no_plg")
	private String noPlg;

	@SerializedName("jalan")
	private String jalan;

	@SerializedName("gang")
	private String gang;

	@SerializedName("da")
	private String da;

	@SerializedName("mtrkini")
	private String mtrkini;

	@SerializedName("tgl_catat")
	private String tglCatat;

	public String getDa(){
		return da;
	}

	public String getGang(){
		return gang;
	}

	public String getJalan(){
		return jalan;
	}

	public String getKdTarif(){
		return kdTarif;
	}

	public String getMtrkini(){
		return mtrkini;
	}

	public String getMtrlalu(){
		return mtrlalu;
	}

	public String getNama(){
		return nama;
	}

	public String getNoPlg(){
		return noPlg;
	}

	public String getNomor(){
		return nomor;
	}

	public String getNotamb(){
		return notamb;
	}

	public String getPakai(){
		return pakai;
	}

	public String getTglCatat(){
		return tglCatat;
	}

}
