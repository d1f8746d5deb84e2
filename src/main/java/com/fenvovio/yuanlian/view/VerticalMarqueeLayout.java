/*
 * Keeps a list of child views with only one visible at a time. A self-reposting runnable hides the
 * current view, shows the next one in the cycle and slides it up from one view height below. The
 * runnable runs only while the view is attached: attaching schedules it, detaching removes it, and
 * setViewList resets the list, the index and the schedule.
 */
package com.fenvovio.yuanlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its views one at a time; every 3 seconds while attached the next one scrolls up into
 * place.
 */
public class VerticalMarqueeLayout extends LinearLayout {
    private static final long INTERVAL = 3000;
    private static final long ANIM = 500;
    private final List<View> mViews = new ArrayList<>();
    private int mIndex;

    /**
     * With fewer than two views the runnable only reschedules itself, so it keeps ticking until it
     * is removed.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                View out = mViews.get(mIndex);
                // The index wraps around: with three views it goes 0, 1, 2, 0.
                mIndex = (mIndex + 1) % mViews.size();
                View in = mViews.get(mIndex);
                out.setVisibility(GONE);
                in.setVisibility(VISIBLE);
                // Moves from 1 to 0 of the view's own height, so the view starts one height lower
                // and slides up into place over ANIM ms.
                in.startAnimation(slide(1f, 0f));
            }
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalMarqueeLayout(Context context) {
        this(context, null);
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewList(List<View> views) {
        // Removing the pending step first stops two copies of the runnable from running side by
        // side.
        removeCallbacks(mNext);
        removeAllViews();
        mViews.clear();
        mIndex = 0;
        if (views != null) {
            mViews.addAll(views);
        }
        for (int i = 0; i < mViews.size(); i++) {
            View v = mViews.get(i);
            v.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(v);
        }
        // If the view is not attached yet, onAttachedToWindow schedules the first step.
        if (isAttachedToWindow()) {
            postDelayed(mNext, INTERVAL);
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(ANIM);
        return a;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting prevents a second schedule when setViewList already posted one.
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
