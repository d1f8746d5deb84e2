/*
 * Base for request callbacks that need only onSuccess; failure codes and exceptions are dropped
 * unless a subclass overrides them.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.util;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * 只关心成功结果的回调，失败与异常默认忽略，需要时再覆写
 */
public abstract class SuccessCallback<T> implements RequestCallback<T> {

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
