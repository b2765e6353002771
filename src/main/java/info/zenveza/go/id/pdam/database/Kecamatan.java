/*
 * Entity with a local Long key and two text fields that Gson fills from the JSON keys id_kecamatan
 * and nama_kecamatan.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class Kecamatan {
    /**
     * Separate from id_kecamatan: this Long has no annotation, so Gson matches it to the JSON key
     * "id", while id_kecamatan comes from its own key as text.
     */
    private Long id;

    @SerializedName("id_kecamatan")
    private String id_kecamatan;

    @SerializedName("nama_kecamatan")
    private String nama_kecamatan;

    public Kecamatan() {
    }

    public Long getId() {
        return this.id;
    }

    public String getId_kecamatan() {
        return this.id_kecamatan;
    }

    public String getNama_kecamatan() {
        return this.nama_kecamatan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_kecamatan(String id_kecamatan) {
        this.id_kecamatan = id_kecamatan;
    }

    public void setNama_kecamatan(String nama_kecamatan) {
        this.nama_kecamatan = nama_kecamatan;
    }

    public Kecamatan(Long id) {
        this.id = id;
    }

    public Kecamatan(Long id, String id_kecamatan, String nama_kecamatan) {
        this.id = id;
        this.id_kecamatan = id_kecamatan;
        this.nama_kecamatan = nama_kecamatan;
    }
}
