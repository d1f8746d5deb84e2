package com.fenvovio.yuanlian.http.base;

/**
 * Gets data and errors, but no completion callback.
 */
public interface SubscriberOnNextAndErrorListener<T> {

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
}
