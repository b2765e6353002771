/*
 * Plain data holder that Gson fills from, or writes to, JSON objects. Each annotated field takes
 * the key named in its @SerializedName, while id has no annotation and so uses its own field name.
 * Nearly every value, including sizes, coordinates and the date-like fields, is kept as a raw
 * String with no parsing or checking; only id (Long) and is_kirim (Integer) are boxed numbers. The
 * class does no work of its own: getters and setters read and write fields directly, and the three
 * constructors set none, one or all of them.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

public class History {
    private Long id;

    @SerializedName("nama")
    private String nama;

    @SerializedName("alamat")
    private String alamat;

    @SerializedName("jalan")
    private String jalan;

    @SerializedName("gang")
    private String gang;

    @SerializedName("no")
    private String no;

    @SerializedName("no_pendaftaran")
    private String no_pendaftaran;

    @SerializedName("subzona")
    private String subzona;

    @SerializedName("tanggal_daftar")
    private String tanggal_daftar;

    @SerializedName("tambahan_alamat")
    private String tambahan_alamat;

    @SerializedName("keterangan_alamat")
    private String keterangan_alamat;

    @SerializedName("hp1")
    private String hp1;

    @SerializedName("hp2")
    private String hp2;

    /**
     * The size fields (panjang, lebar and luas for both tanah and bangunan) are Strings, so any
     * arithmetic needs parsing first. luas_tanah is stored as given; this class does not compute
     * it from panjang_tanah and lebar_tanah.
     */
    @SerializedName("panjang_tanah")
    private String panjang_tanah;

    @SerializedName("lebar_tanah")
    private String lebar_tanah;

    @SerializedName("luas_tanah")
    private String luas_tanah;

    @SerializedName("status_tanah")
    private String status_tanah;

    @SerializedName("panjang_bangunan")
    private String panjang_bangunan;

    @SerializedName("lebar_bangunan")
    private String lebar_bangunan;

    @SerializedName("luas_bangunan")
    private String luas_bangunan;

    /**
     * Coordinates stay as text exactly as received. Converting them to numbers is left to callers,
     * so a non-numeric value fails only there, not when it is stored.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("kecamatan")
    private String kecamatan;

    @SerializedName("kelurahan")
    private String kelurahan;

    /**
     * These text fields are stored and returned unchanged; nothing in this class checks their
     * content or format.
     */
    @SerializedName("surat_pernyataan")
    private String surat_pernyataan;

    @SerializedName("ksk")
    private String ksk;

    @SerializedName("ktp")
    private String ktp;

    @SerializedName("rek_listrik")
    private String rek_listrik;

    @SerializedName("pbb")
    private String pbb;

    @SerializedName("surat_pernyataan_kekurangan")
    private String surat_pernyataan_kekurangan;

    @SerializedName("status")
    private String status;

    @SerializedName("no_monitoring")
    private String no_monitoring;

    @SerializedName("keterangan_tolak")
    private String keterangan_tolak;

    /**
     * Kept as text, so comparing or sorting by it uses string order, not time order, unless the
     * caller parses it first.
     */
    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("id_transaksi")
    private String id_transaksi;

    /**
     * Integer rather than int, so a missing JSON key leaves null instead of 0. Callers must tell
     * null apart from a real value.
     */
    @SerializedName("is_kirim")
    private Integer is_kirim;

    @SerializedName("berkas_meter_mulut_gang")
    private String berkas_meter_mulut_gang;

    /**
     * No-argument constructor that leaves every field null. Gson and similar tools use such a
     * constructor to create the object before filling its fields.
     */
    public History() {
    }

    public String getAlamat() {
        return this.alamat;
    }

    public String getBerkas_meter_mulut_gang() {
        return this.berkas_meter_mulut_gang;
    }

    public String getGang() {
        return this.gang;
    }

    public String getHp1() {
        return this.hp1;
    }

    public String getHp2() {
        return this.hp2;
    }

    /**
     * Returns null when no key has been set, so unboxing the result to a long throws a
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public String getId_transaksi() {
        return this.id_transaksi;
    }

    /**
     * Returns the boxed value; assigning it to an int while the field is null throws a
     * NullPointerException through auto-unboxing.
     */
    public Integer getIs_kirim() {
        return this.is_kirim;
    }

    public String getJalan() {
        return this.jalan;
    }

    public String getKecamatan() {
        return this.kecamatan;
    }

    public String getKelurahan() {
        return this.kelurahan;
    }

    public String getKeterangan_alamat() {
        return this.keterangan_alamat;
    }

    public String getKeterangan_tolak() {
        return this.keterangan_tolak;
    }

    public String getKsk() {
        return this.ksk;
    }

    public String getKtp() {
        return this.ktp;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLebar_bangunan() {
        return this.lebar_bangunan;
    }

    public String getLebar_tanah() {
        return this.lebar_tanah;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getLuas_bangunan() {
        return this.luas_bangunan;
    }

    public String getLuas_tanah() {
        return this.luas_tanah;
    }

    public String getNama() {
        return this.nama;
    }

    public String getNo() {
        return this.no;
    }

    public String getNo_monitoring() {
        return this.no_monitoring;
    }

    public String getNo_pendaftaran() {
        return this.no_pendaftaran;
    }

    public String getPanjang_bangunan() {
        return this.panjang_bangunan;
    }

    public String getPanjang_tanah() {
        return this.panjang_tanah;
    }

    public String getPbb() {
        return this.pbb;
    }

    public String getRek_listrik() {
        return this.rek_listrik;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatus_tanah() {
        return this.status_tanah;
    }

    public String getSubzona() {
        return this.subzona;
    }

    public String getSurat_pernyataan() {
        return this.surat_pernyataan;
    }

    public String getSurat_pernyataan_kekurangan() {
        return this.surat_pernyataan_kekurangan;
    }

    public String getTambahan_alamat() {
        return this.tambahan_alamat;
    }

    public String getTanggal_daftar() {
        return this.tanggal_daftar;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    /**
     * Setters assign directly with no null or format check, so passing null clears the field, and
     * any string is accepted as is.
     */
    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public void setBerkas_meter_mulut_gang(String berkas_meter_mulut_gang) {
        this.berkas_meter_mulut_gang = berkas_meter_mulut_gang;
    }

    public void setGang(String gang) {
        this.gang = gang;
    }

    public void setHp1(String hp1) {
        this.hp1 = hp1;
    }

    public void setHp2(String hp2) {
        this.hp2 = hp2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_transaksi(String id_transaksi) {
        this.id_transaksi = id_transaksi;
    }

    public void setIs_kirim(Integer is_kirim) {
        this.is_kirim = is_kirim;
    }

    public void setJalan(String jalan) {
        this.jalan = jalan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public void setKeterangan_alamat(String keterangan_alamat) {
        this.keterangan_alamat = keterangan_alamat;
    }

    public void setKeterangan_tolak(String keterangan_tolak) {
        this.keterangan_tolak = keterangan_tolak;
    }

    public void setKsk(String ksk) {
        this.ksk = ksk;
    }

    public void setKtp(String ktp) {
        this.ktp = ktp;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLebar_bangunan(String lebar_bangunan) {
        this.lebar_bangunan = lebar_bangunan;
    }

    public void setLebar_tanah(String lebar_tanah) {
        this.lebar_tanah = lebar_tanah;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLuas_bangunan(String luas_bangunan) {
        this.luas_bangunan = luas_bangunan;
    }

    public void setLuas_tanah(String luas_tanah) {
        this.luas_tanah = luas_tanah;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNo_monitoring(String no_monitoring) {
        this.no_monitoring = no_monitoring;
    }

    public void setNo_pendaftaran(String no_pendaftaran) {
        this.no_pendaftaran = no_pendaftaran;
    }

    public void setPanjang_bangunan(String panjang_bangunan) {
        this.panjang_bangunan = panjang_bangunan;
    }

    public void setPanjang_tanah(String panjang_tanah) {
        this.panjang_tanah = panjang_tanah;
    }

    public void setPbb(String pbb) {
        this.pbb = pbb;
    }

    public void setRek_listrik(String rek_listrik) {
        this.rek_listrik = rek_listrik;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_tanah(String status_tanah) {
        this.status_tanah = status_tanah;
    }

    public void setSubzona(String subzona) {
        this.subzona = subzona;
    }

    public void setSurat_pernyataan(String surat_pernyataan) {
        this.surat_pernyataan = surat_pernyataan;
    }

    public void setSurat_pernyataan_kekurangan(String surat_pernyataan_kekurangan) {
        this.surat_pernyataan_kekurangan = surat_pernyataan_kekurangan;
    }

    public void setTambahan_alamat(String tambahan_alamat) {
        this.tambahan_alamat = tambahan_alamat;
    }

    public void setTanggal_daftar(String tanggal_daftar) {
        this.tanggal_daftar = tanggal_daftar;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public History(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order one for one. Since almost all are Strings,
     * swapping two arguments still compiles and quietly stores values in the wrong fields, so
     * callers must keep this exact order.
     */
    public History(Long id, String nama, String alamat, String jalan, String gang, String no,
                   String no_pendaftaran, String subzona, String tanggal_daftar,
                   String tambahan_alamat, String keterangan_alamat, String hp1, String hp2,
                   String panjang_tanah, String lebar_tanah, String luas_tanah, String status_tanah,
                   String panjang_bangunan, String lebar_bangunan, String luas_bangunan, String latitude,
                   String longitude, String kecamatan, String kelurahan, String surat_pernyataan,
                   String ksk, String ktp, String rek_listrik, String pbb,
                   String surat_pernyataan_kekurangan, String status, String no_monitoring,
                   String keterangan_tolak, String updated_at, String id_transaksi,
                   Integer is_kirim, String berkas_meter_mulut_gang) {
        this.id = id;
        this.nama = nama;
        this.alamat = alamat;
        this.jalan = jalan;
        this.gang = gang;
        this.no = no;
        this.no_pendaftaran = no_pendaftaran;
        this.subzona = subzona;
        this.tanggal_daftar = tanggal_daftar;
        this.tambahan_alamat = tambahan_alamat;
        this.keterangan_alamat = keterangan_alamat;
        this.hp1 = hp1;
        this.hp2 = hp2;
        this.panjang_tanah = panjang_tanah;
        this.lebar_tanah = lebar_tanah;
        this.luas_tanah = luas_tanah;
        this.status_tanah = status_tanah;
        this.panjang_bangunan = panjang_bangunan;
        this.lebar_bangunan = lebar_bangunan;
        this.luas_bangunan = luas_bangunan;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kecamatan = kecamatan;
        this.kelurahan = kelurahan;
        this.surat_pernyataan = surat_pernyataan;
        this.ksk = ksk;
        this.ktp = ktp;
        this.rek_listrik = rek_listrik;
        this.pbb = pbb;
        this.surat_pernyataan_kekurangan = surat_pernyataan_kekurangan;
        this.status = status;
        this.no_monitoring = no_monitoring;
        this.keterangan_tolak = keterangan_tolak;
        this.updated_at = updated_at;
        this.id_transaksi = id_transaksi;
        // is_kirim is stored as passed, so a null argument stays null here, as with every other
        // argument.
        this.is_kirim = is_kirim;
        this.berkas_meter_mulut_gang = berkas_meter_mulut_gang;
    }
}
