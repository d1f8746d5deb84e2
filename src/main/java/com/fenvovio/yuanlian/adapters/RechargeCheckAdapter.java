/*
 * Lays out recharge options as a single-choice list, built from maps keyed by title, title2 and
 * money. The row whose position matches the shared State is highlighted. Tapping a row passes the
 * option's money value to the listener, then moves the selection and redraws the list.
 */
package com.fenvovio.yuanlian.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

import java.util.Map;
import java.util.Objects;

public class RechargeCheckAdapter extends MySimpleStateRvAdapter<Map<String, Object>> {
    private Context mContext;
    private MyClickListener<Integer> mClick;
    private DisplayImageOptions options;

    public RechargeCheckAdapter(Context mContext) {
        this.mContext = mContext;
        options = new Util().getDisplayImageOptions();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_roomrecharge_check;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, Map<String, Object> data, State state) {
        TextView content = holder.getView(R.id.text);
        // Appending an empty string turns whatever object is stored under title into its text
        // form.
        content.setText(data.get("title") + "");

        ImageView iv_lb2 = holder.getView(R.id.iv_lb2);
        TextView text2 = holder.getView(R.id.text2);
        text2.setText(data.get("title2") + "");
        // Objects.equals matches only a String equal to "60" or "980". A title stored as a number,
        // such as Integer 60, does not show iv_lb2.
        if (Objects.equals(data.get("title"), "60") || Objects.equals(data.get("title"), "980")) {
            iv_lb2.setVisibility(View.VISIBLE);
        } else {
            iv_lb2.setVisibility(View.GONE);
        }

        RelativeLayout layout1 = holder.getView(R.id.layout1);
        int checkID = state.getPos();
        if (checkID == position) {
            layout1.setBackgroundResource(R.drawable.recharge_chece_item_bg1);
        } else {
            layout1.setBackgroundResource(R.drawable.recharge_chece_item_bg0);
        }
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick != null) {
                    // The money entry must hold an Integer, because the cast unboxes it. A missing
                    // key, or another type such as Long, throws when the row is tapped. The value
                    // is read only when a listener is set.
                    int money = (int) data.get("money");
                    mClick.onClick(money, position);
                }
                state.setPos(position);
                notifyDataSetChanged();
            }
        });
    }

    public void setMyClick(MyClickListener<Integer> mClick) {
        this.mClick = mClick;
    }
}
