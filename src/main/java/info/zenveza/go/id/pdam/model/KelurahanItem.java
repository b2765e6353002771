/*
 * An entry with its own id, the id_kecamatan it belongs to, and a name, all bound to JSON keys;
 * getTitle hands the name to Searchable users.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import ir.mirrajabi.searchdialog.core.Searchable;

public class KelurahanItem implements Searchable {

	@SerializedName("nama_kelurahan")
	private String namaKelurahan;

	@SerializedName("id_kecamatan")
	private String idKecamatan;

	/**
	 * An int, while idKecamatan is a String. Gson reads a JSON number or numeric text into it,
	 * other text fails the parse, and a missing key leaves 0.
	 */
	@SerializedName("id_kelurahan")
	private int idKelurahan;

	public String getNamaKelurahan(){
		return namaKelurahan;
	}

	public String getIdKecamatan(){
		return idKecamatan;
	}

	public int getIdKelurahan(){
		return idKelurahan;
	}

	public void setIdKecamatan(String idKecamatan) {
		this.idKecamatan = idKecamatan;
	}

	public void setIdKelurahan(int idKelurahan) {
		this.idKelurahan = idKelurahan;
	}

	public void setNamaKelurahan(String namaKelurahan) {
		this.namaKelurahan = namaKelurahan;
	}

	@Override
	public String toString() {
		return "KelurahanItem{" +
				"nama_kelurahan = '" + namaKelurahan + '\'' +
				",id_kecamatan = '" + idKecamatan + '\'' +
				",id_kelurahan = '" + idKelurahan + '\'' +
				"}";
	}

	@Override
	public String getTitle() {
		return namaKelurahan;
	}
}
