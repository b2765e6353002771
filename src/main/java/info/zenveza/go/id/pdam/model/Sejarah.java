/*
 * Plain holder, with no JSON annotations, for a tahun string, a caption string, a
 * SejarahOrientation and an imageShow flag. It is filled through setters after the no-argument
 * constructor.
 */
package info.zenveza.go.id.pdam.model;

public class Sejarah {
    String tahun, caption;
    SejarahOrientation orientation;
    /**
     * Defaults to false, and orientation to null, until their setters run.
     */
    boolean imageShow;

    public String getCaption() {
        return caption;
    }

    public SejarahOrientation getOrientation() {
        return orientation;
    }

    public String getTahun() {
        return tahun;
    }

    public boolean isImageShow() {
        return imageShow;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setImageShow(boolean imageShow) {
        this.imageShow = imageShow;
    }

    public void setOrientation(SejarahOrientation orientation) {
        this.orientation = orientation;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }
}
