/*
 * Holds one GunaPersil record with a nullable Long id and five String fields. Gson fills it from
 * JSON through the @SerializedName keys, and GunaPersilDao stores it in SQLite. The id stays null
 * until the DAO inserts the row and writes the generated row id back through setId.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class GunaPersil {
    private Long id;

    @SerializedName("kode_tarif")
    private String kode_tarif;

    @SerializedName("guna_persil")
    private String guna_persil;

    @SerializedName("jenis_persil")
    private String jenis_persil;

    /**
     * Kept as a String even though the name suggests a price; the DAO stores it in a TEXT column,
     * so any parsing happens wherever it is read.
     */
    @SerializedName("harga_bsi_fix")
    private String harga_bsi_fix;

    @SerializedName("kd_gunapersil")
    private String kd_gunapersil;

    /**
     * Gson uses this no-arg constructor when deserializing, so removing it changes how Gson builds
     * instances.
     */
    public GunaPersil() {
    }

    public String getGuna_persil() {
        return guna_persil;
    }

    public String getHarga_bsi_fix() {
        return harga_bsi_fix;
    }

    public Long getId() {
        return id;
    }

    public String getJenis_persil() {
        return jenis_persil;
    }

    public String getKd_gunapersil() {
        return kd_gunapersil;
    }

    public String getKode_tarif() {
        return kode_tarif;
    }

    public void setGuna_persil(String guna_persil) {
        this.guna_persil = guna_persil;
    }

    public void setHarga_bsi_fix(String harga_bsi_fix) {
        this.harga_bsi_fix = harga_bsi_fix;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJenis_persil(String jenis_persil) {
        this.jenis_persil = jenis_persil;
    }

    public void setKd_gunapersil(String kd_gunapersil) {
        this.kd_gunapersil = kd_gunapersil;
    }

    public void setKode_tarif(String kode_tarif) {
        this.kode_tarif = kode_tarif;
    }

    public GunaPersil(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the DAO column order 0 to 5, and GunaPersilDao.readEntity calls
     * this positionally. Because five parameters are Strings, reordering them would compile but
     * silently swap column values.
     */
    public GunaPersil(Long id, String kode_tarif, String guna_persil, String jenis_persil, String harga_bsi_fix, String kd_gunapersil) {
        this.id = id;
        this.kode_tarif = kode_tarif;
        this.guna_persil = guna_persil;
        this.jenis_persil = jenis_persil;
        this.harga_bsi_fix = harga_bsi_fix;
        this.kd_gunapersil = kd_gunapersil;
    }
}
