// Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (the
// BottomNavigationViewEx library, not served here). Used as a layout view (ActivityMainBinding's
// bottomNavigation) and by BaruActivity.Add / removeBadge, which call
// getBottomNavigationItemView(position) to put a badge on one item.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item view at position, taken from the menu view (this view's first child). */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) ((ViewGroup) getChildAt(0)).getChildAt(position);
    }
}
