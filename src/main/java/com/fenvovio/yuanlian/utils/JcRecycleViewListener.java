/*
 * Applies the same debounce to list-item clicks: onMyClick forwards the bean and the int to the
 * abstract onClick only once the interval since the last accepted call has passed, and otherwise
 * logs the interval.
 */
package com.fenvovio.yuanlian.utils;

public abstract class JcRecycleViewListener<T> {
    private final int MIN_CLICK_DELAY_TIME = 400;////设置防止多次点击按钮时间，毫秒
    private int MTime = 0;
    private long lastClickTime = 0;

    /**
     * A time of 0 selects the 400 ms default, and this is the only constructor.
     */
    public JcRecycleViewListener(int time) {
        this.MTime = time;
    }


    public void onMyClick(T bean, int v) {
        long curClickTime = System.currentTimeMillis();
        JcLog.d("onClick", "" + hashCode() + "~~~~~~~~~~curClickTime:" + curClickTime + "@@@lastClickTime:" + lastClickTime + "~~~~~~~~" + (curClickTime - lastClickTime));
        if ((curClickTime - lastClickTime) >= (MTime == 0 ? MIN_CLICK_DELAY_TIME : MTime)) {
            lastClickTime = curClickTime;
            onClick(bean, v);
        } else {
            JcLog.d("onClick", "" + (MTime == 0 ? MIN_CLICK_DELAY_TIME : MTime));
        }
    }

    protected abstract void onClick(T bean, int v);
}
