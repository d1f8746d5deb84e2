package com.fenvovio.yuanlian.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * str, or def when str is null.
     */
    public static String stringisNull(String str, String def) {
        return str == null ? def : str;
    }
}
