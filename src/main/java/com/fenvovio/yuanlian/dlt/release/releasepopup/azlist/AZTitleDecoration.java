/*
 * Reserves and paints a header strip above each row that starts a new sort-letter group in a
 * RecyclerView backed by AZBaseAdapter. getItemOffsets and onDraw both ask isGroupStart, which
 * compares a row's letters with the previous row's, so onDraw paints each strip in the gap the
 * offset left. The constructor copies the colours and text size into the paints once. The bar
 * height is read from the attributes again on every layout and draw.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a title bar with the group's sort letters above the first row of each group of an
 * AZBaseAdapter list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes mAttributes;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sizes in pixels from dp and sp of the context's screen, and colours of the title bar.
     */
    public static class TitleAttributes {
        public int mItemHeight;
        public int mTextPadding;
        public int mTextSize;
        public int mTextColor = 0xFF999999;
        public int mBackgroundColor = 0xFFF5F5F5;

        /**
         * Example: at density 2 and scaledDensity 2, the bar is 56 px high, the text padding 24 px
         * and the text size 26 px; the int casts drop any fraction.
         */
        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            float scaled = context.getResources().getDisplayMetrics().scaledDensity;
            mItemHeight = (int) (28 * density);
            mTextPadding = (int) (12 * density);
            mTextSize = (int) (13 * scaled);
        }
    }

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    /**
     * A row starts a group only when it has non-empty sort letters and is either the first row or
     * differs from the row above. Rows with null or empty letters, a negative position (such as
     * RecyclerView.NO_POSITION) or an adapter of another type never get a title.
     */
    private boolean isGroupStart(RecyclerView parent, int position) {
        if (!(parent.getAdapter() instanceof AZBaseAdapter) || position < 0) {
            return false;
        }
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) parent.getAdapter();
        String letters = adapter.getSortLetters(position);
        if (letters == null || letters.isEmpty()) {
            return false;
        }
        return position == 0 || !letters.equals(adapter.getSortLetters(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Pushes a group's first row down by the bar height to leave room for onDraw; every other
        // row gets no top offset.
        outRect.top = isGroupStart(parent, parent.getChildAdapterPosition(view)) ? mAttributes.mItemHeight : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupStart(parent, position)) {
                continue;
            }
            // The bar ends just above the row's top margin and so fills the space reserved in
            // getItemOffsets.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            int top = bottom - mAttributes.mItemHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mBackgroundPaint);
            // Centres the text vertically: fm.top is negative and fm.bottom positive, so with a 56
            // px bar, top -24 and bottom 6, the baseline is top + (56 - 6 + 24) / 2 = top + 37.
            float baseline = top + (mAttributes.mItemHeight - fm.bottom - fm.top) / 2;
            String letters = ((AZBaseAdapter<?, ?>) parent.getAdapter()).getSortLetters(position);
            c.drawText(letters, parent.getPaddingLeft() + mAttributes.mTextPadding, baseline, mTextPaint);
        }
    }
}
