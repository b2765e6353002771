/*
 * Read-only Gson model for a JSON object with eighteen keys, each held as a String. The class
 * declares no constructor or setter, so values arrive only through deserialization, and every
 * getter returns the raw stored text.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class TagihanNonRekModel {

    @SerializedName("nobayarol")
    private String nobayarol;

    @SerializedName("nomor")
    private String nomor;

    @SerializedName("tglexpired")
    private String tglexpired;

    /**
     * Only kd_tarif and jns_pelanggan differ from their Java field names, so those two annotations
     * must stay in step with the JSON keys.
     */
    @SerializedName("kd_tarif")
    private String kdTarif;

    @SerializedName("tipe")
    private String tipe;

    @SerializedName("da")
    private String da;

    /**
     * Amounts such as ppn, materai and biaya are Strings; Gson stores a JSON number as its text,
     * so 2500 becomes "2500" and must be parsed before any arithmetic.
     */
    @SerializedName("ppn")
    private String ppn;

    @SerializedName("jalan")
    private String jalan;

    @SerializedName("jns_pelanggan")
    private String jnsPelanggan;

    @SerializedName("gang")
    private String gang;

    @SerializedName("materai")
    private String materai;

    @SerializedName("biaya")
    private String biaya;

    @SerializedName("nama")
    private String nama;

    @SerializedName("notamb")
    private String notamb;

    @SerializedName("zona")
    private String zona;

    @SerializedName("tagihan")
    private String tagihan;

    @SerializedName("status")
    private String status;

    @SerializedName("keterangan")
    private String keterangan;

    public String getBiaya() {
        return biaya;
    }

    public String getDa() {
        return da;
    }

    public String getGang() {
        return gang;
    }

    public String getJalan() {
        return jalan;
    }

    public String getJnsPelanggan() {
        return jnsPelanggan;
    }

    public String getKdTarif() {
        return kdTarif;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getMaterai() {
        return materai;
    }

    public String getNama() {
        return nama;
    }

    public String getNobayarol() {
        return nobayarol;
    }

    public String getNomor() {
        return nomor;
    }

    public String getNotamb() {
        return notamb;
    }

    public String getPpn() {
        return ppn;
    }

    public String getStatus() {
        return status;
    }

    public String getTagihan() {
        return tagihan;
    }

    public String getTglexpired() {
        return tglexpired;
    }

    public String getTipe() {
        return tipe;
    }

    public String getZona() {
        return zona;
    }
}
