/*
 * Fills item_user_dl_career rows from UserLevelingCareerModel entries. On each bind handleData
 * looks up five TextViews and copies the game name, score, zone, accept count and level name into
 * them. No click handler is attached in handleData.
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
import com.fenvovio.yuanlian.models.UserLevelingCareerModel;
import com.fenvovio.yuanlian.models.UserSkillsModel;

/**
 * 用户代练生涯列表
 */
public class UserDLCareerListAdapter extends MySimpleStateRvAdapter<UserLevelingCareerModel> {
    private final Context mContext;
    private IRcClickListener<UserSkillsModel> mItemOnclick;

    public UserDLCareerListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_user_dl_career;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleData(MyRvViewHolder holder, final int position, final UserLevelingCareerModel userLevelingCareerModel, State state) {
        // Views are looked up through the holder on every bind. Each cast requires the layout to
        // declare these IDs as TextViews, otherwise a ClassCastException is thrown.
        TextView tv_game_name = ((TextView) holder.getView(R.id.tv_game_name));
        TextView tv_game_level = ((TextView) holder.getView(R.id.tv_game_level));
        TextView tv_order_count = ((TextView) holder.getView(R.id.tv_order_count));
        TextView tv_game_server=((TextView) holder.getView(R.id.tv_game_server));
        TextView tv_settlement_level=((TextView) holder.getView(R.id.tv_settlement_level));

        tv_game_name.setText(userLevelingCareerModel.getGame());
        // The score is shown in the level field and the zone in the server field.
        tv_game_level.setText(userLevelingCareerModel.getScore());
        tv_game_server.setText(userLevelingCareerModel.getZone());
        // Prefixing an empty string turns the count into text, so 12 shows as "12". If a bare int
        // were passed, Android's TextView.setText(int) would treat it as a string resource ID.
        tv_order_count.setText("" +  userLevelingCareerModel.getAcceptCount());
        tv_settlement_level.setText(userLevelingCareerModel.getLevelName());

    }


    /**
     * The listener is typed for UserSkillsModel rather than this adapter's item type. A later call
     * replaces it.
     */
    public void setItemOnclick(IRcClickListener<UserSkillsModel> mOnclick) {
        this.mItemOnclick = mOnclick;
    }
}
