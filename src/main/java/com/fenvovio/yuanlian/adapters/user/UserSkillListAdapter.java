/*
 * Binds UserSkillsModel skills into item_user_skill cards. For each card, handleData writes the
 * game name and shows up to two price rows taken from the skill's unit list. It then picks the
 * background and icon from the game ID and routes taps on tv_order to the listener from
 * setItemOnclick with action code 0. Price-row visibility is set in every branch, so a recycled
 * card does not keep a previous skill's prices.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.UserSkillsModel;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.util.Objects;

/**
 * 用户技能列表
 */
public class UserSkillListAdapter extends MySimpleStateRvAdapter<UserSkillsModel> {
    private final Context mContext;
    private IRcClickListener<UserSkillsModel> mItemOnclick;



    public UserSkillListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_user_skill;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleData(MyRvViewHolder holder, final int position, final UserSkillsModel data, State state) {
        RelativeLayout rl_bg = ((RelativeLayout) holder.getView(R.id.rl_bg));
        CircleImageView iv_pic = ((CircleImageView) holder.getView(R.id.iv_pic));
        TextView tv_game = ((TextView) holder.getView(R.id.tv_game));
        TextView tv_chang = ((TextView) holder.getView(R.id.tv_chang));
        TextView tv_shi = ((TextView) holder.getView(R.id.tv_shi));
        TextView tv_order = ((TextView) holder.getView(R.id.tv_order));
        TextView tv_unit = ((TextView) holder.getView(R.id.tv_unit));
        TextView tv_unit2 = ((TextView) holder.getView(R.id.tv_unit2));
        LinearLayout ll_chang = ((LinearLayout) holder.getView(R.id.ll_chang));
        LinearLayout ll_xs = ((LinearLayout) holder.getView(R.id.ll_xs));

        tv_game.setText(data.getGame());
        // A null unit list hides both price rows. Otherwise the first entry fills ll_chang and the
        // second fills ll_xs, and entries past the second are not shown. For example, a list with
        // one entry priced 20 shows "20" and "钻/" plus its unit, and ll_xs stays hidden.
        if (data.getUserSkillUnit() != null) {
            if (data.getUserSkillUnit().size() > 0) {
                ll_chang.setVisibility(View.VISIBLE);
                // String.valueOf hands setText a string, so the price is never taken as a resource
                // ID.
                tv_chang.setText(String.valueOf(data.getUserSkillUnit().get(0).getPrice()));
                tv_unit.setText("钻/" + data.getUserSkillUnit().get(0).getUnit());
            } else {
                ll_chang.setVisibility(View.GONE);
            }
            if (data.getUserSkillUnit().size() > 1) {
                ll_xs.setVisibility(View.VISIBLE);
                tv_shi.setText(String.valueOf(data.getUserSkillUnit().get(1).getPrice()));
                tv_unit2.setText("钻/" + data.getUserSkillUnit().get(1).getUnit());
            } else {
                ll_xs.setVisibility(View.GONE);
            }
        } else {
            ll_chang.setVisibility(View.GONE);
            ll_xs.setVisibility(View.GONE);
        }

        // Game IDs 100, 156, 107 and 124 each select a matching background and icon pair. Any
        // other ID changes neither resource, so the card keeps what it last displayed or the
        // layout's default. Objects.equals avoids unboxing, so a null ID simply matches nothing.
        if (Objects.equals(data.getGameID(), 100)) {
            rl_bg.setBackgroundResource(R.mipmap.ic_skill_lol_bg);
            iv_pic.setImageResource(R.mipmap.ic_game_lol);
        } else if (Objects.equals(data.getGameID(), 156)) {
            rl_bg.setBackgroundResource(R.mipmap.ic_skill_lolsy_bg);
            iv_pic.setImageResource(R.mipmap.ic_game_lolsy);
        } else if (Objects.equals(data.getGameID(), 107)) {
            rl_bg.setBackgroundResource(R.mipmap.ic_skill_wzry_bg);
            iv_pic.setImageResource(R.mipmap.ic_game_wzry);
        } else if (Objects.equals(data.getGameID(), 124)) {
            rl_bg.setBackgroundResource(R.mipmap.ic_skill_hpjy_bg);
            iv_pic.setImageResource(R.mipmap.ic_game_hpjy);
        }

        // Reassigned on every bind. It passes a null View, the current item, its position and
        // action code 0.
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(null, data, position, 0);
                }
            }
        });
    }


    /**
     * Stores the listener and replaces any earlier one; null makes tv_order taps do nothing.
     */
    public void setItemOnclick(IRcClickListener<UserSkillsModel> mOnclick) {
        this.mItemOnclick = mOnclick;
    }
}
