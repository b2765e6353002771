/*
 * A read-only Gson binding of id, order and is_aktif. toString returns the order text, so whatever
 * renders it through toString shows only that.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class MasterOrderModel {

    @SerializedName("id")
    private int id;

    @SerializedName("order")
    private String order;

    @SerializedName("is_aktif")
    private int isAktif;

    public int getId() {
        return id;
    }

    public int getIsAktif() {
        return isAktif;
    }

    public String getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return order;
    }
}
