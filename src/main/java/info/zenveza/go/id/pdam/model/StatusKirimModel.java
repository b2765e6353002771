/*
 * Gson-filled holder for keys id, status, order_id and is_aktif; no setters exist, and the three
 * int fields read 0 when their key is absent or null.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class StatusKirimModel {

    @SerializedName("id")
    private int id;

    @SerializedName("status")
    private String status;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("is_aktif")
    private int isAktif;

    public int getId() {
        return id;
    }

    public int getIsAktif() {
        return isAktif;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
