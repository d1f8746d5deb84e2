package com.fenvovio.yuanlian.utils.um;

import android.content.Context;

/**
 * init has an empty body: no analytics service is reached, so the call has no effect.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
