/*
 * Entity holding a Long key and two text fields, jenis_pekerjaan and keterangan. Gson fills it
 * from the JSON keys of the same names, and JenisPekerjaanDao stores it.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class JenisPekerjaan {
    private Long id;

    @SerializedName("jenis_pekerjaan")
    private String jenis_pekerjaan;

    @SerializedName("keterangan")
    private String keterangan;

    public JenisPekerjaan() {
    }

    public Long getId() {
        return this.id;
    }

    public String getJenis_pekerjaan() {
        return this.jenis_pekerjaan;
    }

    public String getKeterangan() {
        return this.keterangan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJenis_pekerjaan(String jenis_pekerjaan) {
        this.jenis_pekerjaan = jenis_pekerjaan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public JenisPekerjaan(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the three columns that JenisPekerjaanDao.readEntity reads back, by
     * position.
     */
    public JenisPekerjaan(Long id, String jenis_pekerjaan, String keterangan) {
        this.id = id;
        this.jenis_pekerjaan = jenis_pekerjaan;
        this.keterangan = keterangan;
    }

}
