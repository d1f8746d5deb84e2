/*
 * Sets per-cell offsets for a grid RecyclerView from each cell's column, splitting every column
 * gap between its two neighbours so all cells lose the same width.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount columns; no gap at the outer edges.
 */
public class GridItemdecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;

    public GridItemdecoration(int spanCount, int columnSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed reports NO_POSITION (-1) and gets no offsets.
        if (position < 0) {
            return;
        }
        // Example with spanCount 3 and columnSpacing 30: column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, column 2 gets 20 and 0. Each inner gap is 30, and each cell gives up
        // 20.
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Every cell after the first row gets rowSpacing above it; the position arithmetic assumes
        // each cell takes one span.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
