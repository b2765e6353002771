/*
 * Plain mutable holder with a nullable Long id and a nama string; every field has a getter and a
 * setter, and nothing is checked or converted.
 */
package info.zenveza.go.id.pdam.database;

/**
 * Row of table "UKURAN_METER" (see UkuranMeterDao).
 */
public class UkuranMeter {
    private Long id;
    private String nama;

    public UkuranMeter(Long id, String nama) {
        this.id = id;
        this.nama = nama;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNama() {
        return this.nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
