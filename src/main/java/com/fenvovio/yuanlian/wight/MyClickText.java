/*
 * A ClickableSpan that passes taps to an optional listener and paints its text in a fixed colour
 * with the underline turned off.
 */
package com.fenvovio.yuanlian.wight;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable piece of text in the given colour, without underline.
 */
public class MyClickText extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public MyClickText(View.OnClickListener listener, Context context, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span is still drawn in its colour but does nothing when tapped.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // color is an ARGB int, not a resource id, because it is set directly on the paint.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
