/*
 * Shows the reward items of a first-recharge pack: each row gets an image loaded through the
 * hosting Fragment, a name, and a duration such as "x7天". The first three positions use a
 * different name background from the rest.
 */
package com.fenvovio.yuanlian.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcPicClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.YqmModel;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class FirstRechargeGoodsAdapter extends MySimpleStateRvAdapter<YqmModel> {
    private IRcPicClickListener<YqmModel> mOnClick;
    private final Fragment mContext;

    public FirstRechargeGoodsAdapter(Fragment mContext) {
        this.mContext = mContext;
    }

    public void setItemClick(IRcPicClickListener<YqmModel> click) {
        this.mOnClick = click;
    }
    @Override
    public int layoutId(int viewType) {
        return R.layout.item_first_recharge_goods;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, YqmModel data, State state) {
        ImageView iv_dress = (ImageView) holder.getView(R.id.iv_dress);
        TextView tv_dress = (TextView) holder.getView(R.id.tv_dress);
        TextView tv_size = (TextView) holder.getView(R.id.tv_size);
        // Loading through the Fragment ties the image request to that Fragment.
        ImageLoadUtils.loadImage_fragment(mContext, data.getImgUrl(), iv_dress);
        tv_dress.setText("" + data.getName());
        tv_size.setText("x" + data.getAvailableDays() + "天");
        // Positions 0, 1 and 2 get the name2 background. Position 3 onward gets the other one.
        if (position > 2) {
            tv_dress.setBackgroundResource(R.drawable.bg_cr_first_recharge_goods_name);
        } else {
            tv_dress.setBackgroundResource(R.drawable.bg_cr_first_recharge_goods_name2);
        }

    }

}
