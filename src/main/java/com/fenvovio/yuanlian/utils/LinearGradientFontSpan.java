/*
 * A replacement span that reports the text's own width to the layout, then draws the text with a
 * horizontal gradient shader spanning exactly that width. Type 1 uses the seven-colour table; any
 * other type uses a two-stop gradient of the paint's own colour, which looks the same as plain
 * text.
 */
package com.fenvovio.yuanlian.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text with a left-to-right colour gradient. Type 1 is the rainbow.
 */
public class LinearGradientFontSpan extends ReplacementSpan {
    private static final int[] RAINBOW = {0xFFFF3B3B, 0xFFFF9A1F, 0xFFFFE01F, 0xFF3BD16F, 0xFF2EC7FF, 0xFF3B6BFF, 0xFFB24BFF};
    private final int type;

    public LinearGradientFontSpan(int type) {
        this.type = type;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Filling fm gives the line the paint's usual ascent and descent.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        Shader old = paint.getShader();
        int[] colors = type == 1 ? RAINBOW : new int[]{paint.getColor(), paint.getColor()};
        // Math.max keeps the gradient at least 1 px wide, because empty text would otherwise make
        // the start and end points equal.
        paint.setShader(new LinearGradient(x, 0, x + Math.max(width, 1), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        // Puts the old shader back, because the same paint goes on to draw the rest of the line.
        paint.setShader(old);
    }
}
