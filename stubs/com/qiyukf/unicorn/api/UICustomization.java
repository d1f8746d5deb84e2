/* Stand-in for the QiYu customer-service SDK (not served): look of the service screens. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    public int screenOrientation;
    public boolean hideKeyboardOnEnterConsult;
    public int titleBarStyle;
}
