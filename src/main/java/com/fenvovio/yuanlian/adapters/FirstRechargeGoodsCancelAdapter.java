/*
 * Shows the items a user would give up from a first-recharge pack. Each row gets an image and a
 * category label taken from the prefix of the item's value code.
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

public class FirstRechargeGoodsCancelAdapter extends MySimpleStateRvAdapter<YqmModel> {
    private IRcPicClickListener<YqmModel> mOnClick;
    private final Fragment mContext;

    public FirstRechargeGoodsCancelAdapter(Fragment mContext) {
        this.mContext = mContext;
    }

    public void setItemClick(IRcPicClickListener<YqmModel> click) {
        this.mOnClick = click;
    }
    @Override
    public int layoutId(int viewType) {
        return R.layout.item_first_recharge_goods_cancel;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, YqmModel data, State state) {
        ImageView iv_dress = (ImageView) holder.getView(R.id.iv_dress);
        TextView tv_dress = (TextView) holder.getView(R.id.tv_dress);
        ImageLoadUtils.loadImage_fragment(mContext, data.getImgUrl(), iv_dress);

        // Each prefix maps to one category label, for example "yb-" to the mic sound-wave label.
        // If the value is null or matches no prefix, the text is not set, so a recycled row keeps
        // its old label.
        if (data.getValue() != null) {
            if (data.getValue().startsWith("mk-")) {
                tv_dress.setText("麦位框");
            } else if (data.getValue().startsWith("yb-")) {
                tv_dress.setText("麦位音波");
            } else if (data.getValue().startsWith("jc-")) {
                tv_dress.setText("入场特效");
            } else if (data.getValue().startsWith("dh-")) {
                tv_dress.setText("入场动画");
            } else if (data.getValue().startsWith("tx-")) {
                tv_dress.setText("头像框");
            } else if (data.getValue().startsWith("xz-")) {
                tv_dress.setText("勋章挂件");
            } else if (data.getValue().startsWith("lt-")) {
                tv_dress.setText("聊天气泡");
            } else if (data.getValue().startsWith("mp-")) {
                tv_dress.setText("个人名牌");
            }
        }
    }

}
