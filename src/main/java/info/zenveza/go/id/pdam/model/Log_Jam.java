/*
 * Keeps one string per slot (ksk, kurang, rekening, pbb, ktp, kirim and two berkasmetergang) plus
 * a list for pernyataan, which can hold several entries. It carries no logic, only getters and
 * setters.
 */
package info.zenveza.go.id.pdam.model;

import java.util.List;

public class Log_Jam {
    /**
     * There are no annotations, so any name-based mapper uses these exact names as keys. All of
     * them start null until set.
     */
    private String jam_ksk,jam_kurang,jam_rekening,jam_pbb,jam_ktp,jam_kirim,jam_berkasmetergang1,jam_berkasmetergang2;
    /**
     * The only multi-valued slot. It stays null until setJam_pernyataan is called, so callers must
     * check it before iterating.
     */
    private List<String> jam_pernyataan;

    public String getJam_berkasmetergang1() {
        return jam_berkasmetergang1;
    }

    public String getJam_berkasmetergang2() {
        return jam_berkasmetergang2;
    }

    public String getJam_kirim() {
        return jam_kirim;
    }

    public String getJam_ksk() {
        return jam_ksk;
    }

    public String getJam_ktp() {
        return jam_ktp;
    }

    public String getJam_kurang() {
        return jam_kurang;
    }

    public String getJam_pbb() {
        return jam_pbb;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object.
     */
    public List<String> getJam_pernyataan() {
        return jam_pernyataan;
    }

    public String getJam_rekening() {
        return jam_rekening;
    }

    public void setJam_berkasmetergang1(String jam_berkasmetergang1) {
        this.jam_berkasmetergang1 = jam_berkasmetergang1;
    }

    public void setJam_berkasmetergang2(String jam_berkasmetergang2) {
        this.jam_berkasmetergang2 = jam_berkasmetergang2;
    }

    public void setJam_kirim(String jam_kirim) {
        this.jam_kirim = jam_kirim;
    }

    public void setJam_ksk(String jam_ksk) {
        this.jam_ksk = jam_ksk;
    }

    public void setJam_ktp(String jam_ktp) {
        this.jam_ktp = jam_ktp;
    }

    public void setJam_kurang(String jam_kurang) {
        this.jam_kurang = jam_kurang;
    }

    public void setJam_pbb(String jam_pbb) {
        this.jam_pbb = jam_pbb;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list change
     * this object too.
     */
    public void setJam_pernyataan(List<String> jam_pernyataan) {
        this.jam_pernyataan = jam_pernyataan;
    }

    public void setJam_rekening(String jam_rekening) {
        this.jam_rekening = jam_rekening;
    }
}
