/*
 * Draws a bitmap at the canvas origin, at its native size, using the drawable's own paint.
 */
package com.fenvovio.yuanlian.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

class URLDrawable extends BitmapDrawable {
    /**
     * Set by subclasses or same-package code; while it is null, draw paints nothing.
     */
    protected Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
