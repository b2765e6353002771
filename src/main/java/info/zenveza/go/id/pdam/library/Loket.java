/*
 * Holds three public string fields and has no behaviour.
 */
package info.zenveza.go.id.pdam.library;

public class Loket {
    public String nama;
    public String wilayah;
    public String alamat;
}
