/*
 * A read-only Gson target for a JSON object with eight string fields. It has no setters, so its
 * values come only from deserialization.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class Data
{
  @SerializedName("akhir")
  private String akhir;
  @SerializedName("awal")
  private String awal;
  @SerializedName("haribaca")
  private String haribaca;
  @SerializedName("kode")
  private String kode;
  @SerializedName("periode")
  private String periode;
  @SerializedName("rn")
  private String rn;
  @SerializedName("tanggal")
  private String tanggal;
  @SerializedName("thbl")
  private String thbl;
  
  public String getAkhir()
  {
    return this.akhir;
  }
  
  public String getAwal()
  {
    return this.awal;
  }
  
  public String getHaribaca()
  {
    return this.haribaca;
  }
  
  public String getKode()
  {
    return this.kode;
  }
  
  public String getPeriode()
  {
    return this.periode;
  }
  
  public String getRn()
  {
    return this.rn;
  }
  
  public String getTanggal()
  {
    return this.tanggal;
  }
  
  public String getThbl()
  {
    return this.thbl;
  }
}
