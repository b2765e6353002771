// Stand-in for com.zhihu.matisse.SelectionCreator (the Matisse picker library, not served here).
// Written from the chain in PemasanganDataBerkasActivity: choose(...).capture(true)
// .maxSelectable(n).captureStrategy(...).imageEngine(...).forResult(200).
// forResult opens the system document picker (ACTION_GET_CONTENT, multiple when n > 1) and, with
// capture on, offers the camera (ACTION_IMAGE_CAPTURE writing to a FileProvider Uri for a file in
// the public Pictures directory, the only capture strategy the caller uses) in the same chooser. The result comes back to the activity's onActivityResult(requestCode, ...).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean capture;
    private int maxSelectable = 1;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // There is no range check here, whereas Matisse rejects values below 1 with
        // IllegalArgumentException.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** The system picker draws its own thumbnails, so the engine is not needed here. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.activity;

        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            types[i++] = mimeType.mimeTypeName;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(types.length == 1 ? types[0] : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // The system picker only takes a yes or no for multiple picks, so more than maxSelectable
        // items can come back. Matisse itself stops the selection at that count.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);

        Intent intent = pick;
        Matisse.captureFile = null;
        Matisse.captureUri = null;
        if (capture) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File photo = new File(dir, "IMG_" + stamp + ".jpg");
            // A null captureStrategy fails here with a NullPointerException, whereas Matisse
            // throws its own RuntimeException asking for a CaptureStrategy to be set.
            Uri photoUri = FileProvider.getUriForFile(activity, captureStrategy.authority, photo);

            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            Matisse.captureFile = photo;
            Matisse.captureUri = photoUri;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
