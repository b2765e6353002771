/*
 * Mutable Gson model for one JSON object of forty keys, almost all kept as String, with rekOl the
 * only Integer. Gson writes the fields directly by reflection, matching JSON keys through
 * @SerializedName, and does not go through the setters. Every field has a plain getter and setter,
 * listed alphabetically rather than in field order. None of them validates, defaults or derives a
 * value, so totals and their parts are only as consistent as the data they came from. Code that
 * builds or edits an instance must fill each field itself.
 */
package info.zenveza.go.id.pdam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tagihan {

    @SerializedName("subzone")
    @Expose
    private String subzone;
    @SerializedName("nopel")
    @Expose
    private String nopel;
    @SerializedName("periode")
    @Expose
    private String periode;
    /**
     * Gson's String adapter also accepts a JSON number or boolean and keeps its text, so a value
     * of 1500 is stored as "1500"; any arithmetic on these fields needs explicit parsing and
     * handling of null.
     */
    @SerializedName("tunggakan_rekening")
    @Expose
    private String tunggakanRekening;
    @SerializedName("persen_ppn")
    @Expose
    private String persenPpn;
    @SerializedName("tarif")
    @Expose
    private String tarif;
    @SerializedName("mtrlalu")
    @Expose
    private String mtrlalu;
    @SerializedName("mtrkini")
    @Expose
    private String mtrkini;
    /**
     * pakai1 to pakai4 sit beside pakai, and rp_pakai1 to rp_pakai4 beside rp_pakai, as separate
     * keys; nothing in this class sums the numbered ones into the unnumbered one.
     */
    @SerializedName("pakai1")
    @Expose
    private String pakai1;
    @SerializedName("pakai2")
    @Expose
    private String pakai2;
    @SerializedName("pakai3")
    @Expose
    private String pakai3;
    @SerializedName("pakai4")
    @Expose
    private String pakai4;
    @SerializedName("pakai")
    @Expose
    private String pakai;
    @SerializedName("sewa_meter")
    @Expose
    private String sewaMeter;
    @SerializedName("denda_tunggakan")
    @Expose
    private String dendaTunggakan;
    @SerializedName("retribusi_kebersihan")
    @Expose
    private String retribusiKebersihan;
    @SerializedName("admin_bukaan")
    @Expose
    private String adminBukaan;
    @SerializedName("bea_materai")
    @Expose
    private String beaMaterai;
    @SerializedName("subsidi")
    @Expose
    private String subsidi;
    /**
     * total_tagihan is read as given and never recomputed from the fields around it, so changing a
     * component through its setter leaves this total unchanged.
     */
    @SerializedName("total_tagihan")
    @Expose
    private String totalTagihan;
    /**
     * The four rp_progresiv keys are separate from the rp_pakai keys; the class stores both sets
     * side by side and links neither.
     */
    @SerializedName("rp_progresiv1")
    @Expose
    private String rpProgresiv1;
    @SerializedName("rp_progresiv2")
    @Expose
    private String rpProgresiv2;
    @SerializedName("rp_progresiv3")
    @Expose
    private String rpProgresiv3;
    @SerializedName("rp_progresiv4")
    @Expose
    private String rpProgresiv4;
    @SerializedName("rp_pakai1")
    @Expose
    private String rpPakai1;
    @SerializedName("rp_pakai2")
    @Expose
    private String rpPakai2;
    @SerializedName("rp_pakai3")
    @Expose
    private String rpPakai3;
    @SerializedName("rp_pakai4")
    @Expose
    private String rpPakai4;
    @SerializedName("rp_pakai")
    @Expose
    private String rpPakai;
    @SerializedName("rp_ppn")
    @Expose
    private String rpPpn;
    @SerializedName("status_tagihan")
    @Expose
    private String statusTagihan;
    /**
     * tgl_bayar stays raw text with no date parsing, so its format, and whether it is empty or
     * null, are whatever the JSON held.
     */
    @SerializedName("tgl_bayar")
    @Expose
    private String tglBayar;
    /**
     * rekOl is boxed: a missing or null key leaves it null, and unboxing getRekOl() into an int
     * would then throw NullPointerException. Gson also accepts a quoted number such as "1" here,
     * but non-numeric text throws JsonSyntaxException and fails the whole parse.
     */
    @SerializedName("rek_ol")
    @Expose
    private Integer rekOl;
    @SerializedName("periode_tagih")
    @Expose
    private String periodeTagih;
    @SerializedName("total_tagihan_sebelum_ppn")
    @Expose
    private String totalTagihanSebelumPpn;
    @SerializedName("rekening_restitusi")
    @Expose
    private String rekeningRestitusi;
    @SerializedName("rekening_suplisi")
    @Expose
    private String rekeningSuplisi;
    @SerializedName("pa")
    @Expose
    private String pa;
    @SerializedName("periode_bayar")
    @Expose
    private String periodeBayar;
    /**
     * The status and status_tagihan keys map to separate fields, so setting one never touches the
     * other.
     */
    @SerializedName("status")
    @Expose
    private String status;


    /**
     * Getters return the stored reference as is; a key absent from the JSON reads back as null,
     * never as an empty string or zero.
     */
    public String getAdminBukaan() {
        return adminBukaan;
    }

    public String getBeaMaterai() {
        return beaMaterai;
    }

    public String getDendaTunggakan() {
        return dendaTunggakan;
    }

    public String getMtrkini() {
        return mtrkini;
    }

    public String getMtrlalu() {
        return mtrlalu;
    }

    public String getNopel() {
        return nopel;
    }

    public String getPa() {
        return pa;
    }

    public String getPakai() {
        return pakai;
    }

    public String getPakai1() {
        return pakai1;
    }

    public String getPakai2() {
        return pakai2;
    }

    public String getPakai3() {
        return pakai3;
    }

    public String getPakai4() {
        return pakai4;
    }

    public String getPeriode() {
        return periode;
    }

    public String getPeriodeBayar() {
        return periodeBayar;
    }

    public String getPeriodeTagih() {
        return periodeTagih;
    }

    /**
     * Returns persenPpn as received; nothing in this class applies it to any amount to derive
     * rpPpn.
     */
    public String getPersenPpn() {
        return persenPpn;
    }

    /**
     * Returns the boxed value, which can be null; see the field comment before unboxing.
     */
    public Integer getRekOl() {
        return rekOl;
    }

    public String getRekeningRestitusi() {
        return rekeningRestitusi;
    }

    public String getRekeningSuplisi() {
        return rekeningSuplisi;
    }

    public String getRetribusiKebersihan() {
        return retribusiKebersihan;
    }

    public String getRpPakai() {
        return rpPakai;
    }

    public String getRpPakai1() {
        return rpPakai1;
    }

    public String getRpPakai2() {
        return rpPakai2;
    }

    public String getRpPakai3() {
        return rpPakai3;
    }

    public String getRpPakai4() {
        return rpPakai4;
    }

    public String getRpPpn() {
        return rpPpn;
    }

    public String getRpProgresiv1() {
        return rpProgresiv1;
    }

    public String getRpProgresiv2() {
        return rpProgresiv2;
    }

    public String getRpProgresiv3() {
        return rpProgresiv3;
    }

    public String getRpProgresiv4() {
        return rpProgresiv4;
    }

    public String getSewaMeter() {
        return sewaMeter;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTagihan() {
        return statusTagihan;
    }

    public String getSubsidi() {
        return subsidi;
    }

    public String getSubzone() {
        return subzone;
    }

    public String getTarif() {
        return tarif;
    }

    public String getTglBayar() {
        return tglBayar;
    }

    public String getTotalTagihan() {
        return totalTagihan;
    }

    public String getTotalTagihanSebelumPpn() {
        return totalTagihanSebelumPpn;
    }

    public String getTunggakanRekening() {
        return tunggakanRekening;
    }

    /**
     * Setters store the argument unchanged with no trimming, checks or null guard; since Gson
     * fills fields by reflection, they act only on instances built or edited in code.
     */
    public void setAdminBukaan(String adminBukaan) {
        this.adminBukaan = adminBukaan;
    }

    public void setBeaMaterai(String beaMaterai) {
        this.beaMaterai = beaMaterai;
    }

    public void setDendaTunggakan(String dendaTunggakan) {
        this.dendaTunggakan = dendaTunggakan;
    }

    public void setMtrkini(String mtrkini) {
        this.mtrkini = mtrkini;
    }

    public void setMtrlalu(String mtrlalu) {
        this.mtrlalu = mtrlalu;
    }

    public void setNopel(String nopel) {
        this.nopel = nopel;
    }

    public void setPa(String pa) {
        this.pa = pa;
    }

    public void setPakai(String pakai) {
        this.pakai = pakai;
    }

    public void setPakai1(String pakai1) {
        this.pakai1 = pakai1;
    }

    public void setPakai2(String pakai2) {
        this.pakai2 = pakai2;
    }

    public void setPakai3(String pakai3) {
        this.pakai3 = pakai3;
    }

    public void setPakai4(String pakai4) {
        this.pakai4 = pakai4;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public void setPeriodeBayar(String periodeBayar) {
        this.periodeBayar = periodeBayar;
    }

    public void setPeriodeTagih(String periodeTagih) {
        this.periodeTagih = periodeTagih;
    }

    public void setPersenPpn(String persenPpn) {
        this.persenPpn = persenPpn;
    }

    /**
     * Accepts null; a later unboxing of getRekOl() then throws.
     */
    public void setRekOl(Integer rekOl) {
        this.rekOl = rekOl;
    }

    public void setRekeningRestitusi(String rekeningRestitusi) {
        this.rekeningRestitusi = rekeningRestitusi;
    }

    public void setRekeningSuplisi(String rekeningSuplisi) {
        this.rekeningSuplisi = rekeningSuplisi;
    }

    public void setRetribusiKebersihan(String retribusiKebersihan) {
        this.retribusiKebersihan = retribusiKebersihan;
    }

    public void setRpPakai(String rpPakai) {
        this.rpPakai = rpPakai;
    }

    public void setRpPakai1(String rpPakai1) {
        this.rpPakai1 = rpPakai1;
    }

    public void setRpPakai2(String rpPakai2) {
        this.rpPakai2 = rpPakai2;
    }

    public void setRpPakai3(String rpPakai3) {
        this.rpPakai3 = rpPakai3;
    }

    public void setRpPakai4(String rpPakai4) {
        this.rpPakai4 = rpPakai4;
    }

    public void setRpPpn(String rpPpn) {
        this.rpPpn = rpPpn;
    }

    public void setRpProgresiv1(String rpProgresiv1) {
        this.rpProgresiv1 = rpProgresiv1;
    }

    public void setRpProgresiv2(String rpProgresiv2) {
        this.rpProgresiv2 = rpProgresiv2;
    }

    public void setRpProgresiv3(String rpProgresiv3) {
        this.rpProgresiv3 = rpProgresiv3;
    }

    public void setRpProgresiv4(String rpProgresiv4) {
        this.rpProgresiv4 = rpProgresiv4;
    }

    public void setSewaMeter(String sewaMeter) {
        this.sewaMeter = sewaMeter;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusTagihan(String statusTagihan) {
        this.statusTagihan = statusTagihan;
    }

    public void setSubsidi(String subsidi) {
        this.subsidi = subsidi;
    }

    public void setSubzone(String subzone) {
        this.subzone = subzone;
    }

    public void setTarif(String tarif) {
        this.tarif = tarif;
    }

    public void setTglBayar(String tglBayar) {
        this.tglBayar = tglBayar;
    }

    /**
     * Overwrites only the total; totalTagihanSebelumPpn and the component fields keep their old
     * values.
     */
    public void setTotalTagihan(String totalTagihan) {
        this.totalTagihan = totalTagihan;
    }

    public void setTotalTagihanSebelumPpn(String totalTagihanSebelumPpn) {
        this.totalTagihanSebelumPpn = totalTagihanSebelumPpn;
    }

    /**
     * When serialized back, Gson writes each field under its annotated key, so values set here
     * reappear under the same names they were read from.
     */
    public void setTunggakanRekening(String tunggakanRekening) {
        this.tunggakanRekening = tunggakanRekening;
    }
}
