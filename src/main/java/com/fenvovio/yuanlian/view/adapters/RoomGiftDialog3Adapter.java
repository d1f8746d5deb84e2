/*
 * Shows backpack items with name, image, a usage badge and a status or count line, and highlights
 * the item at curren_index. Each bind picks the badge from getTypeOfUse and the status line from
 * getStatus. A tap sends the item model and position to the setMyClick callback, and the caller
 * moves the highlight with setCurrenIndex.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.MyBackpackModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

public class RoomGiftDialog3Adapter extends MySimpleStateRvAdapter<MyBackpackModel> {

    /**
     * -1 leaves every item unhighlighted until setCurrenIndex is called.
     */
    private int curren_index = -1;
    private Fragment mContext;

    private MyClickListener<MyBackpackModel> mClick;//点击事件

    public RoomGiftDialog3Adapter(Fragment context) {
        this.mContext = context;
    }

    public int getCurren_index() {
        return curren_index;
    }

    public void setCurrenIndex(int curren_index) {
        this.curren_index = curren_index;
        // Rebinds all rows so the previous highlight is cleared too.
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_giftdialog3;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final MyBackpackModel data, State state) {
        ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.layout);
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        TextView text = (TextView) holder.getView(R.id.text);
        TextView text2 = (TextView) holder.getView(R.id.text2);
        TextView text3 = (TextView) holder.getView(R.id.text3);
        LoadLocalImageUtil.setUrlImg_Fragment_nop(mContext, imageView, data.getImgUrl());
        // The badge is made visible first, so a recycled view hidden by an item of another use
        // type shows it again.
        text3.setVisibility(View.VISIBLE);

        // 1永久 2使用天数
        if (data.getTypeOfUse() == 1) {
            text3.setBackgroundResource(R.drawable.room_gift_bg6);
            text3.setText("永久");
        } else if (data.getTypeOfUse() == 2) {
            text3.setBackgroundResource(R.drawable.room_gift_bg5);
            // Items in use or already used show remaining days, and any other status shows the
            // full available days. For example, status 0 with 30 available days shows 30 followed
            // by the day suffix.
            if (data.getStatus() == 1) {
                text3.setText(data.getRemainingDays() + "天");
            } else if (data.getStatus() == 2) {
                text3.setText(data.getRemainingDays() + "天");
            } else {
                text3.setText(data.getAvailableDays() + "天");
            }
        } else {
            // Any use type other than 1 or 2 hides the badge.
            text3.setVisibility(View.GONE);
        }

        // 1使用中 2已使用
        if (data.getStatus() == 1) {
            text2.setText("正在使用");
        } else if (data.getStatus() == 2) {
            text2.setText("已使用");
        } else {
            // An item neither in use nor used shows its owned quantity, so a number of 3 reads X3.
            text2.setText("X" + data.getNumber());
        }

        text.setText(data.getName() + "");
        // Only the row equal to curren_index gets the selected background. Others clear it with
        // null so recycled views lose a stale highlight.
        if (curren_index == position) {
            layout.setBackgroundResource(R.drawable.rm_gift_selectbg);
        } else {
            layout.setBackground(null);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is not changed here. The callback gets the item model itself and
                // decides whether to call setCurrenIndex.
                if (mClick != null)
                    mClick.onClick(data, position);
            }
        });
    }

    public void setMyClick(MyClickListener<MyBackpackModel> mClick) {
        this.mClick = mClick;
    }

}
