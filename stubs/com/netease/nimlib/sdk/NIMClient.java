/* Stand-in for the NetEase IM SDK (not served): entry point; the state lives in com.netease.nimlib.impl.NimServer. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** Starts the SDK; a non-null loginInfo signs that account in (reported to the status observers). */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimServer.init(context, loginInfo, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return NimServer.service(clazz);
    }

    public static StatusCode getStatus() {
        return NimServer.getStatus();
    }

    /** Turns the status-bar notice for incoming messages on or off. */
    public static void toggleNotification(boolean on) {
        NimServer.toggleNotification(on);
    }
}
