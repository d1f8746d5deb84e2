/*
 * Lists PlrzEntity results, each with an icon, a game name and an on or off state. It builds on
 * BaseRecyclerViewAdapter's layoutId, bindHolder and itemCount hooks. Taps on the state icon and
 * on the whole row both go to the inherited itemClickListener, told apart by the last argument.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

import java.util.List;

public class RmAuthListAdapter extends BaseRecyclerViewAdapter {


    /**
     * The list is held by reference. setData swaps it and refreshes, and a null list shows no
     * rows.
     */
    private List<PlrzEntity.ResultBean> data;
    private Activity activity;

    public RmAuthListAdapter(List<PlrzEntity.ResultBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    public void setData(List<PlrzEntity.ResultBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.room_aunth_list_item;
    }


    @Override
    public void bindHolder(MyRvViewHolder viewHolder, final int i) {
        PlrzEntity.ResultBean approvalRoomDetailEntity = data.get(i);
        LoadLocalImageUtil.setUrlImg_Activity(activity, (ImageView) viewHolder.getView(R.id.aurora_iv_msgitem_avatar), approvalRoomDetailEntity.getIcon());
        viewHolder.setText(R.id.name_text, approvalRoomDetailEntity.getGame());
        ImageView openimage = (ImageView) viewHolder.getView(R.id.openimage);
        TextView tv_state = (TextView) viewHolder.getView(R.id.tv_state);
        // Only an isEnable value of 1 counts as on, which shows the green 已开启 label and
        // room_auth_ic1. Any other value shows the red 已关闭 label and room_auth_ic0.
        if (approvalRoomDetailEntity.getIsEnable() == 1) {
            tv_state.setText("已开启");
            tv_state.setTextColor(activity.getResources().getColor(R.color.green));
            openimage.setImageResource(R.mipmap.room_auth_ic1);
        } else {
            tv_state.setText("已关闭");
            tv_state.setTextColor(activity.getResources().getColor(R.color.red));
            openimage.setImageResource(R.mipmap.room_auth_ic0);
        }

        openimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // A last argument of 1 marks a tap on the state icon, while 0 marks a tap
                    // elsewhere on the row. The position passed is the one captured when the row
                    // was bound.
                    itemClickListener.onItemClick(v, i, 0, 1);
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, i, 0, 0);
                }
            }
        });
    }

    @Override
    protected int itemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }


}
