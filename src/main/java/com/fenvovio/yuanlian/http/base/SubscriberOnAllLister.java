package com.fenvovio.yuanlian.http.base;

/**
 * Receives every event: data, error and completion.
 */
public interface SubscriberOnAllLister<T> {
    /**
     * 数据回调
     *
     * @param t
     */
    void onNext(T t);

    /**
     * 请求异常回调
     *
     * @param e
     */
    void onError(Throwable e);

    /**
     * 请求完成回调
     */
    void onComplete();
}
