/*
 * Holds one HasilSurvey record with a nullable Long id and six String fields. Gson fills it
 * through the @SerializedName keys, and HasilSurveyDao persists it to SQLite. The id is null until
 * the DAO inserts the row and sets it via setId.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class HasilSurvey {
    private Long id;

    @SerializedName("kode_hasil")
    private String kode_hasil;

    @SerializedName("keterangan")
    private String keterangan;

    /**
     * Stored as a String, not a boolean; the DAO writes it to a TEXT column, and the code here
     * gives it no fixed set of values.
     */
    @SerializedName("is_bermasalah")
    private String is_bermasalah;

    @SerializedName("rab_jaringan")
    private String rab_jaringan;

    /**
     * Also a String rather than a number, written to a TEXT column.
     */
    @SerializedName("persen_bsi")
    private String persen_bsi;

    @SerializedName("is_bebas_bsi")
    private String is_bebas_bsi;

    /**
     * Gson uses this no-arg constructor when deserializing.
     */
    public HasilSurvey() {
    }

    public Long getId() {
        return id;
    }

    public String getIs_bebas_bsi() {
        return is_bebas_bsi;
    }

    public String getIs_bermasalah() {
        return is_bermasalah;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getKode_hasil() {
        return kode_hasil;
    }

    public String getPersen_bsi() {
        return persen_bsi;
    }

    public String getRab_jaringan() {
        return rab_jaringan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_bebas_bsi(String is_bebas_bsi) {
        this.is_bebas_bsi = is_bebas_bsi;
    }

    public void setIs_bermasalah(String is_bermasalah) {
        this.is_bermasalah = is_bermasalah;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public void setKode_hasil(String kode_hasil) {
        this.kode_hasil = kode_hasil;
    }

    public void setPersen_bsi(String persen_bsi) {
        this.persen_bsi = persen_bsi;
    }

    public void setRab_jaringan(String rab_jaringan) {
        this.rab_jaringan = rab_jaringan;
    }

    public HasilSurvey(Long id) {
        this.id = id;
    }

    /**
     * The argument order must stay aligned with the DAO column order 0 to 6, because
     * HasilSurveyDao.readEntity passes cursor values positionally. With six String parameters, a
     * reorder would silently swap fields instead of failing to compile.
     */
    public HasilSurvey(Long id, String kode_hasil, String keterangan, String is_bermasalah, String rab_jaringan, String persen_bsi, String is_bebas_bsi) {
        this.id = id;
        this.kode_hasil = kode_hasil;
        this.keterangan = keterangan;
        this.is_bermasalah = is_bermasalah;
        this.rab_jaringan = rab_jaringan;
        this.persen_bsi = persen_bsi;
        this.is_bebas_bsi = is_bebas_bsi;
    }
}
