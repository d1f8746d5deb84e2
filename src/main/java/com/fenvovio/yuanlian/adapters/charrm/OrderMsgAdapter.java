/*
 * Binds one order message row from an OrderMsgModel and its nested OrderMsgItemModel, which supply
 * the image, game, price, title, remarks, type and gender labels. The message's countdown value
 * decides whether the join button or the cancel button is shown. Taps on the join button go to a
 * single OnItemClickListener, which the caller registers with setOnItemClickListener.
 */
package com.fenvovio.yuanlian.adapters.charrm;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.OrderMsgItemModel;
import com.fenvovio.yuanlian.models.OrderMsgModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class OrderMsgAdapter extends MySimpleStateRvAdapter<OrderMsgModel> {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private Map<String, Boolean> onlinMap=new HashMap<>();

    public OrderMsgAdapter(Context context) {
        // The context is cast to Activity in handleData, so it must be an Activity instance or
        // every bind fails with a ClassCastException.
        this.mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_order_msg;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, OrderMsgModel data, State t) {
        final OrderMsgItemModel model = data.getModel();
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        LoadLocalImageUtil.setUrlImg_Activity_erro((Activity) mContext, iv_head, model.getGameImg(), R.mipmap.cm_default_icon);
        holder.setText(R.id.tv_game, model.getGame());
        // The price is shown with the 元 unit suffix.
        holder.setText(R.id.tv_price, model.getPrice()+"元");
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_backup, model.getRemarks());
        holder.setText(R.id.tv_time, data.getCreateDate());
        // Only type 1 gets the first label; every other value, including 0, gets the second.
        if (model.getType() == 1) {
            holder.setText(R.id.tv_type, "代练");
        } else {
            holder.setText(R.id.tv_type, "陪练");
        }
        // 1 and 0 have their own labels; any other value shows "不限".
        if (model.getSex() == 1) {
            holder.setText(R.id.tv_gender, "男");
        } else if (model.getSex() == 0) {
            holder.setText(R.id.tv_gender, "女");
        } else {
            holder.setText(R.id.tv_gender, "不限");
        }
        // The join button appears only for a countdown from 1 to 120 inclusive, with the number
        // shown. For example, 45 gives "立即上麦(45)", while 0 or 121 shows the cancel button instead.
        if (data.getCountDown() > 0 && data.getCountDown() <= 120) {
            holder.setText(R.id.tv_countdown, "立即上麦("+data.getCountDown()+")");
            holder.getView(R.id.rl_join).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_cancel).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_join).setVisibility(View.GONE);
            holder.getView(R.id.rl_cancel).setVisibility(View.VISIBLE);

        }

        // The listener is set even when the join button is hidden, and it is reset on every bind,
        // so a recycled row reports its current message.
        holder.getView(R.id.rl_join).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);

                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(OrderMsgModel data);
    }
}
