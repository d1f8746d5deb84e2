package com.fenvovio.yuanlian.http.base;

/**
 * Gets data only; errors and completion never reach it.
 */
public interface SubscriberOnNextListener<T> {

    /**
     * 数据回调
     *
     * @param t
     */
    void onNext(T t);
}
