/*
 * Shows each string as a hero name in an item_hero_screen row and passes taps to the listener set
 * through setItemClick. The listener receives the tapped string and its position unchanged.
 */
package com.fenvovio.yuanlian.dlt.release.killer_recom.adapter;

import android.content.Context;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;

public class HeroItemAdapter extends MySimpleStateRvAdapter<String> {
    private Context mContext;
    private MyClickListener mItemClick;

    public HeroItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_hero_screen;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State state) {
        holder.setText(R.id.tv_hero_name, data);
        // The lambda captures this row's data and position, so the listener gets the values bound
        // here.
        holder.getView(R.id.item).setOnClickListener(v -> mItemClick.onClick(data, position));
    }

    public void setItemClick(MyClickListener<String> mPayClick) {
        this.mItemClick = mPayClick;
    }
}
