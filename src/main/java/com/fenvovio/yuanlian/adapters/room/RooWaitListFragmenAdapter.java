/*
 * Lists voice-room seat requests as rows showing the requester's nickname, avatar, level badge and
 * the kind of seat asked for, plus an approve button for admins. The button's visibility comes
 * from the isAdmin flag set through setAdmin and is applied on each bind. Its text and enabled
 * state come from the seat's reason value. A tap on the button calls the listener from setMyClick
 * with this row's seat, 0, and the row position as the last argument.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.Util;

public class RooWaitListFragmenAdapter extends MySimpleStateRvAdapter<VoiceRoomSeat> {
    /**
     * Only read while binding, so rows must be bound again before a change shows.
     */
    private boolean isAdmin = false;
    private Fragment mContext;

    public RooWaitListFragmenAdapter(Fragment mContext) {
        this.mContext = mContext;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_btv_audience_fragment;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, VoiceRoomSeat data, State state) {
        TextView content = holder.getView(R.id.title);
        ImageView item_image = holder.getView(R.id.item_image);
        ImageView image2 = holder.getView(R.id.image2);
        // A null seat, or a seat with no user, shows blank text, the app icon and no badge, so
        // nothing from a previous bind is left on the row.
        if (data != null && data.getUser() != null) {
            content.setText(Util.filterNullString(data.getUser().getNick()));
            ImageLoadUtils.loadImage_fragment_error(mContext, data.getUser().getAvatar(), item_image, R.mipmap.app_icon);
            // A grade image id of 0 is treated as no badge and hides the view. Otherwise the same
            // lookup runs again to set the image.
            if (GradeUtils.getGradeImageId(data.getUser().getUserLevel()) != 0) {
                image2.setVisibility(View.VISIBLE);
                image2.setImageResource(GradeUtils.getGradeImageId(data.getUser().getUserLevel()));
            } else {
                image2.setVisibility(View.GONE);
            }
        } else {
            content.setText("");
            item_image.setImageResource(R.mipmap.app_icon);
            image2.setVisibility(View.GONE);
        }
        TextView title_pleas = holder.getView(R.id.title_pleas);
        // Index 0 is labeled as a guest-seat request. Any other index, or a null seat, is labeled
        // as an ordinary seat request.
        if (data != null && data.getIndex() == 0) {
            title_pleas.setText("申请上嘉宾位");
        } else {
            title_pleas.setText("申请麦位");
        }

        TextView title3 = holder.getView(R.id.title3);
        title3.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        // Reason 0 leaves the button enabled with the approve text. Any other reason, or a null
        // seat, shows the handled text and disables the button, so it no longer delivers clicks.
        if (data != null && data.getReason() == 0) {
            title3.setText("同意");
            title3.setEnabled(true);
        } else {
            title3.setText("已经处理");
            title3.setEnabled(false);
        }

        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    // The row position is passed as the last argument, after a fixed 0.
                    mClick.onItemClick(v, data, 0, position);
                }
            }
        });
    }

    private IRcClickListener<VoiceRoomSeat> mClick;

    public void setMyClick(IRcClickListener<VoiceRoomSeat> mClick) {
        this.mClick = mClick;
    }
}
