/*
 * Holds one image both as a Bitmap and as a Uri, with its date and coordinates as strings. The
 * constructor sets all five fields, and each field has a setter for later changes.
 */
package info.zenveza.go.id.pdam.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageDateLocation
{
  private String image_date;
  private String image_lat;
  private String image_long;
  private Uri image_uri;
  private Bitmap image_bitmap;
  
  /**
   * The argument order is bitmap, uri, date, longitude, latitude. Longitude comes before latitude,
   * and both are Strings, so swapped arguments compile and store the wrong coordinate without any
   * error.
   */
  public ImageDateLocation(Bitmap image_bitmap, Uri image_uri, String image_date, String image_long, String image_lat)
  {
    this.image_bitmap = image_bitmap;
    this.image_uri = image_uri;
    this.image_date = image_date;
    this.image_long = image_long;
    this.image_lat = image_lat;
  }
  
  public Bitmap getImage_bitmap()
  {
    return this.image_bitmap;
  }
  
  public String getImage_date()
  {
    return this.image_date;
  }
  
  public String getImage_lat()
  {
    return this.image_lat;
  }
  
  public String getImage_long()
  {
    return this.image_long;
  }
  
  public Uri getImage_uri()
  {
    return this.image_uri;
  }
  
  public void setImage_bitmap(Bitmap image_bitmap)
  {
    this.image_bitmap = image_bitmap;
  }
  
  public void setImage_date(String image_date)
  {
    this.image_date = image_date;
  }
  
  public void setImage_lat(String image_lat)
  {
    this.image_lat = image_lat;
  }
  
  public void setImage_long(String image_long)
  {
    this.image_long = image_long;
  }
  
  public void setImage_uri(Uri image_uri)
  {
    this.image_uri = image_uri;
  }
}
