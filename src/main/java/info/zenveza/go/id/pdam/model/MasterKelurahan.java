/*
 * Works like MasterKecamatan but adds the parent id_kecamatan; toString and getTitle both return
 * nama_kelurahan.
 */
package info.zenveza.go.id.pdam.model;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.io.Serializable;

public class MasterKelurahan implements Serializable, Searchable {

    /**
     * Package-private, so other classes in this package can read or write these fields without the
     * setters. Here id_kelurahan is a String, unlike the int in KelurahanItem.
     */
    String id_kelurahan;
    String nama_kelurahan;
    String id_kecamatan;

    public String getId_kecamatan() {
        return id_kecamatan;
    }

    public String getId_kelurahan() {
        return id_kelurahan;
    }

    public String getNama_kelurahan() {
        return nama_kelurahan;
    }

    public void setId_kecamatan(String id_kecamatan) {
        this.id_kecamatan = id_kecamatan;
    }

    public void setId_kelurahan(String id_kelurahan) {
        this.id_kelurahan = id_kelurahan;
    }

    public void setNama_kelurahan(String nama_kelurahan) {
        this.nama_kelurahan = nama_kelurahan;
    }

    @Override
    public String toString() {
        return nama_kelurahan;
    }

    @Override
    public String getTitle() {
        return nama_kelurahan;
    }
}
