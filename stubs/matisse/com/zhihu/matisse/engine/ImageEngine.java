// Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse, not served here).
// The image loader the picker is configured with (the project's MyGlideEngine).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * Matisse's interface has more methods, and its loadImage also takes the target width and
     * height.
     */
    void loadImage(Context context, ImageView imageView, Uri uri);
}
