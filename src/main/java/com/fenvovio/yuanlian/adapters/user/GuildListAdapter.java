/*
 * Shows guilds as striped rows with name, ID and a member count against the maximum. handleData
 * binds each row, and a row click goes to the listener set through setItemOnclick. The listener is
 * attached during binding, so it must be set before rows are bound to reach them. setOnlinMap
 * swaps the map and redraws the list.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.content.Context;
import android.view.View;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.models.State;

import java.util.HashMap;
import java.util.Map;

public class GuildListAdapter extends MySimpleStateRvAdapter<GuildModel> {
    private final Context mContext;
    private IRcClickListener<GuildModel> mItemOnclick;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public GuildListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_guild;
    }

    public void setOnlinMap(Map<String, Boolean> map) {
        onlinMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final GuildModel data, State state) {
        // Even positions (0, 2, 4…) get white and odd ones color_f8f8. Both branches set a colour,
        // so a recycled view never keeps the stripe of the row it showed before.
        if (position % 2 == 0) {
            holder.setBackgroundColor(R.id.ll_guild_item, mContext.getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundColor(R.id.ll_guild_item, mContext.getResources().getColor(R.color.color_f8f8));
        }
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mItemOnclick != null) {
            holder.getView(R.id.ll_guild_item).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The captured final data and position are those of this binding, and the last
                    // argument 1 goes to the listener unchanged.
                    mItemOnclick.onItemClick(v, data, position, 1);
                }
            });
        }

        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_id, String.valueOf(data.getId()));
        // Count and maximum go to two separate views. A guild with 12 members out of 50 shows "12"
        // in tv_size and "/50" in tv_count.
        String count = "/" + String.valueOf(data.getMemberMaxNumber());
        holder.setText(R.id.tv_count, count);
        holder.setText(R.id.tv_size, String.valueOf(data.getMemberCount()));
    }

    public void setItemOnclick(IRcClickListener<GuildModel> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
