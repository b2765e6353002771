/*
 * One row that Gson binds from id, order_id, kategori and is_aktif. It is read-only, and toString
 * returns kategori, so anything rendering it through toString shows only that text.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class MasterKategoriModel {

    @SerializedName("id")
    private int id;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("kategori")
    private String kategori;

    @SerializedName("is_aktif")
    private int isAktif;

    public int getId() {
        return id;
    }

    public int getIsAktif() {
        return isAktif;
    }

    public String getKategori() {
        return kategori;
    }

    public int getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return kategori;
    }
}
