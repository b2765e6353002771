/*
 * Gson target for one JSON record that nests a JenisLayananModel and a StatusKirimModel. It is
 * read through getters, and only the nested jenis_layanan value can be replaced afterwards.
 * Integer fields read 0 when their key is absent or null; string and object fields read null.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class PesanLayananModel {

    @SerializedName("uraian")
    private String uraian;

    @SerializedName("nama")
    private String nama;

    @SerializedName("telepon")
    private String telepon;

    @SerializedName("jenis_layanan")
    private JenisLayananModel jenisLayanan;

    /**
     * Declared as Object, this field takes whatever JSON type arrives: Gson yields a String, a
     * Double for numbers, a map for objects, or null. Callers must check the runtime type before
     * casting, and the same holds for updated_by, tgl_bayar, lat and lng.
     */
    @SerializedName("created_by")
    private Object createdBy;

    @SerializedName("view")
    private String view;

    @SerializedName("id")
    private int id;

    @SerializedName("updated_by")
    private Object updatedBy;

    @SerializedName("status")
    private String status;

    @SerializedName("alamat")
    private String alamat;

    @SerializedName("nopel")
    private String nopel;

    @SerializedName("tgl_bayar")
    private Object tglBayar;

    @SerializedName("tagihan")
    private int tagihan;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * The JSON key status_order is stored under a field and getter named statusKirim, so searching
     * for the key name alone will not find the accessor.
     */
    @SerializedName("status_order")
    private StatusKirimModel statusKirim;

    @SerializedName("kode_bayar")
    private String kodeBayar;

    @SerializedName("jenis_layanan_id")
    private int jenisLayananId;

    @SerializedName("tgl_buat")
    private String tglBuat;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("lng")
    private Object lng;

    @SerializedName("jumlah")
    private int jumlah;

    @SerializedName("lat")
    private Object lat;

    public String getAlamat(){
        return alamat;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public Object getCreatedBy(){
        return createdBy;
    }

    public int getId(){
        return id;
    }

    public JenisLayananModel getJenisLayanan() {
        return jenisLayanan;
    }

    public int getJenisLayananId() {
        return jenisLayananId;
    }

    public int getJumlah() {
        return jumlah;
    }

    public String getKodeBayar() {
        return kodeBayar;
    }

    public Object getLat() {
        return lat;
    }

    public Object getLng() {
        return lng;
    }

    public String getNama() {
        return nama;
    }

    public String getNopel(){
        return nopel;
    }

    public String getStatus(){
        return status;
    }

    public StatusKirimModel getStatusKirim() {
        return statusKirim;
    }

    public int getTagihan() {
        return tagihan;
    }

    public String getTelepon() {
        return telepon;
    }

    public Object getTglBayar() {
        return tglBayar;
    }

    public String getTglBuat() {
        return tglBuat;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public String getUraian() {
        return uraian;
    }

    public String getView(){
        return view;
    }

    /**
     * The only setter in the class. It replaces the nested object without touching jenisLayananId,
     * so the two can disagree after a call.
     */
    public void setJenisLayanan(JenisLayananModel jenisLayanan) {
        this.jenisLayanan = jenisLayanan;
    }
}
