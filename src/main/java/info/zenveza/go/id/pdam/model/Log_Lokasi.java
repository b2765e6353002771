/*
 * Mirrors Log_Jam slot for slot, with a Lokasi in place of each string: one each for ksk,
 * rekening, pbb, ktp, kurang, kirim and the two berkasmetergang entries, plus a list for
 * pernyataan. It has nothing beyond getters and setters, so anyone editing must keep the slot
 * names of the two classes aligned by hand.
 */
package info.zenveza.go.id.pdam.model;

import java.util.List;

public class Log_Lokasi {
    /**
     * These are declared in one statement with no initializer, so every slot starts null and stays
     * null until its setter runs.
     */
    private Lokasi koordinat_ksk,koordinat_rekening,koordinat_pbb,koordinat_ktp,koordinat_kurang,koordinat_kirim,koordinat_berkasmetergang1,koordinat_berkasmetergang2;
    /**
     * Null until setKoordinat_pernyataan runs. The getter returns this same list object and the
     * setter keeps the caller's reference, so edits on either side are shared.
     */
    private List<Lokasi> koordinat_pernyataan;

    public Lokasi getKoordinat_berkasmetergang1() {
        return koordinat_berkasmetergang1;
    }

    public Lokasi getKoordinat_berkasmetergang2() {
        return koordinat_berkasmetergang2;
    }

    public Lokasi getKoordinat_kirim() {
        return koordinat_kirim;
    }

    public Lokasi getKoordinat_ksk() {
        return koordinat_ksk;
    }

    public Lokasi getKoordinat_ktp() {
        return koordinat_ktp;
    }

    public Lokasi getKoordinat_kurang() {
        return koordinat_kurang;
    }

    public Lokasi getKoordinat_pbb() {
        return koordinat_pbb;
    }

    public List<Lokasi> getKoordinat_pernyataan() {
        return koordinat_pernyataan;
    }

    public Lokasi getKoordinat_rekening() {
        return koordinat_rekening;
    }

    public void setKoordinat_berkasmetergang1(Lokasi koordinat_berkasmetergang1) {
        this.koordinat_berkasmetergang1 = koordinat_berkasmetergang1;
    }

    public void setKoordinat_berkasmetergang2(Lokasi koordinat_berkasmetergang2) {
        this.koordinat_berkasmetergang2 = koordinat_berkasmetergang2;
    }

    public void setKoordinat_kirim(Lokasi koordinat_kirim) {
        this.koordinat_kirim = koordinat_kirim;
    }

    public void setKoordinat_ksk(Lokasi koordinat_ksk) {
        this.koordinat_ksk = koordinat_ksk;
    }

    public void setKoordinat_ktp(Lokasi koordinat_ktp) {
        this.koordinat_ktp = koordinat_ktp;
    }

    public void setKoordinat_kurang(Lokasi koordinat_kurang) {
        this.koordinat_kurang = koordinat_kurang;
    }

    public void setKoordinat_pbb(Lokasi koordinat_pbb) {
        this.koordinat_pbb = koordinat_pbb;
    }

    public void setKoordinat_pernyataan(List<Lokasi> koordinat_pernyataan) {
        this.koordinat_pernyataan = koordinat_pernyataan;
    }

    public void setKoordinat_rekening(Lokasi koordinat_rekening) {
        this.koordinat_rekening = koordinat_rekening;
    }
}
