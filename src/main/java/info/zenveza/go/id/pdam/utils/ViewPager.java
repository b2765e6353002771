/*
 * Adds nothing to the AndroidX pager; the two-argument constructor is the one layout inflation
 * calls for a view declared in XML.
 */
package info.zenveza.go.id.pdam.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's own ViewPager class, used by its full name in layout XML (dialog_galery1).
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
