/*
 * Resizes a view with a 300 ms ValueAnimator that rewrites its layout height or width on every
 * frame, through one shared instance. The open calls make the view visible first and grow it from
 * 0 to the given size. The close calls start from the view's current laid-out size and set the
 * view GONE once the animation ends.
 */
package com.fenvovio.yuanlian.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands a view from 0 to a size, or collapses it to 0 and hides it, in height (drop down) or
 * width (transverse).
 */
public class DropAnim {
    private static final long DURATION = 300;
    /**
     * The class has no mutable fields, so one eagerly built instance serves every caller.
     */
    private static final DropAnim instance = new DropAnim();

    public static DropAnim getInstance() {
        return instance;
    }

    public void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        animate(view, 0, height, true, false);
    }

    public void animateClose(View view) {
        // Starts from getHeight(), the last laid-out height, so a view that has not been laid out
        // yet gives 0 and is only hidden at the end.
        animate(view, view.getHeight(), 0, true, true);
    }

    public void animateTransverseOpen(View view, int width) {
        view.setVisibility(View.VISIBLE);
        animate(view, 0, width, false, false);
    }

    public void animateTransverseClose(View view) {
        animate(view, view.getWidth(), 0, false, true);
    }

    private void animate(final View view, int from, int to, final boolean vertical, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Without layout params there is nothing to resize, so the frame is skipped; the
                // animation still runs and a close still hides the view.
                if (lp == null) {
                    return;
                }
                if (vertical) {
                    lp.height = (int) animation.getAnimatedValue();
                } else {
                    lp.width = (int) animation.getAnimatedValue();
                }
                // Setting the params again requests a new layout; changing the fields of lp alone
                // would not show the new size.
                view.setLayoutParams(lp);
            }
        });
        // Opening never hides the view, so it keeps the size set on the last frame.
        if (hideAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
