/*
 * Binds one column of text labels for the left side of an area picker. The row whose position
 * matches the shared State gets the highlight background, and rows outside an allowed range are
 * greyed. setNoPress sets that range and rebinds every row. Taps on rows outside it are dropped
 * only while NoPress is true, but the grey colouring is applied whenever a State is present.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;

public class AreaLeftPopAdapter extends MySimpleStateRvAdapter<String> {

    private MyClickListener<String> mOnClick;
    private int proType = 1;
    private boolean NoPress = false;
    private int LClickType = 1;
    private int pressPosStart = -1;
    private int pressPosEnd = -1;

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_area_left;
    }

    /**
     * With proType 3 the allowed rows run from 0 to pressPosStart and pressPosEnd is not used; any
     * other proType allows pressPosStart to pressPosEnd inclusive. Example: start 2, end 4 allows
     * rows 2, 3 and 4.
     */
    public void setNoPress(boolean NoPress, int proType, int pressPosStart, int pressPosEnd){
        this.proType = proType;
        this.NoPress = NoPress;
        this.pressPosStart = pressPosStart;
        this.pressPosEnd = pressPosEnd;

        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data,
                           State state) {
        TextView item = holder.getView(R.id.tv_name);
        // Without a State neither the highlight nor the text colour is changed on this holder.
        if (state != null) {
            item.setBackgroundColor(Color.parseColor(
                    state.getPos() == position ? "#205190FF" : "#F5F5F5"
            ));
            if (proType == 3) {
                item.setTextColor(position > pressPosStart ? Color.parseColor("#999999") : Color.parseColor("#333333"));
            } else {
                item.setTextColor(position >= pressPosStart && position <= pressPosEnd ?
                        Color.parseColor("#333333") : Color.parseColor("#999999"));
            }

        }
        item.setText(data);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick == null) {
                    return;
                }
                // This is the same range test as the colouring, so while NoPress is set a grey row
                // is exactly a row whose tap is ignored.
                if (NoPress) {
                    if (proType == 3) {
                                if (position > pressPosStart) {
                                    return;
                                }
                    } else {
                                    if (position < pressPosStart || position > pressPosEnd) {
                                        return;
                                    }
                    }
                }
                mOnClick.onClick(data, position);
            }
        });

    }


    public void setOnClick(MyClickListener<String> mPayClick) {
        this.mOnClick = mPayClick;
    }
}
