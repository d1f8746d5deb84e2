/*
 * Renders order rows with title, price, game and zone, the poster's name and a status label, plus
 * two action views. Taps go to the listener from setMyClick with code 0 for tv_ranking and 1 for
 * ll_ranking2. The row at position isindex, set by setIsindex, is marked as being dispatched.
 * Orders whose specify number is above 1 are marked as done. isRecall, set by setRecall, shows or
 * hides ll_ranking2 for orders not yet done.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.text.TextUtils;
import android.view.View;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomROrderModel;
import com.fenvovio.yuanlian.models.State;

public class RoomPOrderListAdapter extends MySimpleStateRvAdapter<RoomROrderModel> {
    /**
     * The default of -1 matches no position, so no row shows the in-progress status.
     */
    private int isindex = -1;
    private boolean isRecall = false;

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public void setIsindex(int isindex) {
        this.isindex = isindex;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.rm_p_order_item;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RoomROrderModel data, State state) {
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_price, "￥" + data.getPrice());
        holder.setText(R.id.tv_constituency, data.getGame() + "|" + data.getZone());
        // An empty or null nickname shows the "新手" prefix plus the UID after the poster label.
        if (TextUtils.isEmpty(data.getNickName())) {
            holder.setText(R.id.tv_constituency2, "发单者：新手" + data.getUID());
        } else {
            holder.setText(R.id.tv_constituency2, "发单者：" + data.getNickName());
        }
        holder.setViewVisibleGone(R.id.paid, isindex == position);
        // With specify number 2, the done text shows on that row whatever isindex is. With 1 or
        // less, the in-progress text shows only on the row at isindex.
        if (data.getSpecifyNumber() > 1) {
            holder.setViewVisibleGone(R.id.paid, true);
            holder.setText(R.id.paid, "已经完成派单");
        } else {
            holder.setText(R.id.paid, "正在派单");
            holder.setViewVisibleGone(R.id.ll_ranking2, isRecall);
            holder.setViewVisibleGone(R.id.paid, isindex == position);
        }
        // tv_ranking shows only on rows that are neither being dispatched nor done. E.g. with
        // isindex 2, the row at position 0 with specify number 1 shows it, while position 2 does
        // not.
        holder.setViewVisibleGone(R.id.tv_ranking, isindex != position && data.getSpecifyNumber() <= 1);
        holder.getView(R.id.tv_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(v, data, position, 0);
            }
        });
        holder.getView(R.id.ll_ranking2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(v, data, position, 1);
            }
        });
    }

    private IRcClickListener<RoomROrderModel> mClick;

    public void setMyClick(IRcClickListener<RoomROrderModel> mClick) {
        this.mClick = mClick;
    }
}
