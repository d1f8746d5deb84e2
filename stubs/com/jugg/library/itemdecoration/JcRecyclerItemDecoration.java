/* Stand-in for the JcRecyclerItemDecoration library (not served): grid spacing with a horizontal gap
   between columns, a vertical gap between rows, start/end margins at the outer columns, a tail space
   under the last row, and fixed offsets for the special view types. */
package com.jugg.library.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JcRecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final Buidle b;

    private JcRecyclerItemDecoration(Buidle b) {
        this.b = b;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int viewType = adapter == null ? 0 : adapter.getItemViewType(position);
        for (JcSpecialType t : b.specialTypes) {
            if (t.viewType == viewType) {
                outRect.set(t.left, t.top, t.right, t.bottom);
                return;
            }
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean lastRow = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            spanCount = glm.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            lastRow = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        }
        // Every column gives up the same width, so the gaps and margins keep the columns equal.
        float share = (b.startMargin + b.endMargin + (spanCount - 1) * b.horizontalSpace) / (float) spanCount;
        float step = b.horizontalSpace - share;
        int lastIndex = spanIndex + spanSize - 1;
        outRect.left = Math.round(b.startMargin + spanIndex * step);
        outRect.right = Math.round(share - (b.startMargin + lastIndex * step));
        outRect.top = 0;
        outRect.bottom = lastRow ? b.tailSpace : b.verticalSpace;
    }

    public static class Buidle {
        private final int horizontalSpace;
        private final int verticalSpace;
        private int startMargin;
        private int endMargin;
        private int tailSpace;
        private final List<JcSpecialType> specialTypes = new ArrayList<>();

        public Buidle(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        public Buidle setStartMarginSpace(int space) {
            this.startMargin = space;
            return this;
        }

        public Buidle setEndMarginSpace(int space) {
            this.endMargin = space;
            return this;
        }

        public Buidle setTailSpace(int space) {
            this.tailSpace = space;
            return this;
        }

        public Buidle setSpecialTypes(JcSpecialType... types) {
            for (JcSpecialType t : types) {
                specialTypes.add(t);
            }
            return this;
        }

        public JcRecyclerItemDecoration buidle() {
            return new JcRecyclerItemDecoration(this);
        }
    }
}
