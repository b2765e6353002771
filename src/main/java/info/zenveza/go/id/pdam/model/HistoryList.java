/*
 * A Gson envelope around a list of History records, with an errors value, a message and an int
 * response_code.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

import info.zenveza.go.id.pdam.database.History;

import java.util.List;

public class HistoryList
{
  @SerializedName("data")
  private List<History> data;
  /**
   * Typed Object, so Gson yields whatever JSON shape arrives, or null when the key is absent.
   */
  @SerializedName("errors")
  private Object errors;
  @SerializedName("message")
  private String message;
  /**
   * A primitive int, so a missing key gives 0, which cannot be told apart from a real 0 code.
   */
  @SerializedName("response_code")
  private int responseCode;
  
  public List<History> getData()
  {
    return this.data;
  }
  
  public Object getErrors()
  {
    return this.errors;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public int getResponseCode()
  {
    return this.responseCode;
  }
  
  public void setData(List<History> data)
  {
    this.data = data;
  }
  
  public void setErrors(Object errors)
  {
    this.errors = errors;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public void setResponseCode(int responseCode)
  {
    this.responseCode = responseCode;
  }
  
  /**
   * Embeds the list through its own toString, so the output grows with every History entry in
   * data.
   */
  @Override
  public String toString()
  {
    return "HistoryList{response_code = '" + this.responseCode + '\'' + "," + "data = '" + this.data + '\'' + "," + "message = '" + this.message + '\'' + "," + "errors = '" + this.errors + '\'' + "}";
  }
}
