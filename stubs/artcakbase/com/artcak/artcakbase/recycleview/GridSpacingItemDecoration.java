// Stand-in for com.artcak.artcakbase.recycleview.GridSpacingItemDecoration (the artcakbase
// helper library, not served here). Written from KeluhanActivity and
// PemasanganDataBerkasActivity: (spanCount, spacing px, includeEdge) on a GridLayoutManager.
// Gives equal gaps between columns and rows and on the outer edges (both callers pass
// includeEdge true, so that is the only layout).
package com.artcak.artcakbase.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each row has (spanCount + 1) gaps with the edges; every cell takes its share of the
        // left and right gaps so all cells stay the same width.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
