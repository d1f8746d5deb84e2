/*
 * Stores the text, key and colour from the three-argument setTextStyle and rebuilds a
 * SpannableString on every call. apply finds the first place the key occurs, gives it the colour
 * and, when a positive size is given, an absolute sp size. The one-argument overload reuses the
 * stored text and key, so it must be called after the three-argument one.
 */
package com.fenvovio.yuanlian.wight;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in which one key phrase gets its own colour, and optionally its own size:
 * setTextStyle(text, key, "#5190FF").setTextStyle("13").
 */
public class ColorFontTextView extends AppCompatTextView {
    private String mText;
    private String mKey;
    private String mColor;

    public ColorFontTextView(Context context) {
        super(context);
    }

    public ColorFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text with the first occurrence of key in color.
     */
    public ColorFontTextView setTextStyle(String text, String key, String color) {
        mText = text;
        mKey = key;
        mColor = color;
        apply(0);
        return this;
    }

    /**
     * Also sets the key phrase's size, in sp (e.g. "13").
     */
    public ColorFontTextView setTextStyle(String sizeSp) {
        // A null, blank or non-numeric size leaves 0, and apply then adds no size span; the colour
        // span is rebuilt either way.
        int size = 0;
        try {
            size = Integer.parseInt(sizeSp.trim());
        } catch (RuntimeException ignored) {
        }
        apply(size);
        return this;
    }

    private void apply(int sizeSp) {
        String text = mText == null ? "" : mText;
        SpannableString ss = new SpannableString(text);
        // A null or empty key matches nothing, and the text shows plain. Example: text "Total 3"
        // with key "3" is spanned from 6 to 7.
        int start = mKey == null || mKey.isEmpty() ? -1 : text.indexOf(mKey);
        if (start >= 0) {
            int end = start + mKey.length();
            try {
                // If Color.parseColor rejects the colour string, only the colour span is skipped;
                // the size span is still applied.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (RuntimeException ignored) {
            }
            if (sizeSp > 0) {
                // The true flag reads the size as sp rather than pixels.
                ss.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(ss);
    }
}
