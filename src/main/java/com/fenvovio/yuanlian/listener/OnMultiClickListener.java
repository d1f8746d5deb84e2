/*
 * Wraps View.OnClickListener so that a click reaches onMultiClick only when enough time has passed
 * since the last accepted click. The gap is 400 ms by default, or the constructor's value when it
 * is nonzero.
 */
package com.fenvovio.yuanlian.listener;

import android.view.View;

import org.xutils.common.util.LogUtil;

/**
 * 防控按钮被频繁点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于400毫秒
    private final int MIN_CLICK_DELAY_TIME = 400;
    private long lastClickTime;
    private int MTime = 0;

    public OnMultiClickListener() {
        lastClickTime = System.currentTimeMillis();
    }

    public OnMultiClickListener(int time){
        lastClickTime = System.currentTimeMillis();
        MTime = time;
    }

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // The timer starts at construction, so a click made right away is dropped, and a rejected
        // click does not reset it. For example, if a click is accepted at 1000, a click at 1300 is
        // only logged and one at 1400 passes.
        if ((curClickTime - lastClickTime) >= (MTime==0?MIN_CLICK_DELAY_TIME:MTime)) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            onMultiClick(v);
        }else{
            LogUtil.e((MTime==0?MIN_CLICK_DELAY_TIME:MTime)+"");
        }
    }

    public abstract void onMultiClick(View v);
}
