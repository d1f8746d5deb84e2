/*
 * Shows each string in tv_content and reports a tap on that text to the listener from
 * setItemClick, passing the string and its position. The State argument is not read.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;

public class ScreenGameTypeAdapter extends MySimpleStateRvAdapter<String> {

    private MyClickListener<String> mItemClick;
    private Context mContext;

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_screengame_content;
    }

    public ScreenGameTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State state) {
        TextView content = holder.getView(R.id.tv_content);
        content.setText(data);
        // Built with 700, unlike the no-argument OnMultiClickListener used elsewhere here. The
        // listener field is read at tap time, so a null listener just ignores the tap.
        content.setOnClickListener(new OnMultiClickListener(700) {
            @Override
            public void onMultiClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onClick(data, position);
                }
            }
        });
    }

    public void setItemClick(MyClickListener<String> mPayClick) {
        mItemClick = mPayClick;
    }
}
