/*
 * Pairs a namaMenu string with a boxed Integer gambar, which may be null, both set by the
 * constructor. The accessors are named getNama_menu and setNama_menu.
 */
package info.zenveza.go.id.pdam.model;

public class More {

    String namaMenu;
    Integer gambar;

    public More(String namaMenu, Integer gambar) {
        this.namaMenu = namaMenu;
        this.gambar = gambar;
    }

    public Integer getGambar() {
        return gambar;
    }

    public String getNama_menu() {
        return namaMenu;
    }

    public void setGambar(Integer gambar) {
        this.gambar = gambar;
    }

    public void setNama_menu(String namaMenu) {
        this.namaMenu = namaMenu;
    }
}
