/*
 * Binds MusicModel tracks to item_room_music_add rows for picking songs, each with a check icon,
 * title, artist and duration. Tapping the icon flips the model's check flag and swaps the icon in
 * place, so the selection is kept on the items themselves and needs no rebind.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.MusicModel;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class RoomMusicAddAdapter extends MySimpleStateRvAdapter<MusicModel> {
    private final Fragment mContext;
    private IRcClickListener<RoomOrderModel> mItemOnclick;
    private Map<String, Boolean> onlinMap = new HashMap<>();

    public RoomMusicAddAdapter(Fragment context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_music_add;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, MusicModel data, State state) {
        ImageView cb_check = holder.getView(R.id.cb_check);
        // The icon is set from the model on every bind, so a recycled row shows this item's
        // choice, not the previous one's.
        if (data.isCheck()) {
            cb_check.setImageResource(R.mipmap.ic_cr_music_check);
        } else {
            cb_check.setImageResource(R.mipmap.ic_cr_music_uncheck);
        }
        holder.setText(R.id.tv_name, data.getTitle());
        // A null artist shows the artist label with a fallback meaning none.
        if (data.getArtist() != null) {
            holder.setText(R.id.tv_gs, "歌手：" + data.getArtist());
        } else {
            holder.setText(R.id.tv_gs,  "歌手：无" );
        }
        // The duration is divided by 1000 before formatting, so it is taken as milliseconds;
        // 215000 becomes 215 and is formatted by TimeUtil.getMMSSTime.
        holder.setText(R.id.tv_time, TimeUtil.getMMSSTime(data.getDuration()/1000));

        // Toggles the flag on the item captured at bind and updates the icon directly, without
        // notifying the adapter.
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

    public void setItemOnclick(IRcClickListener<RoomOrderModel> mOnclick) {
        mItemOnclick = mOnclick;
    }

}
