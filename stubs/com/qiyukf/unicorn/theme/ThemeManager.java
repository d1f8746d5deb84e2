/* Stand-in for the QiYu customer-service SDK (not served): no custom theme is set here. */
package com.qiyukf.unicorn.theme;

import com.qiyukf.unicorn.model.ThemeInfo;

public class ThemeManager {
    private static final ThemeManager sInstance = new ThemeManager();

    public static ThemeManager getInstance() {
        return sInstance;
    }

    public boolean hasCustomTheme() {
        return false;
    }

    public ThemeInfo getThemeInfo() {
        return null;
    }
}
