/* Stand-in for SVGAPlayer (not served): an ImageView that plays an SVGADrawable's frames, telling the
   callback each step and each repeat. Like the real view it loops until stopped unless the layout sets
   app:loopCount, in which case onFinished comes when those loops have played. */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final int loops;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only loopCount is read from the layout; unlike SVGAPlayer, attributes such as source and
     * autoPlay are ignored here, so nothing is loaded or started from the layout alone.
     */
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // app:loopCount as in the real view: plays that many times, then onFinished; 0 loops until stopped.
        loops = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "loopCount", 0);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        stepToFrame(0, true);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        final SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        SVGAVideoEntity item = drawable.getVideoItem();
        final int frames = item.getFrames();
        drawable.cleared = false;
        drawable.currentFrame = Math.max(0, Math.min(frame, frames - 1));
        invalidate();
        if (!andPlay) {
            return;
        }
        animator = ValueAnimator.ofInt(drawable.currentFrame, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((frames - drawable.currentFrame) * 1000L / item.getFPS());
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(a -> {
            drawable.currentFrame = (int) a.getAnimatedValue();
            invalidate();
            if (callback != null) {
                callback.onStep(drawable.currentFrame, (drawable.currentFrame + 1) / (double) frames);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    /** Stops at the current frame; with clear the picture is no longer drawn. */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.cleared = clear;
            invalidate();
        }
    }

    /** Stops and drops the animation. */
    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    private SVGADrawable getSVGADrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }
}
