/*
 * Base presenter contract; release() clears callbacks, per its doc comment.
 */
package com.fenvovio.yuanlian.interfaces;

public interface IBasePresenter {
    /**
     * 清除回调
     */
    void release();

}
