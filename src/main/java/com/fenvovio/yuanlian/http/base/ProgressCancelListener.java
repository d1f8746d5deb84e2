package com.fenvovio.yuanlian.http.base;

/**
 * dialog取消监听
 **/
public interface ProgressCancelListener {
    /**
     * 取消订阅
     */
    void onCancelProgress();
}
