package com.fenvovio.yuanlian.listener;

/**
 * The two directions are checked separately, so either one can be disabled alone.
 */
public interface Pullable {
    /**
     * 判断是否可以下拉，如果不需要下拉功能可以直接return false
     *
     * @return true如果可以下拉否则返回false
     */
    boolean canPullDown();

    /**
     * 判断是否可以加载更多，即滑动到底部自动加载
     */
    boolean canPullUp();

}
