/*
 * Passes the Uri straight to Glide, which loads and decodes it off the main thread and then sets
 * it on the ImageView; no size, placeholder or cache option is given.
 */
package info.zenveza.go.id.pdam.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Image loader handed to the Matisse picker in PemasanganDataBerkasActivity; loads through Glide.
 */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .into(imageView);
    }
}
