/* Stand-in for the NERtc SDK (not served): its log, written to logcat. */
package com.netease.lava.api;

import android.util.Log;

public class Trace {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
