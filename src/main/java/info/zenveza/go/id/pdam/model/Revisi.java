/*
 * Gson target and editable holder for nineteen int values, each with a getter, a setter and a JSON
 * key. toString prints all of them under their JSON key names. Because every field is a primitive
 * int, a missing or null key leaves 0, so callers cannot tell an explicit zero from an absent
 * value.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class Revisi {

    /**
     * Gson reads each key with its int adapter, so a JSON value with a fractional part, such as
     * 1.5, fails the whole parse instead of being rounded.
     */
    @SerializedName("jalan")
    private int jalan;

    @SerializedName("ksk")
    private int ksk;

    @SerializedName("gang")
    private int gang;

    @SerializedName("notamb")
    private int notamb;

    @SerializedName("ktp")
    private int ktp;

    /**
     * Keys with underscores, such as luas_persil here, map to camelCase fields; the other JSON
     * keys match their field names exactly.
     */
    @SerializedName("luas_persil")
    private int luasPersil;

    @SerializedName("luas_bangunan")
    private int luasBangunan;

    @SerializedName("nomor")
    private int nomor;

    @SerializedName("status_persil")
    private int statusPersil;

    @SerializedName("kelurahan")
    private int kelurahan;

    @SerializedName("lebar_persil")
    private int lebarPersil;

    @SerializedName("lebar_bangunan")
    private int lebarBangunan;

    @SerializedName("pbb")
    private int pbb;

    @SerializedName("rekening_listrik")
    private int rekeningListrik;

    @SerializedName("surat_tanah")
    private int suratTanah;

    @SerializedName("panjang_persil")
    private int panjangPersil;

    @SerializedName("kecamatan")
    private int kecamatan;

    @SerializedName("koordinat")
    private int koordinat;

    @SerializedName("panjang_bangunan")
    private int panjangBangunan;

    public int getGang() {
        return gang;
    }

    public int getJalan() {
        return jalan;
    }

    public int getKecamatan() {
        return kecamatan;
    }

    public int getKelurahan() {
        return kelurahan;
    }

    public int getKoordinat() {
        return koordinat;
    }

    public int getKsk() {
        return ksk;
    }

    public int getKtp() {
        return ktp;
    }

    public int getLebarBangunan() {
        return lebarBangunan;
    }

    public int getLebarPersil() {
        return lebarPersil;
    }

    public int getLuasBangunan() {
        return luasBangunan;
    }

    public int getLuasPersil() {
        return luasPersil;
    }

    public int getNomor() {
        return nomor;
    }

    public int getNotamb() {
        return notamb;
    }

    public int getPanjangBangunan() {
        return panjangBangunan;
    }

    public int getPanjangPersil() {
        return panjangPersil;
    }

    public int getPbb() {
        return pbb;
    }

    public int getRekeningListrik() {
        return rekeningListrik;
    }

    public int getStatusPersil() {
        return statusPersil;
    }

    public int getSuratTanah() {
        return suratTanah;
    }

    /**
     * Setters exist for all nineteen fields. They store any int as given, negatives included, with
     * no range check and no consistency check between related values.
     */
    public void setGang(int gang) {
        this.gang = gang;
    }

    public void setJalan(int jalan) {
        this.jalan = jalan;
    }

    public void setKecamatan(int kecamatan) {
        this.kecamatan = kecamatan;
    }

    public void setKelurahan(int kelurahan) {
        this.kelurahan = kelurahan;
    }

    public void setKoordinat(int koordinat) {
        this.koordinat = koordinat;
    }

    public void setKsk(int ksk) {
        this.ksk = ksk;
    }

    public void setKtp(int ktp) {
        this.ktp = ktp;
    }

    public void setLebarBangunan(int lebarBangunan) {
        this.lebarBangunan = lebarBangunan;
    }

    public void setLebarPersil(int lebarPersil) {
        this.lebarPersil = lebarPersil;
    }

    public void setLuasBangunan(int luasBangunan) {
        this.luasBangunan = luasBangunan;
    }

    public void setLuasPersil(int luasPersil) {
        this.luasPersil = luasPersil;
    }

    public void setNomor(int nomor) {
        this.nomor = nomor;
    }

    public void setNotamb(int notamb) {
        this.notamb = notamb;
    }

    public void setPanjangBangunan(int panjangBangunan) {
        this.panjangBangunan = panjangBangunan;
    }

    public void setPanjangPersil(int panjangPersil) {
        this.panjangPersil = panjangPersil;
    }

    public void setPbb(int pbb) {
        this.pbb = pbb;
    }

    public void setRekeningListrik(int rekeningListrik) {
        this.rekeningListrik = rekeningListrik;
    }

    public void setStatusPersil(int statusPersil) {
        this.statusPersil = statusPersil;
    }

    public void setSuratTanah(int suratTanah) {
        this.suratTanah = suratTanah;
    }

    /**
     * Builds a debug string that lists all nineteen fields in declaration order, each as its JSON
     * key, an equals sign and the value in single quotes. Entries are joined by commas with no
     * space. Example: an instance with jalan set to 3 and all else 0 starts Revisi{jalan = '3',ksk
     * = '0',gang = '0' and ends ,panjang_bangunan = '0'}.
     */
    @Override
	public String toString(){
		// Plain concatenation: a new field must also be added as a line here, or it will be absent
		// from the output.
		return "Revisi{" + 
			"jalan = '" + jalan + '\'' + 
			",ksk = '" + ksk + '\'' + 
			",gang = '" + gang + '\'' + 
			",notamb = '" + notamb + '\'' + 
			",ktp = '" + ktp + '\'' + 
			",luas_persil = '" + luasPersil + '\'' + 
			",luas_bangunan = '" + luasBangunan + '\'' + 
			",nomor = '" + nomor + '\'' + 
			",status_persil = '" + statusPersil + '\'' + 
			",kelurahan = '" + kelurahan + '\'' + 
			",lebar_persil = '" + lebarPersil + '\'' + 
			",lebar_bangunan = '" + lebarBangunan + '\'' + 
			",pbb = '" + pbb + '\'' + 
			",rekening_listrik = '" + rekeningListrik + '\'' + 
			",surat_tanah = '" + suratTanah + '\'' + 
			",panjang_persil = '" + panjangPersil + '\'' + 
			",kecamatan = '" + kecamatan + '\'' + 
			",koordinat = '" + koordinat + '\'' + 
			",panjang_bangunan = '" + panjangBangunan + '\'' + 
			"}";
		}
}
