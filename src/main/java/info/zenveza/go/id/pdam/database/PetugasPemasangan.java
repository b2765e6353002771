/*
 * Holds one record of an id and two strings that Gson reads from the JSON keys "kode_petugas" and
 * "nama". PetugasPemasanganDao binds these fields to its table columns, and reads them back, in
 * the order id, kode_petugas, nama.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class PetugasPemasangan {
    private Long id;
    @SerializedName("kode_petugas")
    private String kode_petugas;
    @SerializedName("nama")
    private String nama;
    public PetugasPemasangan() {
    }
    public PetugasPemasangan(Long id, String kode_petugas, String nama) {
        this.id = id;
        this.kode_petugas = kode_petugas;
        this.nama = nama;
    }
    public PetugasPemasangan(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }
    public String getKode_petugas() {
        return this.kode_petugas;
    }
    public String getNama() {
        return this.nama;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setKode_petugas(String kode_petugas) {
        this.kode_petugas = kode_petugas;
    }
    public void setNama(String nama) {
        this.nama = nama;
    }
}
