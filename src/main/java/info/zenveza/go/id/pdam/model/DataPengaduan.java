/*
 * A Gson-mapped record of fourteen fields, all strings except tahun. Most fields have both a
 * getter and a setter. detailView, keteranganPekerjaan and statusPekerjaan have only getters, so
 * they get values only from JSON.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class DataPengaduan
{
  @SerializedName("alamat")
  private String alamat;
  @SerializedName("detail_view")
  private String detailView;
  @SerializedName("jenis_pengaduan")
  private String jenisPengaduan;
  @SerializedName("keterangan_pekerjaan")
  private String keteranganPekerjaan;
  @SerializedName("kode_bayar")
  private String kodeBayar;
  @SerializedName("kode_pengaduan")
  private String kodePengaduan;
  @SerializedName("nama")
  private String nama;
  @SerializedName("no_pengaduan")
  private String noPengaduan;
  @SerializedName("pengaduan")
  private String pengaduan;
  @SerializedName("status")
  private String status;
  @SerializedName("status_pekerjaan")
  private String statusPekerjaan;
  /**
   * A primitive int, so a missing or null JSON value leaves it at 0 rather than null.
   */
  @SerializedName("tahun")
  private int tahun;
  @SerializedName("telepon")
  private String telepon;
  @SerializedName("tgl_pengaduan")
  private String tglPengaduan;
  
  public String getAlamat()
  {
    return this.alamat;
  }
  
  public String getDetailView()
  {
    return this.detailView;
  }
  
  public String getJenisPengaduan()
  {
    return this.jenisPengaduan;
  }
  
  public String getKeteranganPekerjaan()
  {
    return this.keteranganPekerjaan;
  }
  
  public String getKodeBayar()
  {
    return this.kodeBayar;
  }
  
  public String getKodePengaduan()
  {
    return this.kodePengaduan;
  }
  
  public String getNama()
  {
    return this.nama;
  }
  
  public String getNoPengaduan()
  {
    return this.noPengaduan;
  }
  
  public String getPengaduan()
  {
    return this.pengaduan;
  }
  
  public String getStatus()
  {
    return this.status;
  }
  
  public String getStatusPekerjaan()
  {
    return this.statusPekerjaan;
  }
  
  public int getTahun()
  {
    return this.tahun;
  }
  
  public String getTelepon()
  {
    return this.telepon;
  }
  
  public String getTglPengaduan()
  {
    return this.tglPengaduan;
  }
  
  public void setAlamat(String alamat)
  {
    this.alamat = alamat;
  }
  
  public void setJenisPengaduan(String jenisPengaduan)
  {
    this.jenisPengaduan = jenisPengaduan;
  }
  
  public void setKodeBayar(String kodeBayar)
  {
    this.kodeBayar = kodeBayar;
  }
  
  public void setKodePengaduan(String kodePengaduan)
  {
    this.kodePengaduan = kodePengaduan;
  }
  
  public void setNama(String nama)
  {
    this.nama = nama;
  }
  
  public void setNoPengaduan(String noPengaduan)
  {
    this.noPengaduan = noPengaduan;
  }
  
  public void setPengaduan(String pengaduan)
  {
    this.pengaduan = pengaduan;
  }
  
  public void setStatus(String status)
  {
    this.status = status;
  }
  
  public void setTahun(int tahun)
  {
    this.tahun = tahun;
  }
  
  public void setTelepon(String telepon)
  {
    this.telepon = telepon;
  }
  
  public void setTglPengaduan(String tglPengaduan)
  {
    this.tglPengaduan = tglPengaduan;
  }
  
  /**
   * Prints nine of the fourteen fields, labelled by their JSON key names. detailView,
   * keteranganPekerjaan, kodeBayar, kodePengaduan and statusPekerjaan are left out. Each value is
   * quoted, so a null prints as nama = 'null' and an unset year prints as tahun = '0'.
   */
  @Override
  public String toString()
  {
    return "Data{jenis_pengaduan = '" + this.jenisPengaduan + '\'' + "," + "nama = '" + this.nama + '\'' + "," + "tahun = '" + this.tahun + '\'' + "," + "telepon = '" + this.telepon + '\'' + "," + "tgl_pengaduan = '" + this.tglPengaduan + '\'' + "," + "no_pengaduan = '" + this.noPengaduan + '\'' + "," + "alamat = '" + this.alamat + '\'' + "," + "status = '" + this.status + '\'' + "," + "pengaduan = '" + this.pengaduan + '\'' + "}";
  }
}
