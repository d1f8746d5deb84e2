/*
 * Renders a single-choice list of DressSkuModel options. Each row shows the option's specification
 * value as a count, a matching lucky-coupon bonus and the price in diamonds. The selected row is
 * whichever position the shared State holds. Tapping a row reports the option to the listener,
 * moves the selection there and redraws the list so the old and new rows swap styling.
 */
package com.fenvovio.yuanlian.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressSkuModel;
import com.fenvovio.yuanlian.models.State;

public class LuckyTurntableSkuCheckAdapter extends MySimpleStateRvAdapter<DressSkuModel> {
    private Context mContext;
    private MyClickListener<DressSkuModel> mClick;

    public LuckyTurntableSkuCheckAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_lucky_turntable_sku_check;
    }

    @Override
    public void handleData(final MyRvViewHolder holder, final int position, DressSkuModel data, State state) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data.getSpecificationValue() + "个");
        TextView tv_zs = holder.getView(R.id.tv_zs);
        TextView tv_xj = holder.getView(R.id.tv_xj);

        tv_zs.setText("赠送" + data.getSpecificationValue() + "张幸运券");
        tv_xj.setText(data.getActualPrice() + "钻");

        RelativeLayout layout1 = holder.getView(R.id.layout1);
        // Selection is tracked by position, not by item. Inserting or removing rows therefore
        // shifts which option appears selected unless the State is updated as well.
        int checkID = state.getPos();
        if (checkID == position) {
            layout1.setBackgroundResource(R.drawable.bg_cr_dress_sku_check);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_44D7FF));
        } else {
            layout1.setBackgroundResource(R.drawable.bg_cr_dress_sku_uncheck);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
        View tv1 = holder.getView(R.id.tv1);
        // Only the final row shows tv1. With three options, position 2 is the one that shows it.
        if (position == getLists().size() - 1) {
            tv1.setVisibility(View.VISIBLE);
        } else {
            tv1.setVisibility(View.GONE);
        }
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick != null) {
                    // The listener runs before the State is updated, so the stored selection still
                    // holds the previous position while it runs.
                    mClick.onClick(data, position);
                }
                state.setPos(position);
                // A full refresh is needed because both the previously selected row and the tapped
                // row must be rebound to swap their background and text color.
                notifyDataSetChanged();
            }
        });
    }

    public void setMyClick(MyClickListener<DressSkuModel> mClick) {
        this.mClick = mClick;
    }
}
