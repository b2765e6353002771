/*
 * One entry with an id and a name, both bound to JSON keys; it implements Searchable, which
 * exposes the name through getTitle.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import ir.mirrajabi.searchdialog.core.Searchable;

public class KecamatanItem implements Searchable {

	@SerializedName("nama_kecamatan")
	private String namaKecamatan;

	@SerializedName("id_kecamatan")
	private String idKecamatan;

	public String getNamaKecamatan(){
		return namaKecamatan;
	}

	public String getIdKecamatan(){
		return idKecamatan;
	}

	public void setIdKecamatan(String idKecamatan) {
		this.idKecamatan = idKecamatan;
	}

	public void setNamaKecamatan(String namaKecamatan) {
		this.namaKecamatan = namaKecamatan;
	}

	@Override
	public String toString() {
		return "KecamatanItem{" +
				"id_kecamatan = '" + idKecamatan + '\'' +
				",nama_kecamatan = '" + namaKecamatan + '\'' +
				"}";
	}

	/**
	 * Searchable asks for the title, and this returns namaKecamatan alone, while toString gives
	 * the debug form with both fields.
	 */
	@Override
	public String getTitle() {
		return namaKecamatan;
	}
}
