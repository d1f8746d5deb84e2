/*
 * Returns -1, LinearSmoothScroller's SNAP_TO_START, for both axes, so a smooth scroll always stops
 * with the target item aligned to the start edge.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.wight;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

// 滚动时将目标项对齐到顶部/左侧
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
