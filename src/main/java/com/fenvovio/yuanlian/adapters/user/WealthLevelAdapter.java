/*
 * Binds each wealth-level entry into an item_wealth_level row. It hides or shows a lock overlay
 * and labels the grade as unlocked or locked, from the entry's unlock flag. It then loads the
 * level icon through LoadLocalImageUtil, with a default icon as fallback. The display options are
 * built once in the constructor, not on every bind.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.WealthLevelModel;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.Util;

public class WealthLevelAdapter extends MySimpleStateRvAdapter<WealthLevelModel> {
    private MyClickListener<Integer> mClick;
    private DisplayImageOptions options;
    private Context mContext;

    public WealthLevelAdapter(Context mContext) {
        this.mContext = mContext;
        options = new Util().getDisplayImageOptions();
    }

    public int layoutId(int viewType) {
        return R.layout.item_wealth_level;
    }

    public void handleData(MyRvViewHolder holder, final int position, final WealthLevelModel data, State state) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_is_unlock = holder.getView(R.id.tv_is_unlock);
        ImageView iv_level = holder.getView(R.id.iv_level);
        // Unlocked rows hide rl_lb and append "已解锁" to the grade name; locked rows show rl_lb and
        // append "解锁" instead.
        if (data.isUnLock()) {
            //unlock
            holder.getView(R.id.rl_lb).setVisibility(View.GONE);
            tv_is_unlock.setText(data.getGradeName() + "已解锁");
        } else {
            //lock
            holder.getView(R.id.rl_lb).setVisibility(View.VISIBLE);
            tv_is_unlock.setText(data.getGradeName() + "解锁");
        }
        tv_name.setText(data.getName());
        // The stored context is cast to Activity here, so this adapter must be built with an
        // Activity; any other Context throws ClassCastException on the first bind.
        LoadLocalImageUtil.setUrlImg_Activity_erro((Activity) mContext, iv_level, data.getImg(), R.mipmap.cm_default_icon);
    }

    public void setMyClick(MyClickListener<Integer> itemClick) {
        mClick = itemClick;
    }
}
