/* Stand-in for the NERtc SDK (not served): ends a handler's looper once its queued tasks have run. */
package com.netease.lava.base.util;

import android.os.Handler;

public class LooperUtils {

    public static void quitSafely(Handler handler) {
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }
}
