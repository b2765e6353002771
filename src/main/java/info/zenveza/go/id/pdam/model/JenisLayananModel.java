/*
 * A read-only Gson target that holds nested MasterKategoriModel and SatuanModel objects next to
 * their own int ids. The object and its id come from separate JSON keys, so one can be present
 * while the other is missing.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class JenisLayananModel
{
  @SerializedName("harga")
  private int harga;
  @SerializedName("id")
  private int id;
  /**
   * A flag stored as an int. A missing key yields 0, the same as an explicit 0.
   */
  @SerializedName("is_aktif")
  private int isAktif;
  @SerializedName("jenis")
  private String jenis;
  @SerializedName("kategori")
  private MasterKategoriModel kategori;
  @SerializedName("kategori_id")
  private int kategoriId;
  @SerializedName("keterangan")
  private String keterangan;
  @SerializedName("satuan")
  private SatuanModel satuanModel;
  @SerializedName("satuan_id")
  private int satuanId;
  
  public int getHarga()
  {
    return this.harga;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public int getIsAktif()
  {
    return this.isAktif;
  }
  
  public String getJenis()
  {
    return this.jenis;
  }
  
  public MasterKategoriModel getKategori()
  {
    return this.kategori;
  }
  
  public int getKategoriId()
  {
    return this.kategoriId;
  }
  
  public String getKeterangan()
  {
    return this.keterangan;
  }
  
  public SatuanModel getSatuan()
  {
    return this.satuanModel;
  }
  
  public int getSatuanId()
  {
    return this.satuanId;
  }
}
