/*
 * Lists order records, each row showing its creation date and status name.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.content.Context;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.models.RoomOrderRecordModel;
import com.fenvovio.yuanlian.models.State;

import java.util.HashMap;
import java.util.Map;

public class OrderStateListAdapter extends MySimpleStateRvAdapter<RoomOrderRecordModel> {
    private final Context mContext;
    private IRcClickListener<GuildModel> mItemOnclick;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public OrderStateListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_order_state;
    }

    public void setOnlinMap(Map<String, Boolean> map) {
        onlinMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final RoomOrderRecordModel data, State state) {
        // The date text is shown exactly as the model returns it, with no formatting step.
        holder.setText(R.id.tv_time,data.getCreateDate());
        holder.setText(R.id.tv_state, data.getStatusName());
    }


    public void setItemOnclick(IRcClickListener<GuildModel> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
