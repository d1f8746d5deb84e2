/*
 * Shows UserSkillsModel entries in item_user_pl_career rows with the game name, the game level and
 * a fan count. The fan count is kept on the adapter, so every row displays the same value.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.UserSkillsModel;

/**
 * 用户陪练职业列表
 */
public class UserPLCareerListAdapter extends MySimpleStateRvAdapter<UserSkillsModel> {
    private final Context mContext;
    private IRcClickListener<UserSkillsModel> mItemOnclick;

    /**
     * Fan count shared by every row. setFans only changes the field, so rows that are already
     * bound keep the old number until they are bound again.
     */
    public int fans = 0;
    public void setFans(int fans) {
        this.fans = fans;
    }

    public UserPLCareerListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_user_pl_career;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleData(MyRvViewHolder holder, final int position, final UserSkillsModel userSkillsModel, State state) {
        TextView tv_accompany_game_name = ((TextView) holder.getView(R.id.tv_accompany_game_name));
        TextView tv_accompany_game_level = ((TextView) holder.getView(R.id.tv_accompany_game_level));
        TextView tv_fans = ((TextView) holder.getView(R.id.tv_fans));

        tv_accompany_game_name.setText(userSkillsModel.getGame());
        tv_accompany_game_level.setText(userSkillsModel.getGameLevel());
        // Concatenating with an empty string passes text rather than an int, so 0 shows as "0"
        // instead of being read as a resource ID by setText.
        tv_fans.setText("" + fans);
    }

    
    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setItemOnclick(IRcClickListener<UserSkillsModel> mOnclick) {
        this.mItemOnclick = mOnclick;
    }
}
