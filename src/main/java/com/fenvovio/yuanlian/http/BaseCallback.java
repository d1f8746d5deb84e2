package com.fenvovio.yuanlian.http;

import io.reactivex.ObservableEmitter;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * Hands an xUtils answer on to an Rx emitter: the body as one onNext followed by onComplete
 * (successed, which a request may override), a failure or cancellation as onError while the
 * subscriber is still there.
 */
public abstract class BaseCallback implements Callback.CommonCallback<String> {
    protected final String uri;
    protected final ObservableEmitter emitter;

    public BaseCallback(String uri, ObservableEmitter emitter) {
        this.uri = uri;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.e(uri + "\n" + result);
        successed(result);
    }

    protected void successed(String result) {
        emitter.onNext(result);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (!emitter.isDisposed()) {
            emitter.onError(ex);
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        if (!emitter.isDisposed()) {
            emitter.onError(cex);
        }
    }

    @Override
    public void onFinished() {
    }
}
