/*
 * Fills list rows for cash records, showing the bank name, the application date formatted by
 * TimeUtil.cmTimeFormat, a status name and the amount. The base adapter takes the layout from
 * layoutId and calls handleData for each item.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.content.Context;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.CashDetailModel;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class CashDetailAdapter extends MySimpleStateRvAdapter<CashDetailModel> {
    private final Context mContext;
    private IRcClickListener<FollowModle> mItemOnclick;
    private int mEnterType = 0;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public CashDetailAdapter(Context context, int EnterType) {
        mContext = context;
        mEnterType = EnterType;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cash;
    }

    /**
     * Keeps the caller's map reference rather than copying it, and calls notifyDataSetChanged so
     * every row is bound again.
     */
    public void setOnlinMap(Map<String, Boolean> map) {
        onlinMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, CashDetailModel data, State state) {
        holder.setText(R.id.tv_type, data.getBankName());
        // Unlike the other text fields, the raw application date goes through
        // TimeUtil.cmTimeFormat before display.
        holder.setText(R.id.tv_time, TimeUtil.cmTimeFormat(data.getApplyDate()));
        holder.setText(R.id.tv_state, data.getStatusName());
        // Concatenating with an empty string turns the amount into text by string conversion,
        // whatever its type.
        holder.setText(R.id.tv_money, "" + data.getBal());
    }


    public void setItemOnclick(IRcClickListener<FollowModle> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
