/*
 * Renders leaderboard rows with rank number, avatar, name, score, gap to the previous entry and,
 * for boards other than type 1, a guild name and an enter-room icon. Ranks "1" to "3" each get
 * their own text color, while other ranks use a plain color and a different icon. Which views show
 * depends on each model's getLeaderboardType. Taps on the enter-room icon and on the avatar go to
 * the listener from setMyClick with codes 1 and 2, so a single callback can tell the two apart.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RankingModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.util.Objects;

public class RankingAdapter extends MySimpleStateRvAdapter<RankingModel> {
    private Activity mContext;
    private int type;

    public RankingAdapter(Activity mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_ranking;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RankingModel data, State state) {
        TextView tv_index = holder.getView(R.id.tv_index);
        ImageView iv_enter_room = holder.getView(R.id.iv_enter_room);
        // Rank is compared as a string, so "1" matches but "01" falls to the default branch. Every
        // branch sets both color and icon, so nothing from an earlier bind of this holder remains.
        if (Objects.equals(data.getRanking(), "1")) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_F27E59));
            iv_enter_room.setImageResource(R.mipmap.ic_cr_ranking_enter_room3);
        } else if (Objects.equals(data.getRanking(), "2")) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_59C3F2));
            iv_enter_room.setImageResource(R.mipmap.ic_cr_ranking_enter_room3);
        } else if (Objects.equals(data.getRanking(), "3")) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_F259E8));
            iv_enter_room.setImageResource(R.mipmap.ic_cr_ranking_enter_room3);
        } else {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_333));
            iv_enter_room.setImageResource(R.mipmap.ic_cr_ranking_enter_room2);
        }
        tv_index.setText(data.getRanking() + "");
        CircleImageView iv_pic = holder.getView(R.id.iv_pic);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_guild_name = holder.getView(R.id.tv_guild_name);
        TextView tv_hot = holder.getView(R.id.tv_hot);
        TextView tv_cj = holder.getView(R.id.tv_cj);
        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, iv_pic, data.getIconUrl(), R.mipmap.cm_default_icon);
        // Names longer than 9 characters are cut to the first 9 plus "...", e.g. a 12-character
        // name shows 9 characters and the ellipsis. A null or empty name shows the user id
        // instead.
        if (data.getNickname() != null && data.getNickname().length() > 9) {
            tv_name.setText(data.getNickname().substring(0, 9) + "...");
        } else if (data.getNickname() != null && !Objects.equals(data.getNickname(), "")) {
            tv_name.setText("" + data.getNickname());
        } else {
            tv_name.setText("" + data.getUserId());
        }
        tv_hot.setText(data.getNumber() + "");
        // A gap of 0 leaves the field blank. Any other value is shown after the literal prefix,
        // e.g. 50 gives "距上一名50".
        if (data.getPrevious() == 0) {
            tv_cj.setText("");
        } else {
            tv_cj.setText("距上一名" + data.getPrevious());
        }
        // Type 1 hides the guild name and the enter-room icon; any other type shows both and sets
        // the guild text. A view set to GONE receives no taps, so the icon's handler only fires
        // for those other types.
        if (data.getLeaderboardType() == 1) {
            iv_enter_room.setVisibility(View.GONE);
            tv_guild_name.setVisibility(View.GONE);
        } else {
            iv_enter_room.setVisibility(View.VISIBLE);
            tv_guild_name.setVisibility(View.VISIBLE);
            if (data.getGuildName() != null && data.getGuildName().length() > 9) {
                tv_guild_name.setText(data.getGuildName().substring(0, 9) + "...");
            } else {
                // Objects.toString turns a null guild name into an empty string rather than
                // "null".
                tv_guild_name.setText(Objects.toString(data.getGuildName(), ""));
            }
        }
        // Action code 1 marks a tap on the enter-room icon.
        holder.getView(R.id.iv_enter_room).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onItemClick(v, data, position, 1);
                }
            }
        });
        // Action code 2 marks a tap on the avatar.
        iv_pic.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onItemClick(v, data, position, 2);
                }
            }
        });
    }

    /**
     * Shared by both tap handlers and read at tap time; while null, taps are ignored.
     */
    private IRcClickListener<RankingModel> mClick;

    public void setMyClick(IRcClickListener<RankingModel> mClick) {
        this.mClick = mClick;
    }
}
