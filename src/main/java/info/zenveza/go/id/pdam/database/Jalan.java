/*
 * Entity with a Long key and a single jalan text field that also acts as a Searchable, so a search
 * dialog lists each item by its jalan text.
 */
package info.zenveza.go.id.pdam.database;

import com.google.gson.annotations.SerializedName;

import ir.mirrajabi.searchdialog.core.Searchable;

public class Jalan implements Searchable {
    private Long id;

    @SerializedName("jalan")
    private String jalan;

    /**
     * The search list shows this string; it returns null when jalan was never set.
     */
    @Override
    public String getTitle() {
        return jalan ;
    }

    public Jalan() {
    }

    public Long getId() {
        return this.id;
    }

    public String getJalan() {
        return this.jalan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJalan(String jalan) {
        this.jalan = jalan;
    }

    public Jalan(Long id) {
        this.id = id;
    }

    public Jalan(Long id, String jalan) {
        this.id = id;
        this.jalan = jalan;
    }
}
