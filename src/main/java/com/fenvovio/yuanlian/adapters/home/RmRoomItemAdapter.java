/*
 * Renders one room card per RoomInfoModel: cover image, host nickname, room name, a type tag, a
 * naming label, room number, heat and an animated GIF. A tap on the card goes to the listener set
 * through setMyClick. It can be built around a Fragment or an Activity, and only one of the two
 * context fields is set. Each image load and the colour lookup test which one is non-null.
 */
package com.fenvovio.yuanlian.adapters.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.view.RoundImageView;

import java.util.Objects;

public class RmRoomItemAdapter extends MySimpleStateRvAdapter<RoomInfoModel> {
    /**
     * Exactly one of these two is set, by whichever constructor ran; the other stays null and the
     * branches below depend on that.
     */
    private Fragment mContext;
    private Activity maContext;

    private IRcClickListener<RoomInfoModel> mClick;

    public RmRoomItemAdapter(Fragment mContext) {
        this.mContext = mContext;
    }

    public RmRoomItemAdapter(Activity mContext) {
        this.maContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_db_order2;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final RoomInfoModel data, State state) {

        TextView title = (TextView) holder.getView(R.id.title);
        TextView tv_gm = (TextView) holder.getView(R.id.tv_gm);
        RoundImageView item_image = (RoundImageView) holder.getView(R.id.item_image);
        ImageView iv_yb = (ImageView) holder.getView(R.id.iv_yb);
        // When the fragment is set, loads are bound to it; color_261B3B is the placeholder shown
        // until the image url loads.
        if (mContext != null) {
            LoadLocalImageUtil.setUrlImg_Fragment_placeholder(mContext, item_image, data.getImg(), R.color.color_261B3B);
        } else {
            LoadLocalImageUtil.setUrlImg_Activity_placeholder(maContext, item_image, data.getImg(), R.color.color_261B3B);
        }

        TextView title2 = (TextView) holder.getView(R.id.title2);
        //主持:
        title2.setText("" + data.getHostNickname());
        title.setText("" + data.getChatRoomName());


        TextView title4 = (TextView) holder.getView(R.id.title4);
        // The colour lookup needs a Context: the activity if present, otherwise the fragment's
        // getContext(), which returns null while the fragment is not attached.
        Context sc = null;
        if (maContext != null) {
            sc = maContext;
        } else {
            sc = mContext.getContext();
        }
        // Type 1 shows "派单" in color_FEAA3D; every other value, including 0, falls through to "娱乐"
        // in color_FE3D78.
        if (data.getType() == 1) {
            title4.setText("派单");
            title4.setTextColor(ContextCompat.getColor(sc, R.color.color_FEAA3D));
        } else {
            title4.setText("娱乐");
            title4.setTextColor(ContextCompat.getColor(sc, R.color.color_FE3D78));
        }

        // A null or empty naming shows the fallback "暂无冠名" instead of a blank label.
        if (data.getNaming() != null && !Objects.equals("", data.getNaming())) {
            tv_gm.setText(data.getNaming());
        } else {
            tv_gm.setText("暂无冠名");
        }


        TextView text3 = (TextView) holder.getView(R.id.text3);
        // The room number is prefixed with "房间号:", e.g. id 1024 shows "房间号:1024".
        text3.setText("房间号:" + data.getId());

        TextView zx_text = (TextView) holder.getView(R.id.zx_text);
        String zxString = "" + data.getHeat();
        zx_text.setText(zxString);

        if (mContext != null) {
            // Glide.with on the fragment or activity ties the GIF load to that host's lifecycle.
            Glide.with(mContext).asGif().load(R.mipmap.ic_cr_yb2).into(iv_yb);
        } else {
            Glide.with(maContext).asGif().load(R.mipmap.ic_cr_yb2).into(iv_yb);
        }

        // The handler captures this bind's data and position and reports them with group 0;
        // rebinding a recycled holder replaces the handler, so a tap reports the item currently
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onItemClick(holder.itemView, data, 0, position);
                }
            }
        });
    }


    public void setMyClick(IRcClickListener<RoomInfoModel> click) {
        mClick = click;
    }
}
