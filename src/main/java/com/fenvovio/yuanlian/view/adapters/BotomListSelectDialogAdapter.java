/*
 * Binds a list of plain strings to a bottom list, one row per string in layout
 * item_rm_bmlistdialog. The host fills rows through the base adapter and registers a callback with
 * setMyClick. A tap on a row's text reports that row's string and position to the callback.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;

public class BotomListSelectDialogAdapter extends MySimpleStateRvAdapter<String> {

    private MyClickListener<String> mClick;//点击事件
    private Context mContext;

    public BotomListSelectDialogAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_bmlistdialog;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State state) {
        TextView content = (TextView) holder.getView(R.id.text);
        content.setText(data);
        content.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener is read when the row is tapped, not when it is bound, so setMyClick
                // may be called after rows are shown. With no listener set, taps do nothing.
                if (mClick != null)
                    mClick.onClick(data, position);
            }
        });
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }

}
