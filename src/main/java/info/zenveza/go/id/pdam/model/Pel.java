/*
 * Plain mutable holder filled through its setters; getNama returns whatever setNama last stored,
 * or null before any call.
 */
package info.zenveza.go.id.pdam.model;

/**
 * A saved customer number row from Pel.db: id and nama.
 */
public class Pel {
    private int id;
    private String nama;
    private int notif;

    public void setId(int id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public int getNotif() {
        return notif;
    }
}
