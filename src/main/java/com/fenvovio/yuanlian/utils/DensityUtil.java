/*
 * Reads widthPixels from the context's resources, so the value follows the current orientation.
 */
package com.fenvovio.yuanlian.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
