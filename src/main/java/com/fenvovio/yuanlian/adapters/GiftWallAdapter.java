/*
 * Shows a user's gift wall as a grid of gifts, each with its image, name, price in diamonds and
 * the count received. Gifts with no count are covered by a lock overlay.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.GiftWallModel;
import com.fenvovio.yuanlian.models.RankingModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

public class GiftWallAdapter extends MySimpleStateRvAdapter<GiftWallModel> {
    private IRcClickListener<RankingModel> mClick;
    private Activity mContext;

    public GiftWallAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_gift_wall;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, GiftWallModel data, State state) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_size = (TextView) holder.getView(R.id.tv_size);
        ImageView iv_gift = (ImageView) holder.getView(R.id.iv_gift);
        RelativeLayout rl_lock = (RelativeLayout) holder.getView(R.id.rl_lock);
        // If the image cannot be loaded, the default icon is shown instead.
        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, iv_gift, data.getImgUrl(), R.mipmap.cm_default_icon);
        tv_name.setText("" + data.getGiftName());
        tv_price.setText(data.getDiamondCnt() + "钻");
        tv_size.setText(data.getGiftCnt() + "个");

        // A count of zero or less shows the lock overlay. A count of 1 or more hides it.
        if (data.getGiftCnt() > 0) {
            rl_lock.setVisibility(View.GONE);
        } else {
            rl_lock.setVisibility(View.VISIBLE);
        }
    }


    public void setMyClick(IRcClickListener<RankingModel> click) {
        this.mClick = click;
    }
}
