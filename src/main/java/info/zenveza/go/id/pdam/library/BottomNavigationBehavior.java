/*
 * Hides the bottom navigation view by sliding it down by its own height while nested content
 * scrolls one way, and slides it back when the scroll turns. The height is read at each layout,
 * and only vertical nested scrolls are accepted, so horizontal scrolling never moves the bar.
 */
package info.zenveza.go.id.pdam.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        // The height is read on every layout, so the slide distance follows the current size; it
        // is 0 until the first layout.
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Uses the consumed scroll delta: a positive value hides the bar, a negative one shows it,
        // and zero leaves it where it is.
        if (dyConsumed > 0) slideDown(child);
        else if (dyConsumed < 0) slideUp(child);

    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        // A new animate() call on translationY takes over from one still running, so a quick
        // change of direction reverses the slide within the 200 ms.
        child.animate().translationY(height).setDuration(200);
    }

    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(200);
    }
}
