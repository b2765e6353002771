/*
 * Read-only holder filled by Gson; @Expose keeps slug included even when Gson is built to skip
 * fields without that annotation.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "detail" of a Banner; slug is the article path opened on the portal.
 */
public class BannerDetail
{
  @Expose
  @SerializedName("slug")
  private String slug;
  
  public String getSlug()
  {
    return this.slug;
  }
}
