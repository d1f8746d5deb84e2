/*
 * Binds the same model type as RoomFdAdapter to a layout with avatar and display name. A tap on
 * the row's rl_item view is reported to the listener from setMyClick with action code 1. An empty
 * or null nickname falls back to the "新手" prefix plus the uid.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RoomFDModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class RoomFdParticipateAdapter extends MySimpleStateRvAdapter<RoomFDModel> {
    private Context context;

    public RoomFdParticipateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_fd_participate;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RoomFDModel data, State state) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        ImageLoadUtils.loadImage_head_context(context, data.getIconUrl(), iv_head, R.mipmap.app_icon);

        TextView tv_type = holder.getView(R.id.tv_type);
        tv_type.setText(TextUtils.isEmpty(data.getNickName()) ? "新手" + data.getUid() : data.getNickName());
        // The listener is rebuilt on each bind to capture this row's model and position. mClick is
        // checked at tap time, so it can be set after the list is filled.
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onItemClick(v, data, position, 1);
                }
            }
        });
    }

    /**
     * Null until setMyClick is called; taps are ignored in the meantime.
     */
    private IRcClickListener<RoomFDModel> mClick;

    public void setMyClick(IRcClickListener<RoomFDModel> mClick) {
        this.mClick = mClick;
    }
}
