/* Stand-in for the NetEase IM SDK (not served): a finished call whose outcome reaches the callback on the main thread. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class NimFuture<T> implements InvocationFuture<T> {
    private final int code;
    private final T result;

    private NimFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    static <T> NimFuture<T> ok(T result) {
        return new NimFuture<>(200, result);
    }

    static <T> NimFuture<T> fail(int code) {
        return new NimFuture<>(code, null);
    }

    /** ok for 200, otherwise fail(code). */
    static NimFuture<Void> of(int code) {
        return new NimFuture<>(code, null);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimServer.post(() -> {
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
