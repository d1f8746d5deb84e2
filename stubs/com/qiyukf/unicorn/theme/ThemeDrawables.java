/* Stand-in for the QiYu customer-service SDK (not served): a rounded button background in a theme colour. */
package com.qiyukf.unicorn.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ThemeDrawables {

    public static Drawable createButtonBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8);
        return drawable;
    }
}
