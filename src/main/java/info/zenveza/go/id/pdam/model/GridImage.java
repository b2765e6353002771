/*
 * A mutable holder that ties an image Uri to latitude, longitude and tanggal strings, plus an
 * OkHttp RequestBody. Nothing here links the body to the Uri, so callers must set them to match
 * each other.
 */
package info.zenveza.go.id.pdam.model;

import android.net.Uri;

import okhttp3.RequestBody;

public class GridImage
{
  private Uri image;
  private String lattitude;
  private String longitude;
  private RequestBody requestBody;
  private String tanggal;
  
  public Uri getImage()
  {
    return this.image;
  }
  
  public String getLattitude()
  {
    return this.lattitude;
  }
  
  public String getLongitude()
  {
    return this.longitude;
  }
  
  public RequestBody getRequestBody()
  {
    return this.requestBody;
  }
  
  public String getTanggal()
  {
    return this.tanggal;
  }
  
  public void setImage(Uri image)
  {
    this.image = image;
  }
  
  public void setLattitude(String lattitude)
  {
    this.lattitude = lattitude;
  }
  
  public void setLongitude(String longitude)
  {
    this.longitude = longitude;
  }
  
  public void setRequestBody(RequestBody requestBody)
  {
    this.requestBody = requestBody;
  }
  
  public void setTanggal(String tanggal)
  {
    this.tanggal = tanggal;
  }
}
