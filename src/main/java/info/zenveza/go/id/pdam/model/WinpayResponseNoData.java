/*
 * Read-only Gson target for a reply carrying only responseCode, responseMessage and responseDate,
 * all kept as raw strings; any key absent from the JSON reads back as null.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class WinpayResponseNoData {

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    @SerializedName("responseDate")
    private String responseDate;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
