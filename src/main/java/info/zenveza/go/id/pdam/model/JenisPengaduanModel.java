/*
 * Holds one record that Gson reads, with each field bound to the JSON key in its annotation. There
 * are only getters, so values come solely from deserialization, and toString yields nama.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class JenisPengaduanModel
{

    @SerializedName("st_bonp")
    private int stBonp;

    @SerializedName("kode_bonp")
    private String kodeBonp;

    @SerializedName("aktif")
    private String aktif;

    @SerializedName("jns_pengaduan")
    private int jnsPengaduan;

    @SerializedName("kode_jns_pengaduan")
    private String kodeJnsPengaduan;

    /**
     * Typed Object, so Gson keeps whatever JSON value arrives: a number becomes a Double, text a
     * String, an object a map, and null stays null.
     */
    @SerializedName("st_bonc")
    private Object stBonc;

    @SerializedName("nama")
    private String nama;

    @SerializedName("description")
    private String description;

    public String getAktif() {
        return aktif;
    }

    public String getDescription() {
        return description;
    }

    public int getJnsPengaduan() {
        return jnsPengaduan;
    }

    public String getKodeBonp() {
        return kodeBonp;
    }

    public String getKodeJnsPengaduan() {
        return kodeJnsPengaduan;
    }

    public String getNama() {
        return nama;
    }

    public Object getStBonc() {
        return stBonc;
    }

    public int getStBonp() {
        return stBonp;
    }

    /**
     * Returns only nama, so anything that renders this object through toString shows that text, or
     * null if the key was absent.
     */
    @Override
    public String toString() {
        return nama;
    }
}
