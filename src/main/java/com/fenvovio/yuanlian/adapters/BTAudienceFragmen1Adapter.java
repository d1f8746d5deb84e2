/*
 * Binds voice-room seat requests into rows showing the requester's avatar, the seat asked for and
 * an action button. Tapping the button of an unhandled request reports the seat and its position
 * to the listener set with setMyClick.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class BTAudienceFragmen1Adapter extends MySimpleStateRvAdapter<VoiceRoomSeat> {

    private Fragment mContext;
    private MyClickListener<VoiceRoomSeat> mClick;

    public BTAudienceFragmen1Adapter(Fragment mContext) {
        this.mContext=mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_btv_audience_fragment;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, VoiceRoomSeat data, State state) {
        TextView view = holder.getView(R.id.title);
        ImageView item_image = holder.getView(R.id.item_image);
        ImageLoadUtils.loadImage_fragment_error(mContext,data.getUser().getAvatar(),item_image,R.mipmap.app_icon);
        TextView title_pleas = holder.getView(R.id.title_pleas);
        // Index 0 is shown as the guest seat, and any other index by its number; for example,
        // index 3 gives "申请3号麦位".
        if (data.getIndex() == 0){
            title_pleas.setText("申请上嘉宾位");
        }else {
            title_pleas.setText("申请" + data.getIndex() + "号麦位");
        }
        TextView title3 = holder.getView(R.id.title3);
        // Reason 0 leaves the button enabled as "同意". Any other value shows it as handled and
        // disables it, and a disabled view does not deliver clicks to the listener below.
        if (data.getReason() == 0){
            title3.setText("同意");
            title3.setEnabled(true);
        }else {
            title3.setText("已经处理");
            title3.setEnabled(false);
        }
        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClick stays null until setMyClick is called, so taps before then are ignored.
                if (mClick != null){
                    mClick.onClick(data,position);
                }
            }
        });
    }

    public void setMyClick(MyClickListener<VoiceRoomSeat> mClick) {
        this.mClick = mClick;
    }
}
