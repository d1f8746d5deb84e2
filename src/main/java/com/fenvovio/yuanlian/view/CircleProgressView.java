/*
 * Draws a ring-shaped progress indicator. The setters store angles, stroke width and cap on one
 * shared Paint and then invalidate. setProgress either jumps to the clamped value or animates
 * towards it, redrawing on each step. onDraw fits an oval inside the padding, shifts the angles so
 * 0 points up, draws the translucent track if the type asks for it, then draws the progress arc as
 * a share of the track's sweep.
 */
package com.fenvovio.yuanlian.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring progress (0-100). Angles are degrees clockwise from the top: the track runs from the
 * start angle to the end angle and the progress fills it from the start. Progress type 0 draws
 * the progress only, any other type draws the track under it.
 */
public class CircleProgressView extends View {
    private static final int TRACK_COLOR = 0x33FFFFFF;
    private static final int PROGRESS_COLOR = 0xFFFFD24C;
    /**
     * One paint serves both arcs; onDraw changes its colour before each one, so the stroke width
     * and cap apply to the track and the progress alike.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgressType;
    private int mStartAngle;
    /**
     * The defaults, start 0 and end 360, give a full circle.
     */
    private int mEndAngle = 360;
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10);
    }

    public void setProgressType(int type) {
        mProgressType = type;
        invalidate();
    }

    public void setStartAngle(int angle) {
        mStartAngle = angle;
        invalidate();
    }

    public void setEndAngle(int angle) {
        mEndAngle = angle;
        invalidate();
    }

    public void setProgressWidth(int width) {
        mPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCap(Paint.Cap cap) {
        mPaint.setStrokeCap(cap);
        invalidate();
    }

    /**
     * Sets the progress (clamped to 0-100); animate moves there over 500 ms.
     */
    public void setProgress(float progress, boolean animate) {
        float target = Math.max(0, Math.min(100, progress));
        // Cancelling first stops an animation that is still running from overwriting the new value
        // later.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!animate) {
            mProgress = target;
            invalidate();
            return;
        }
        // The animation starts from the value shown now, so an interrupted animation goes on from
        // where it stopped. Example: if it stands at 40 and the target is 80, the frames run from
        // 40 to 80 over 500 ms.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's outline, so insetting by half its width keeps the
        // whole ring inside the padding.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // Canvas angles start at the 3 o'clock position; subtracting 90 makes 0 the top. Example:
        // start 0 and end 270 give a drawArc start of -90 and a sweep of 270.
        float start = mStartAngle - 90;
        float sweep = mEndAngle - mStartAngle;
        if (mProgressType != 0) {
            mPaint.setColor(TRACK_COLOR);
            canvas.drawArc(mOval, start, sweep, false, mPaint);
        }
        if (mProgress > 0) {
            mPaint.setColor(PROGRESS_COLOR);
            // Example: a sweep of 270 at progress 50 draws 135 degrees.
            canvas.drawArc(mOval, start, sweep * mProgress / 100f, false, mPaint);
        }
    }
}
