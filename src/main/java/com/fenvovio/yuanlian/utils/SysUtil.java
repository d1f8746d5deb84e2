/*
 * Checks the MIUI, EMUI, OPPO and VIVO properties in that order, and the first one that is not
 * empty wins. Next it looks for FLYME in the build display string. Otherwise it returns the
 * upper-cased manufacturer, or "" when there is none.
 */
package com.fenvovio.yuanlian.utils;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Names the phone's system: MIUI, EMUI, FLYME, OPPO, VIVO, or else the maker in upper case.
 */
public class SysUtil {

    public static String getName() {
        if (!prop("ro.miui.ui.version.name").isEmpty()) {
            return "MIUI";
        }
        if (!prop("ro.build.version.emui").isEmpty()) {
            return "EMUI";
        }
        if (!prop("ro.build.version.opporom").isEmpty()) {
            return "OPPO";
        }
        if (!prop("ro.vivo.os.version").isEmpty()) {
            return "VIVO";
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.ROOT).contains("FLYME")) {
            return "FLYME";
        }
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
    }

    private static String prop(String key) {
        try {
            // SystemProperties is reached by reflection; any failure, such as a missing class or
            // method, yields "", so the property counts as absent.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
