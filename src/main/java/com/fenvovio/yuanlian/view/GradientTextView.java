/*
 * Colours the text by putting a horizontal gradient shader on its paint each time the size
 * changes, so the colours stretch across the whole width of the view.
 */
package com.fenvovio.yuanlian.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn in a left-to-right rainbow gradient (the "zc-1-" chat font).
 */
public class GradientTextView extends AppCompatTextView {
    private static final int[] RAINBOW = {0xFFFF3B3B, 0xFFFF9A1F, 0xFFFFE01F, 0xFF3BD16F, 0xFF2EC7FF, 0xFF3B6BFF, 0xFFB24BFF};

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from x 0 to w with evenly spaced colour stops, because the positions
        // are null; CLAMP holds the edge colours beyond that range. At zero width no shader is
        // set, so the text draws in its normal colour.
        getPaint().setShader(w > 0 ? new LinearGradient(0, 0, w, 0, RAINBOW, null, Shader.TileMode.CLAMP) : null);
    }
}
