/*
 * Lists payment options, each with a check mark taken from the model's isCheck flag. Trade type 1
 * shows the price layout, and types 12 and 13 show the named layout, differing only in the icon. A
 * tap on any row reports its item and position to the listener with code 0. Selection lives in the
 * models, so the list must be bound again after flags change before the marks update.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RechargeMode;
import com.fenvovio.yuanlian.models.State;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PayTypeAdapter extends MySimpleStateRvAdapter<RechargeMode> {
    private final Context mContext;
    private IRcClickListener<RechargeMode> mItemOnclick;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public PayTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_pay_type;
    }

    public void setOnlinMap(Map<String, Boolean> map) {
        onlinMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final RechargeMode data, State state) {
        // A new listener replaces the old one on every binding, so a recycled view always reports
        // its current row. The listener is called without a null check, so setItemOnclick must
        // come before any row can be tapped.
        holder.getView(R.id.ll_paytype_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mItemOnclick.onItemClick(v, data, position, 0);
            }
        });
        // Objects.equals boxes the literal as an Integer, so a match needs getTeadeType to give an
        // Integer (or int) of equal value. Any other type matches no branch and leaves both
        // layouts and icons as they were.
        if (Objects.equals(data.getTeadeType(), 1)) {
            holder.getView(R.id.layout_click1).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_click2).setVisibility(View.GONE);
            TextView price = (TextView) holder.getView(R.id.layout_text_2);
            price.setText(data.getMoney());

            ImageView im_check = (ImageView) holder.getView(R.id.item_imgchekc_1);
            // The icon follows the model's flag only. Changing the selection means updating
            // isCheck on the models and binding them again.
            if (data.isCheck()) {
                im_check.setImageResource(R.mipmap.icon_cr_check);
            } else {
                im_check.setImageResource(R.mipmap.icon_gray_uncheck);
            }
        } else if (Objects.equals(data.getTeadeType(), 12)) {
            // Types 12 and 13 share layout_click2 and fill it the same way. Only the header icon
            // set on item_image2 differs.
            holder.getView(R.id.layout_click1).setVisibility(View.GONE);
            holder.getView(R.id.layout_click2).setVisibility(View.VISIBLE);
            ImageView im_head = (ImageView) holder.getView(R.id.item_image2);
            im_head.setImageResource(R.mipmap.root_recharge_ic3);
            holder.setText(R.id.layout2_text_1, data.getName());
            ImageView im_check2 = (ImageView) holder.getView(R.id.item_imgchekc_2);
            if (data.isCheck()) {
                im_check2.setImageResource(R.mipmap.icon_cr_check);
            } else {
                im_check2.setImageResource(R.mipmap.icon_gray_uncheck);
            }
        } else if (Objects.equals(data.getTeadeType(), 13)) {
            holder.getView(R.id.layout_click1).setVisibility(View.GONE);
            holder.getView(R.id.layout_click2).setVisibility(View.VISIBLE);
            ImageView im_head = (ImageView) holder.getView(R.id.item_image2);
            im_head.setImageResource(R.mipmap.root_recharge_ic2);
            holder.setText(R.id.layout2_text_1, data.getName());
            ImageView im_check2 = (ImageView) holder.getView(R.id.item_imgchekc_2);
            if (data.isCheck()) {
                im_check2.setImageResource(R.mipmap.icon_cr_check);
            } else {
                im_check2.setImageResource(R.mipmap.icon_gray_uncheck);
            }
        }

    }

    public void setItemOnclick(IRcClickListener<RechargeMode> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
