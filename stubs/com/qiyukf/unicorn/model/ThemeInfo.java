/* Stand-in for the QiYu customer-service SDK (not served): a custom theme's colours. */
package com.qiyukf.unicorn.model;

public class ThemeInfo {
    private final int buttonColor;

    public ThemeInfo(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }
}
