/* Stand-in for the QiYu customer-service SDK (not served). No service is reached: init keeps the
   application context for the other stand-in classes and reports success. */
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static Context sContext;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public static Context getContext() {
        return sContext;
    }
}
