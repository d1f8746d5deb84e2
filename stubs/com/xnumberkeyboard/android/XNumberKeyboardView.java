/* Stand-in for XNumberKeyboard (not served): a number pad of four rows (1-9, then 0 and delete) that
   reports each key to its listener: a digit with its character code and text, delete as KEYCODE_DELETE. */
package com.xnumberkeyboard.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XNumberKeyboardView extends LinearLayout {
    public static final int KEYCODE_DELETE = -12;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private OnNumberKeyboardListener listener;

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            final String key = KEYS[i];
            TextView button = new TextView(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(20);
            button.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            if (!key.isEmpty()) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        if (key.length() == 1) {
                            listener.onNumberKey(key.charAt(0), key);
                        } else {
                            listener.onNumberKey(KEYCODE_DELETE, "");
                        }
                    }
                });
            }
            row.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnNumberKeyboardListener(OnNumberKeyboardListener listener) {
        this.listener = listener;
    }
}
