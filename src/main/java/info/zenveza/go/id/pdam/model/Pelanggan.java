/*
 * A Gson binding of one Pelanggan record, where each annotation maps a JSON key to a String field.
 * Only getters exist, so the object is filled by deserialization and only read afterwards. Every
 * field is a String, even those holding numbers, so nothing is converted or checked here and
 * callers parse what they need. A key missing from the JSON, or sent as null, leaves its field
 * null.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.SerializedName;

public class Pelanggan {

    /**
     * no_plg and no_plglama are separate keys. Both keep the exact text sent, so leading zeros or
     * separators are not lost.
     */
    @SerializedName("no_plg")
    private String noPlg;

    @SerializedName("no_plglama")
    private String noPlglama;

    /**
     * Several values come in pairs with an _old key (nomor, notamb, jalan, gang, da). Each pair is
     * two independent strings, and nothing here keeps them in step.
     */
    @SerializedName("nomor")
    private String nomor;

    @SerializedName("nomor_old")
    private String nomorOld;

    @SerializedName("ncode")
    private String ncode;

    @SerializedName("nama")
    private String nama;

    @SerializedName("kd_retribusi")
    private String kdRetribusi;

    @SerializedName("alamat")
    private String alamat;

    @SerializedName("notamb")
    private String notamb;

    @SerializedName("wilayah")
    private String wilayah;

    @SerializedName("kelurahan")
    private String kelurahan;

    @SerializedName("kecamatan")
    private String kecamatan;

    @SerializedName("bulan_akhir")
    private String bulanAkhir;

    /**
     * rp_retribusi and rp_retlama are text. Gson stores a JSON number here as its string form, so
     * any arithmetic needs an explicit parse, which can fail on empty or malformed text.
     */
    @SerializedName("rp_retribusi")
    private String rpRetribusi;

    @SerializedName("rp_retlama")
    private String rpRetlama;

    @SerializedName("tangkilain2")
    private String tangkilain2;

    @SerializedName("status")
    private String status;

    /**
     * pos_lat and pos_long are kept as strings. Turning them into numbers with Double.parseDouble
     * throws NumberFormatException on empty text and NullPointerException on null, so callers must
     * handle both cases first.
     */
    @SerializedName("pos_lat")
    private String posLat;

    @SerializedName("pos_long")
    private String posLong;

    @SerializedName("jalan")
    private String jalan;

    @SerializedName("notamb_old")
    private String notambOld;

    @SerializedName("kd_tarif")
    private String kdTarif;

    @SerializedName("bank")
    private String bank;

    @SerializedName("hp")
    private String hp;

    @SerializedName("npwp")
    private String npwp;

    @SerializedName("listrik")
    private String listrik;

    @SerializedName("da")
    private String da;

    @SerializedName("pakai_rata")
    private String pakaiRata;

    @SerializedName("no_pa")
    private String noPa;

    @SerializedName("no_bundel")
    private String noBundel;

    @SerializedName("kd_tarifl")
    private String kdTarifl;

    /**
     * no_plg_induk and no_plg_zamp are plain strings; nothing here links them to another Pelanggan
     * object.
     */
    @SerializedName("no_plg_induk")
    private String noPlgInduk;

    @SerializedName("kd_tarifb")
    private String kdTarifb;

    @SerializedName("genap")
    private String genap;

    @SerializedName("kd_gunapersil")
    private String kdGunapersil;

    /**
     * The tgl_ values are stored exactly as they appear in the JSON. No format is assumed or
     * validated, so any parsing must match that text.
     */
    @SerializedName("tgl_pasang")
    private String tglPasang;

    @SerializedName("gang")
    private String gang;

    @SerializedName("tgl_angkat")
    private String tglAngkat;

    @SerializedName("ukuran_mtr")
    private String ukuranMtr;

    @SerializedName("gang_old")
    private String gangOld;

    @SerializedName("kd_tarifsim")
    private String kdTarifsim;

    @SerializedName("tgl_tutup")
    private String tglTutup;

    @SerializedName("jalan_old")
    private String jalanOld;

    @SerializedName("no_plg_zamp")
    private String noPlgZamp;

    @SerializedName("hasil_operasi")
    private String hasilOperasi;

    @SerializedName("zona")
    private String zona;

    @SerializedName("kd_merk")
    private String kdMerk;

    @SerializedName("tgl_buka")
    private String tglBuka;

    /**
     * angka_pasang and angka_angkat are also text, so comparing them as strings puts "9" after
     * "10". Parse them first whenever order or a difference matters.
     */
    @SerializedName("angka_pasang")
    private String angkaPasang;

    @SerializedName("angka_angkat")
    private String angkaAngkat;

    @SerializedName("tgl_penangguhan")
    private String tglPenangguhan;

    @SerializedName("no_tutuptd")
    private String noTutuptd;

    /**
     * Keys such as is_amr and is_zamp are Strings. Gson turns a JSON true into "true" and a 1 into
     * "1", so checks must compare against the exact text the JSON carries.
     */
    @SerializedName("is_amr")
    private String isAmr;

    @SerializedName("no_segel")
    private String noSegel;

    @SerializedName("jns_pelanggan")
    private String jnsPelanggan;

    @SerializedName("posisi_meter")
    private String posisiMeter;

    @SerializedName("no_mtr")
    private String noMtr;

    @SerializedName("tgl_ts")
    private String tglTs;

    @SerializedName("tgl_angsuran")
    private String tglAngsuran;

    @SerializedName("jns_persil")
    private String jnsPersil;

    @SerializedName("kd_statusmtr")
    private String kdStatusmtr;

    @SerializedName("no_bukatd")
    private String noBukatd;

    @SerializedName("is_zamp")
    private String isZamp;

    @SerializedName("pindah_zona")
    private String pindahZona;

    @SerializedName("blnterbit")
    private String blnterbit;

    @SerializedName("register")
    private String register;

    /**
     * The getters return the stored strings directly. There are no setters, so a Pelanggan created
     * with new stays all-null.
     */
    public String getAlamat() {
        return alamat;
    }

    public String getAngkaAngkat() {
        return angkaAngkat;
    }

    public String getAngkaPasang() {
        return angkaPasang;
    }

    public String getBank() {
        return bank;
    }

    public String getBlnterbit() {
        return blnterbit;
    }

    public String getBulanAkhir() {
        return bulanAkhir;
    }

    public String getDa() {
        return da;
    }

    /**
     * Reads a field declared at the bottom of the class, which Java allows because a method can
     * use a field declared anywhere in the body.
     */
    public String getDaOld() {
        return daOld;
    }

    public String getGang() {
        return gang;
    }

    public String getGangOld() {
        return gangOld;
    }

    public String getGenap() {
        return genap;
    }

    public String getHasilOperasi() {
        return hasilOperasi;
    }

    public String getHp() {
        return hp;
    }

    public String getIsAmr() {
        return isAmr;
    }

    public String getIsZamp() {
        return isZamp;
    }

    public String getJalan() {
        return jalan;
    }

    public String getJalanOld() {
        return jalanOld;
    }

    public String getJnsPelanggan() {
        return jnsPelanggan;
    }

    public String getJnsPersil() {
        return jnsPersil;
    }

    public String getKdGunapersil() {
        return kdGunapersil;
    }

    public String getKdMerk() {
        return kdMerk;
    }

    public String getKdRetribusi() {
        return kdRetribusi;
    }

    public String getKdStatusmtr() {
        return kdStatusmtr;
    }

    public String getKdTarif() {
        return kdTarif;
    }

    public String getKdTarifb() {
        return kdTarifb;
    }

    public String getKdTarifl() {
        return kdTarifl;
    }

    public String getKdTarifsim() {
        return kdTarifsim;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getListrik() {
        return listrik;
    }

    public String getMeterAkhir() {
        return meterAkhir;
    }

    public String getNama() {
        return nama;
    }

    public String getNcode() {
        return ncode;
    }

    public String getNoBukatd() {
        return noBukatd;
    }

    public String getNoBundel() {
        return noBundel;
    }

    public String getNoMtr() {
        return noMtr;
    }

    public String getNoPa() {
        return noPa;
    }

    public String getNoPlg() {
        return noPlg;
    }

    public String getNoPlgInduk() {
        return noPlgInduk;
    }

    public String getNoPlgZamp() {
        return noPlgZamp;
    }

    public String getNoPlglama() {
        return noPlglama;
    }

    public String getNoSegel() {
        return noSegel;
    }

    public String getNoTutuptd() {
        return noTutuptd;
    }

    public String getNomor() {
        return nomor;
    }

    public String getNomorOld() {
        return nomorOld;
    }

    public String getNotamb() {
        return notamb;
    }

    public String getNotambOld() {
        return notambOld;
    }

    public String getNpwp() {
        return npwp;
    }

    public String getPakaiRata() {
        return pakaiRata;
    }

    public String getPilih() {
        return pilih;
    }

    public String getPindahZona() {
        return pindahZona;
    }

    public String getPosLat() {
        return posLat;
    }

    public String getPosLong() {
        return posLong;
    }

    public String getPosisiMeter() {
        return posisiMeter;
    }

    public String getRegister() {
        return register;
    }

    public String getRpRetlama() {
        return rpRetlama;
    }

    public String getRpRetribusi() {
        return rpRetribusi;
    }

    /**
     * A raw String; nothing here limits it to a known set of values.
     */
    public String getStatus() {
        return status;
    }

    public String getTangkilain2() {
        return tangkilain2;
    }

    /**
     * telepon and hp are separate keys in separate fields, and reading one never falls back to the
     * other.
     */
    public String getTelepon() {
        return telepon;
    }

    public String getTglAngkat() {
        return tglAngkat;
    }

    public String getTglAngsuran() {
        return tglAngsuran;
    }

    public String getTglBuka() {
        return tglBuka;
    }

    public String getTglPasang() {
        return tglPasang;
    }

    public String getTglPenangguhan() {
        return tglPenangguhan;
    }

    public String getTglTs() {
        return tglTs;
    }

    public String getTglTutup() {
        return tglTutup;
    }

    public String getUkuranMtr() {
        return ukuranMtr;
    }

    public String getWilayah() {
        return wilayah;
    }

    public String getZona() {
        return zona;
    }

    /**
     * These last annotated fields behave exactly like the ones above. Their place after the
     * methods does not affect Gson, which binds every declared field wherever it appears.
     */
    @SerializedName("da_old")
    private String daOld;

    @SerializedName("pilih")
    private String pilih;

    @SerializedName("meter_akhir")
    private String meterAkhir;

    @SerializedName("telepon")
    private String telepon;
}
