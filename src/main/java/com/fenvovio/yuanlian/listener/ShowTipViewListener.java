/*
 * Two-step contract that first registers a tip view against an anchor and a position, then shows
 * it.
 */
package com.fenvovio.yuanlian.listener;

import android.view.View;

public interface ShowTipViewListener {
    void addTipView(View tipView, View anchorView, int position);

    void showTipView();
}
