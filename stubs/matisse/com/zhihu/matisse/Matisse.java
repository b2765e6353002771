// Stand-in for com.zhihu.matisse.Matisse (the Matisse picker library, not served here).
// Written from PemasanganDataBerkasActivity: Matisse.from(activity).choose(...)...forResult(200)
// and Matisse.obtainResult(data) in onActivityResult. The picking is done by the system picker
// (and the camera, when capture is on), see SelectionCreator.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The photo file and Uri the last capture-enabled pick offered to the camera. */
    static File captureFile;
    static Uri captureUri;

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The picked Uris: several from the picker's clip data, one from its data, or, when the
     * camera answered (it writes to the offered file and returns no Uri), the captured photo.
     */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse reads the selection from an extra that its own picker activity puts in the
        // Intent; this stub reads the system picker's clip data or data instead.
        List<Uri> result = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            result.add(data.getData());
        } else if (captureFile != null && captureFile.length() > 0) {
            result.add(captureUri);
        }
        return result;
    }
}
