/*
 * Binds a ranked list of GiftWallContributionModel entries to item_gift_wall_contribution rows,
 * with the rank taken from the adapter position. The top three positions get a medal image and a
 * shared highlight background, and later ones get a number label and a plain background. Entries
 * flagged as hidden swap the contributor details for a placeholder block.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.GiftWallContributionModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.wight.CircleImageView;

public class RoomGiftWallContributionAdapter extends MySimpleStateRvAdapter<GiftWallContributionModel> {
    private final Fragment mContext;
    private IRcClickListener<FollowModle> mItemOnclick;

    public RoomGiftWallContributionAdapter(Fragment context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_gift_wall_contribution;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, GiftWallContributionModel data, State state) {
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        TextView tv_index = holder.getView(R.id.tv_index);
        ImageView iv_index = holder.getView(R.id.iv_index);
        RelativeLayout rl_info = holder.getView(R.id.rl_info);
        RelativeLayout rl_yc = holder.getView(R.id.rl_yc);
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_price = holder.getView(R.id.tv_price);

        // Rank depends only on position: positions 0, 1 and 2 show medal images 1 to 3, and from
        // position 3 the label shows position plus one, so position 3 shows "4". Every branch sets
        // both index views and the background because a recycled row may carry another rank's
        // state.
        if (position == 0) {
            tv_index.setVisibility(View.GONE);
            iv_index.setVisibility(View.VISIBLE);
            iv_index.setImageResource(R.mipmap.bg_cr_gift_wall_con_1);
            ll_item.setBackgroundResource(R.mipmap.bg_cr_gift_wall_con);
        } else if (position == 1) {
            tv_index.setVisibility(View.GONE);
            iv_index.setVisibility(View.VISIBLE);
            iv_index.setImageResource(R.mipmap.bg_cr_gift_wall_con_2);
            ll_item.setBackgroundResource(R.mipmap.bg_cr_gift_wall_con);
        } else if (position == 2) {
            tv_index.setVisibility(View.GONE);
            iv_index.setVisibility(View.VISIBLE);
            iv_index.setImageResource(R.mipmap.bg_cr_gift_wall_con_3);
            ll_item.setBackgroundResource(R.mipmap.bg_cr_gift_wall_con);
        } else {
            tv_index.setVisibility(View.VISIBLE);
            iv_index.setVisibility(View.GONE);
            tv_index.setText("" + (position + 1));
            ll_item.setBackgroundResource(R.drawable.bg_cr_gift_wall_con_item);
        }

        // When isDevoteHidden is true, rl_info is hidden and rl_yc shown, and the avatar, name and
        // counts are not rebound, so they keep what the recycled row last held while out of view.
        if (data.isDevoteHidden()) {
            rl_info.setVisibility(View.GONE);
            rl_yc.setVisibility(View.VISIBLE);
        } else {
            rl_info.setVisibility(View.VISIBLE);
            rl_yc.setVisibility(View.GONE);
            LoadLocalImageUtil.setUrlImg_Fragment_erro(mContext, iv_head, data.getIconUrl(), R.mipmap.cm_default_icon);
            // Concatenating with an empty string turns the name and the numeric counts into text
            // for the labels.
            tv_name.setText("" + data.getNickname());
            tv_count.setText("" + data.getGiftCnt());
            tv_price.setText("" + data.getDiamondCnt());
        }
    }

    public void setItemOnclick(IRcClickListener<FollowModle> mOnclick) {
        mItemOnclick = mOnclick;
    }

}
