/*
 * Mutable slot state: the title is fixed at construction, while the bitmap and its compressed
 * stream come from two separate setters. A caller that changes the photo must therefore set both
 * to keep them in step.
 */
package info.zenveza.go.id.pdam.model;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * One photo slot of the complaint form: its title, and the photo as a Bitmap plus its compressed
 * bytes. The bitmap stays null until a photo is taken. getTitle is what UploadBitmapFotoAdapter
 * shows.
 */
public class UploadFotoModel {
    private String title;
    private Bitmap bitmap;
    private ByteArrayOutputStream bitmapstream;

    public UploadFotoModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmapstream(ByteArrayOutputStream bitmapstream) {
        this.bitmapstream = bitmapstream;
    }
}
