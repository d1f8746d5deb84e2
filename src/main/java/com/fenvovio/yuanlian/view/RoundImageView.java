/*
 * Clips the image to a rounded rectangle built from the four per-corner radii. The path is rebuilt
 * on every draw, so changed fields take effect at the next invalidate.
 */
package com.fenvovio.yuanlian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners. Each corner's radius (pixels) is a public field; set them, or
 * all four with setRadius, then invalidate.
 */
public class RoundImageView extends AppCompatImageView {
    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        leftTopRadius = radius;
        rightTopRadius = radius;
        rightBottomRadius = radius;
        leftBottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // The array holds an x and a y radius for each corner, going clockwise from the top-left;
        // equal pairs give circular corners. Example: setRadius(20) rounds every corner by 20 px.
        mPath.addRoundRect(mRect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
        // Saving and restoring limits the clip to the image's own drawing, so it ends with this
        // draw.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
