/*
 * A read-only Gson target for a reply with four camelCase keys: code, date and message as strings,
 * and a nested ResponseData. It has no setters.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceWinpayResponse
{
  /**
   * A String, not a number, so compare it with equals rather than as an int.
   */
  @SerializedName("responseCode")
  private String responseCode;
  @SerializedName("responseData")
  private ResponseData responseData;
  @SerializedName("responseDate")
  private String responseDate;
  @SerializedName("responseMessage")
  private String responseMessage;
  
  public String getResponseCode()
  {
    return this.responseCode;
  }
  
  public ResponseData getResponseData()
  {
    return this.responseData;
  }
  
  public String getResponseDate()
  {
    return this.responseDate;
  }
  
  public String getResponseMessage()
  {
    return this.responseMessage;
  }
}
