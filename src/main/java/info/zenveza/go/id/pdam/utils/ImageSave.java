/*
 * Builder-style stamper: each setter stores one value and returns this so calls chain, and save1
 * reads the values only when it draws. Unset coordinates therefore print as 0.0 and an unset hp as
 * "null".
 */
package info.zenveza.go.id.pdam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a photo stamped with latitude, longitude and phone number as a JPEG in
 * filesDir/CISStandMeter (the folder StandMeterActivity deletes after sending). Set the values
 * first, then call save1.
 */
public class ImageSave {

    private final Context context;
    private double latitude;
    private double longitude;
    private String hp;

    public ImageSave(Context context) {
        this.context = context;
    }

    public ImageSave setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public ImageSave setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public ImageSave setHp(String hp) {
        this.hp = hp;
        return this;
    }

    /**
     * Draws two lines at the bottom left of a copy of bitmap ("Lat : …, Long : …" and "HP : …"),
     * writes it as fileName and returns its file Uri. The given bitmap is left untouched. Returns
     * null when the file cannot be written.
     */
    public Uri save1(Bitmap bitmap, String fileName) {
        // Canvas can draw only on a mutable bitmap, hence the mutable ARGB_8888 copy.
        Bitmap stamped = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(stamped);

        // The text scales with the photo: 1/30 of its width, e.g. 40 px on a 1200 px wide photo.
        float textSize = stamped.getWidth() / 30f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);

        // Text starts half a text height in from the left, and the HP baseline sits one text
        // height above the bottom. With 40 px text on an 800 px tall photo, the HP line is at y
        // 760 and the Lat line is 48 px higher, at 712.
        float x = textSize / 2;
        float y = stamped.getHeight() - textSize;
        canvas.drawText("HP : " + hp, x, y, paint);
        canvas.drawText("Lat : " + latitude + " , Long : " + longitude, x, y - textSize * 1.2f, paint);

        File directory = new File(context.getFilesDir(), "CISStandMeter");
        // The result of mkdirs is ignored; a folder that already exists is fine, and one that
        // cannot be made shows up as the IOException below.
        directory.mkdirs();
        File file = new File(directory, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            stamped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both paths, so the copy's pixel memory is released even when writing fails.
            stamped.recycle();
        }
        return Uri.fromFile(file);
    }
}
