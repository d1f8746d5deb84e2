/*
 * Binds MusicModel tracks to item_room_music_play rows in a playlist, each with a playing marker,
 * title, artist, duration and a check icon that only appears in remove mode. A row tap sends
 * action code 1 and a long press sends 2 to the listener from setItemOnclick. Tapping the check
 * icon toggles the item's check flag in place. setShowRemove changes the mode without notifying,
 * so it takes effect when rows are next bound.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.MusicModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class RoomMusicPlayAdapter extends MySimpleStateRvAdapter<MusicModel> {
    private final Fragment mContext;
    private IRcClickListener<MusicModel> mItemOnclick;
    private Map<String, Boolean> onlinMap = new HashMap<>();

    public RoomMusicPlayAdapter(Fragment context) {
        mContext = context;
    }

    /**
     * When true, rows show the check icon for choosing tracks to remove.
     */
    private boolean isShowRemove = false;

    /**
     * Only stores the flag; rows already on screen keep their look until they are rebound.
     */
    public void setShowRemove(boolean isShow) {
        isShowRemove = isShow;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_music_play;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, MusicModel data, State state) {
        ImageView cb_check = holder.getView(R.id.cb_check);
        ImageView iv_play = holder.getView(R.id.iv_play);
        // In remove mode the icon mirrors the item's check flag; otherwise it is hidden and the
        // flag is left unchanged.
        if (isShowRemove) {
            cb_check.setVisibility(View.VISIBLE);
            if (data.isCheck()) {
                cb_check.setImageResource(R.mipmap.ic_cr_music_check);
            } else {
                cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
            }
        } else {
            cb_check.setVisibility(View.GONE);
        }

        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        // The marker follows each item's isPlaying flag, which this adapter reads but never
        // changes.
        if (data.isPlaying()) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, data.getTitle());
        if (data.getArtist() != null) {
            holder.setText(R.id.tv_gs, "歌手：" + data.getArtist());
        } else {
            holder.setText(R.id.tv_gs, "歌手：无");
        }
        // Duration is taken as milliseconds and divided by 1000 before formatting, as in the add
        // list.
        holder.setText(R.id.tv_time, TimeUtil.getMMSSTime(data.getDuration() / 1000));


        // A long press sends action code 2 with the item and the position captured at bind.
        rl_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(view, data, position, 2);
                }

                // Returning true consumes the long press, so no normal click follows on release.
                return true;
            }
        });
        // A normal tap sends action code 1; with no listener set, it does nothing.
        rl_item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 1);
                }
            }
        });

        // Flips the captured item's check flag and swaps the icon in place without notifying the
        // adapter.
        cb_check.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (data.isCheck()) {
                    data.setCheck(false);
                    cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
                } else {
                    data.setCheck(true);
                    cb_check.setImageResource(R.mipmap.ic_cr_music_check);
                }
            }
        });
    }

    public void setItemOnclick(IRcClickListener<MusicModel> mOnclick) {
        mItemOnclick = mOnclick;
    }

}
