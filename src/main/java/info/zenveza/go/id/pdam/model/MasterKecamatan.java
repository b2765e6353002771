/*
 * A Serializable and Searchable pair of id and name with no annotations, so a name-based mapper
 * matches the snake_case field names directly. toString and getTitle both return nama_kecamatan,
 * which keeps the displayed text and the searched text identical.
 */
package info.zenveza.go.id.pdam.model;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.io.Serializable;

public class MasterKecamatan implements Serializable, Searchable {

    private String id_kecamatan;
    private String nama_kecamatan;

    public String getId_kecamatan() {
        return id_kecamatan;
    }

    public String getNama_kecamatan() {
        return nama_kecamatan;
    }

    public void setId_kecamatan(String id_kecamatan) {
        this.id_kecamatan = id_kecamatan;
    }

    public void setNama_kecamatan(String nama_kecamatan) {
        this.nama_kecamatan = nama_kecamatan;
    }

    @Override
    public String toString() {
        return nama_kecamatan;
    }

    @Override
    public String getTitle() {
        return nama_kecamatan;
    }
}
