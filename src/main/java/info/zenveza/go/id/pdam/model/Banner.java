/*
 * A Gson-mapped record for one banner entry. Each field is bound to a JSON key by @SerializedName
 * and marked @Expose, and the class holds only plain getters and setters with no logic.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner
{
  @Expose
  @SerializedName("category")
  private String category;
  @Expose
  @SerializedName("category_id")
  private String categoryId;
  @Expose
  @SerializedName("created_at")
  private String createdAt;
  @Expose
  @SerializedName("detail")
  private BannerDetail detail;
  /**
   * A boxed Integer, so a missing or null id stays null rather than turning into 0.
   */
  @Expose
  @SerializedName("id")
  private Integer id;
  @Expose
  @SerializedName("image")
  private String image;
  /**
   * Typed Object, so Gson fills it with whatever JSON shape arrives (null, string, number, list or
   * map). Callers must check the runtime type before using it.
   */
  @Expose
  @SerializedName("youtubeid")
  private Object youtubeid;
  
  public String getCategory()
  {
    return this.category;
  }
  
  public String getCategoryId()
  {
    return this.categoryId;
  }
  
  public String getCreatedAt()
  {
    return this.createdAt;
  }
  
  public BannerDetail getDetail()
  {
    return this.detail;
  }
  
  public Integer getId()
  {
    return this.id;
  }
  
  public String getImage()
  {
    return this.image;
  }
  
  public Object getYoutubeid()
  {
    return this.youtubeid;
  }
  
  public void setCategory(String category)
  {
    this.category = category;
  }
  
  public void setCategoryId(String categoryId)
  {
    this.categoryId = categoryId;
  }
  
  public void setCreatedAt(String createdAt)
  {
    this.createdAt = createdAt;
  }
  
  public void setDetail(BannerDetail detail)
  {
    this.detail = detail;
  }
  
  public void setId(Integer id)
  {
    this.id = id;
  }
  
  public void setImage(String image)
  {
    this.image = image;
  }
  
  public void setYoutubeid(Object youtubeid)
  {
    this.youtubeid = youtubeid;
  }
}
