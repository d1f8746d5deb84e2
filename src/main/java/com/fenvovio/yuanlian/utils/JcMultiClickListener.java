/*
 * Debounces view clicks. onClick passes a click on to the subclass's onMultiClick only when enough
 * milliseconds have passed since the last click it passed on; otherwise it only logs the interval.
 * The interval is the constructor's time, or 400 ms when that time is 0.
 */
package com.fenvovio.yuanlian.utils;

import android.view.View;

import org.xutils.common.util.LogUtil;

public abstract class JcMultiClickListener implements View.OnClickListener {
    private final int MIN_CLICK_DELAY_TIME = 400;////设置防止多次点击按钮时间，毫秒
    private int MTime = 0;
    private long lastClickTime = 0;

    public JcMultiClickListener() {
    }

    public JcMultiClickListener(int time) {
        this.MTime = time;
    }

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        JcLog.d("onClick", "" + hashCode() + "~~~~~~~~~~curClickTime:" + curClickTime + "@@@lastClickTime:" + lastClickTime + "~~~~~~~~" + (curClickTime - lastClickTime));
        // With the default 400 ms, clicks at 1000 and 1300 differ by 300, which is less than 400.
        // The second click is dropped, and lastClickTime stays at 1000 because only accepted
        // clicks move it.
        if ((curClickTime - lastClickTime) >= (MTime == 0 ? MIN_CLICK_DELAY_TIME : MTime)) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        } else {
            JcLog.d("onClick", "" + (MTime == 0 ? MIN_CLICK_DELAY_TIME : MTime));
            LogUtil.e("" + (MTime == 0 ? MIN_CLICK_DELAY_TIME : MTime));
        }
    }

    public abstract void onMultiClick(View v);
}
