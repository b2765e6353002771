/*
 * A Gson wrapper for one response of banners: data holds the Banner list and next holds the string
 * under the "next" key.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResponse
{
  /**
   * Starts as null and stays null when the JSON has no "data" key, so callers must check it before
   * iterating.
   */
  @Expose
  @SerializedName("data")
  private List<Banner> data = null;
  @Expose
  @SerializedName("next")
  private String next;
  
  public List<Banner> getData()
  {
    return this.data;
  }
  
  public String getNext()
  {
    return this.next;
  }
  
  public void setData(List<Banner> data)
  {
    this.data = data;
  }
  
  public void setNext(String next)
  {
    this.next = next;
  }
}
