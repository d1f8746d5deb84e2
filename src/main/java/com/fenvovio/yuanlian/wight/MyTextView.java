package com.fenvovio.yuanlian.wight;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvovio.yuanlian.dlt.release.entity.KeyBean;

import java.util.List;

/**
 * Text with clickable key phrases, such as the agreement links.
 */
public class MyTextView extends AppCompatTextView {
    private static final int DEFAULT_KEY_COLOR = 0xFF5190FF;

    public interface OnClick {
        void OnClick(int index, KeyBean key);
    }

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows content and makes the first occurrence of each key's phrase clickable: its content, or
     * its changeTextStr when the content is empty. keyColor is a "#RRGGBB" colour for the phrases;
     * empty gives the app's link blue. A tap calls onClick with the key's index and the key.
     */
    public void insertData(String content, String keyColor, List<KeyBean> keys, final OnClick onClick) {
        String text = content == null ? "" : content;
        int color = DEFAULT_KEY_COLOR;
        if (!TextUtils.isEmpty(keyColor)) {
            try {
                color = Color.parseColor(keyColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        SpannableString ss = new SpannableString(text);
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                final KeyBean key = keys.get(i);
                String phrase = TextUtils.isEmpty(key.getContent()) ? key.getChangeTextStr() : key.getContent();
                int start = TextUtils.isEmpty(phrase) ? -1 : text.indexOf(phrase);
                if (start < 0) {
                    continue;
                }
                final int index = i;
                final int spanColor = color;
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onClick != null) {
                            onClick.OnClick(index, key);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(spanColor);
                        ds.setUnderlineText(false);
                    }
                }, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(ss);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
}
