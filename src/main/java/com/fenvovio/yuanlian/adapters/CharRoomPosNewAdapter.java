/*
 * Binds voice-room mic seats into RoomHeadView2 cells hosted by a Fragment. Each cell is reset to
 * its numbered seat label, then shows the user's nickname and avatar when the seat is occupied.
 * Otherwise the cell returns to its initial look, with mode 4 for status 3 and mode 3 for all
 * other cases. Clicks are forwarded to the listener together with the seat and its position.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.opensource.svgaplayer.SVGAParser;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.JcRecycleViewListener;
import com.fenvovio.yuanlian.view.RoomHeadView2;

public class CharRoomPosNewAdapter extends MySimpleStateRvAdapter<VoiceRoomSeat> {
    private JcRecycleViewListener<VoiceRoomSeat> mClick;
    private Fragment mContext;
    private boolean[] ischar;
    private SVGAParser parser;

    public CharRoomPosNewAdapter(Fragment mContext) {
        this.mContext = mContext;
        ischar = new boolean[8];
        for (int i = 0; i < 8; i++) {
            ischar[i] = false;
        }
        parser = new SVGAParser(mContext.getContext());
    }

    @Override
    public void onViewRecycled(MyRvViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Only logs the attach; the superclass method is not called here.
     */
    @Override
    public void onViewAttachedToWindow(MyRvViewHolder holder) {
        JcLog.d("dddds","onViewAttachedToWindow");
    }

    /**
     * Indexes outside 0 to 7 are ignored. A valid call stores the flag and rebinds that row.
     */
    public void setSeatIsChar(boolean isc, int index) {
        if (index < 0 || index > 7) {
            return;
        }
        ischar[index] = isc;
        notifyItemChanged(index);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_char_room_po_new;
    }

    /**
     * Number, yb badge and seat type are reset on every bind because holders are reused across
     * seats.
     */
    @Override
    public void handleData(MyRvViewHolder holder, int position, VoiceRoomSeat data, State state) {
        RoomHeadView2 room_head_view1 = (RoomHeadView2) holder.getView(R.id.room_head_view1);
        room_head_view1.setVisiNum(View.GONE);
        room_head_view1.setVisiYb(View.GONE);
        room_head_view1.setSeattype(3);
        room_head_view1.setName(getIntStr(position) + "麦", "");

        // Same occupied test as the other seat adapter: there must be a user, and the status must
        // not be 0, 1, 3 or 4.
        if (data != null && data.getUser() != null && data.getStatus() != 3 &&
                data.getStatus() != 4 && data.getStatus() != 0 && data.getStatus() != 1) {
            room_head_view1.setName(data.getUser().getNick(), "");
            room_head_view1.setHeadapater_fragment(data.getUser().avatar, mContext);

        } else if (data.getStatus() == 3) {
            room_head_view1.backInitView(getIntStr(position) + "麦", 4);
        } else {
            room_head_view1.backInitView(getIntStr(position) + "麦", 3);
        }

        // The listener captures this bind's data and position.
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onMyClick(data, position);
                }
            }
        });
    }


    /**
     * Maps indexes 0 to 7 to the Chinese numerals one to eight. Other indexes get the
     * waiting-for-mic text.
     */
    public String getIntStr(int i) {
        String srt = "等待上麦";
        if (i == 0) {
            srt = "一";
        } else if (i == 1) {
            srt = "二";
        } else if (i == 2) {
            srt = "三";
        } else if (i == 3) {
            srt = "四";
        } else if (i == 4) {
            srt = "五";
        } else if (i == 5) {
            srt = "六";
        } else if (i == 6) {
            srt = "七";
        } else if (i == 7) {
            srt = "八";
        }
        return srt;
    }

    /**
     * Replaces a single seat and refreshes only that row. Null models and out-of-range positions
     * are skipped.
     */
    public void updateItem(int position, VoiceRoomSeat model) {
        if (model == null || position < 0 || position >= lists.size()) {
            return;
        }
        lists.set(position, model);
        notifyItemChanged(position);
    }

    public void setMyClick(JcRecycleViewListener<VoiceRoomSeat> click) {
        this.mClick = click;
    }

}
