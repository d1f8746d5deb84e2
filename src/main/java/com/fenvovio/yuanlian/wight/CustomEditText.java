/*
 * Adds nothing to AppCompatEditText: each of the three constructors passes its arguments straight
 * to the matching superclass constructor, so the widget behaves exactly like the base class,
 * including when inflated from XML.
 */
package com.fenvovio.yuanlian.wight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input box of the login, register and password screens.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
