/*
 * Observer that wraps a request in a cancelable loading dialog and passes stream events to
 * whichever listener it was built with. onSubscribe stores the Disposable and shows the dialog;
 * onNext hands each item to the listener that is set; onError and onComplete dismiss the dialog
 * first and then notify. When isHideDialog is true, no dialog is shown or dismissed. onComplete
 * and onCancelProgress both dispose the stored Disposable, so a cancel stops the upstream.
 */
package com.fenvovio.yuanlian.http.base;

import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.xutils.common.util.LogUtil;

public class ProgressSubscriber<T> implements ProgressCancelListener, Observer<T> {
    /**
     * Each constructor sets exactly one of these three listener fields, and every callback
     * null-checks them, so only the listener that was passed in gets events.
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private SubscriberOnNextAndErrorListener subscriberOnNextAndErrorListener;
    private SubscriberOnAllLister subscriberOnAllLister;
    private RxAppCompatActivity activity;
    // 　可以用于取消订阅者
    private Disposable mDisposable;
    /**
     * Defaults to false, so the dialog is shown and dismissed unless the three-argument
     * constructor passes true.
     */
    private boolean isHideDialog;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener,
                              RxAppCompatActivity activity) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.activity = activity;
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener,
                              RxAppCompatActivity activity, boolean isHideDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.activity = activity;
        this.isHideDialog = isHideDialog;
    }

    public ProgressSubscriber(SubscriberOnAllLister subscriberOnAllLister,
                              RxAppCompatActivity activity) {
        this.subscriberOnAllLister = subscriberOnAllLister;
        this.activity = activity;
    }

    public ProgressSubscriber(SubscriberOnNextAndErrorListener subscriberOnNextAndErrorListener,
                              RxAppCompatActivity activity) {
        this.subscriberOnNextAndErrorListener = subscriberOnNextAndErrorListener;
        this.activity = activity;
    }

    private void showProgressDialog() {
        if (activity != null && activity instanceof RxAppCompatActivity) {
            Util.showCancelDialog(activity.getSupportFragmentManager(), true);
        }
    }

    private void dismissProgressDialog() {
        // Skips the dismissal while the activity is finishing.
        if (activity != null && activity instanceof RxAppCompatActivity && !activity.isFinishing()) {
            Util.dismissCancelLoading();
        }
    }

    /**
     * 　异常时隐藏ProgressDialog，并回调异常
     */
    @Override
    public void onError(Throwable e) {
        if (!isHideDialog) {
            dismissProgressDialog();
        }
        // A subscriber built with the on-next-only listener reports errors to no listener; only
        // the dialog is dismissed.
        if (subscriberOnNextAndErrorListener != null) {
            subscriberOnNextAndErrorListener.onError(e);
        }
        if (subscriberOnAllLister != null) {
            subscriberOnAllLister.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isHideDialog) {
            dismissProgressDialog();
        }
        if (subscriberOnAllLister != null) {
            subscriberOnAllLister.onComplete();
        }
        // mDisposable is assigned in onSubscribe, so this relies on onSubscribe having run first.
        if (!mDisposable.isDisposed()) {
            LogUtil.d("取消订阅者");
            mDisposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // No dialog is shown if the subscription was already disposed before this callback.
        if (!isHideDialog && !d.isDisposed()) {
            showProgressDialog();
        }
    }

    /**
     * 　将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
        if (subscriberOnNextAndErrorListener != null) {
            subscriberOnNextAndErrorListener.onNext(t);
        }
        if (subscriberOnAllLister != null) {
            subscriberOnAllLister.onNext(t);
        }
    }

    /**
     * 　取消ProgressDialog的时候，取消对observable的订阅
     */
    @Override
    public void onCancelProgress() {
        // Same reliance on onSubscribe having set mDisposable; disposing here stops the upstream
        // when the dialog is canceled.
        if (!mDisposable.isDisposed()) {
            LogUtil.d("取消订阅者");
            mDisposable.dispose();
        }
    }

}
