/*
 * Paints a column of equal-height letter cells and maps a finger's y position to one of them.
 * onTouchEvent stores the touched index in mSelected and calls the listener only when the index
 * changes. onDraw reads mSelected to paint that letter in the highlight colour at 1.5 times the
 * size. Lifting or cancelling the touch clears the selection without a callback, so the next touch
 * on the same letter reports it again.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical bar of letters (A to Z and #, or those set with setLetters). Touching or sliding
 * over it reports the letter under the finger, once per change; the touched letter is drawn
 * larger and highlighted.
 */
public class AZWaveSideBarView extends View {
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF5190FF;
    private List<String> mLetters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    /**
     * -1 means no letter is touched; otherwise it is an index into mLetters.
     */
    private int mSelected = -1;
    private OnLetterChangeListener mListener;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 11 sp converted to pixels with the screen's font scale; the selected letter uses 1.5
        // times this.
        mTextSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    /**
     * Copies the list, so later changes made by the caller do not reach the bar. Null gives an
     * empty bar, which draws nothing and ignores touches. The selection is reset because the old
     * index may not exist in the new list.
     */
    public void setLetters(List<String> letters) {
        mLetters = letters == null ? new ArrayList<String>() : new ArrayList<>(letters);
        mSelected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) {
            return;
        }
        // Splits the height inside the padding evenly over the letters; the touch code uses the
        // same formula so drawn cells and touch cells line up.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.size();
        float x = getWidth() / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            boolean selected = i == mSelected;
            mPaint.setColor(selected ? SELECTED_COLOR : TEXT_COLOR);
            mPaint.setTextSize(selected ? mTextSize * 1.5f : mTextSize);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Centres each letter's baseline inside its cell, using the metrics of the current
            // size so the enlarged letter stays centred.
            float y = getPaddingTop() + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(mLetters.get(i), x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.size();
                // Example: 540 px of content height and 27 letters give 20 px cells, so a touch 95
                // px below the top padding gives 4.75, truncated to index 4 ("E").
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // Clamps touches above or below the letters, including a move dragged outside the
                // view, to the first or last letter.
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // Sliding within one cell sends no repeated callbacks; the listener hears each
                // letter once as the finger enters it.
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
