/*
 * Draws a divider line under each visible list item and reserves room for it in layout.
 * getItemOffsets adds the divider's height below every item, and onDraw paints the drawable into
 * that gap, inset from the left by margin.
 */
package info.zenveza.go.id.pdam.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) below every item of a vertical list (the
 * callers' orientation). margin insets the line from the left side, in px.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int margin;

    public DividerItemDecoration(Context context, int orientation, int margin) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The theme must define listDivider; with no drawable, mDivider is null and onDraw and
        // getItemOffsets throw NullPointerException.
        mDivider = a.getDrawable(0);
        a.recycle();
        this.margin = margin;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line runs from the padded left edge plus margin to the padded right edge, e.g. width
        // 720, padding 0, margin 72 gives 72 to 720.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child and its bottom margin, e.g. child bottom 100
            // with margin 0 and intrinsic height 2 fills 100 to 102.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserves exactly the divider height under every item, including the last, so the line
        // drawn in onDraw never overlaps the next item.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
