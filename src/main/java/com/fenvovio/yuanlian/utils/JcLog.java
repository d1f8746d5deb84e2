package com.fenvovio.yuanlian.utils;

import android.util.Log;

import com.fenvovio.yuanlian.BuildConfig;

/**
 * Debug log that prints only after init() in a debug build.
 */
public class JcLog {
    private static boolean debug;

    public static void init() {
        debug = BuildConfig.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
