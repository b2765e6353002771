/*
 * Single-field reply; getStatus returns the raw text as sent, or null when the "status" key is
 * absent.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of catatmeter/request-token, e.g. "sukses" or "gagal1".
 */
public class Status {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
