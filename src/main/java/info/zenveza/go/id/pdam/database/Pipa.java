/*
 * Holds one record with an id and four strings, pipa, satuan, volume and harga. Gson maps these
 * from JSON keys of the same names, and PipaDao stores them in that column order.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class Pipa {
    private Long id;
    @SerializedName("pipa")
    private String pipa;
    @SerializedName("satuan")
    private String satuan;
    /**
     * volume and harga are text, so a JSON number arrives as its digits in a string, and any
     * calculation must parse it first.
     */
    @SerializedName("volume")
    private String volume;
    @SerializedName("harga")
    private String harga;
    public Pipa() {
    }
    public Pipa(Long id, String pipa, String satuan, String volume, String harga) {
        this.id = id;
        this.pipa = pipa;
        this.satuan = satuan;
        this.volume = volume;
        this.harga = harga;
    }
    public Pipa(Long id) {
        this.id = id;
    }

    public String getHarga() {
        return this.harga;
    }
    public Long getId() {
        return this.id;
    }
    public String getPipa() {
        return this.pipa;
    }
    public String getSatuan() {
        return this.satuan;
    }
    public String getVolume() {
        return this.volume;
    }
    public void setHarga(String harga) {
        this.harga = harga;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setPipa(String pipa) {
        this.pipa = pipa;
    }
    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }
    public void setVolume(String volume) {
        this.volume = volume;
    }
}
