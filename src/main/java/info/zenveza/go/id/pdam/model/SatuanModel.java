/*
 * Gson target for one entry with id, satuan, alias and is_aktif. is_aktif is an int, so an absent
 * key reads 0, the same as an explicit 0.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class SatuanModel {

    @SerializedName("id")
    private int id;

    @SerializedName("satuan")
    private String satuan;

    @SerializedName("alias")
    private String alias;

    @SerializedName("is_aktif")
    private int isAktif;

    public String getAlias() {
        return alias;
    }

    public int getId() {
        return id;
    }

    public int getIsAktif() {
        return isAktif;
    }

    public String getSatuan() {
        return satuan;
    }
}
