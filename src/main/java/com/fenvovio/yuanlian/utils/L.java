package com.fenvovio.yuanlian.utils;

import android.util.Log;

import com.fenvovio.yuanlian.BuildConfig;

/**
 * Error log, printed in debug builds only.
 */
public class L {
    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
