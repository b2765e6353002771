// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, not served
// here). DetailMonitoringActivity inflates it from a layout (id iv_photo) and uses it only as an
// ImageView (size, layout params, rotation, Glide into), so it is a plain ImageView without zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
