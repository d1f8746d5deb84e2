/*
 * Binds RoomInfoModel entries to item_room rows showing the room image, name, id and an open or
 * closed badge, and forwards row taps to a listener with action code 1. An online-state map can be
 * swapped in through setOnlinMap, which redraws every row.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

import java.util.HashMap;
import java.util.Map;

public class RoomListAdapter extends MySimpleStateRvAdapter<RoomInfoModel> {

    private final Activity mContext;
    private IRcClickListener<RoomInfoModel> mItemOnclick;
    private Map<String, Boolean> onlinMap = new HashMap<>();

    /**
     * The activity is the context for loading room images.
     */
    public RoomListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room;
    }

    /**
     * Keeps the given map reference and triggers a full rebind.
     */
    public void setOnlinMap(Map<String, Boolean> onlinMap) {
        this.onlinMap = onlinMap;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RoomInfoModel data, State state) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        //加载图片
        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, iv_pic, data.getImg(), R.mipmap.cm_default_icon);


        // Status 0 shows the closed badge, any other status the open one; both views are set each
        // time because rows are recycled.
        if (data.getStatus() == 0) {
            holder.getView(R.id.tv_close).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_open).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_close).setVisibility(View.GONE);
            holder.getView(R.id.tv_open).setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_name, data.getChatRoomName());
        holder.setText(R.id.tv_id, String.valueOf(data.getId()));
        // A row tap passes action code 1 with the item and the position captured at bind; the
        // listener is called without a null check, so setItemOnclick has to be called before rows
        // can be tapped.
        holder.getView(R.id.ll_room_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mItemOnclick.onItemClick(v, data, position, 1);
            }
        });
    }

    public void setItemOnclick(IRcClickListener<RoomInfoModel> mOnclick) {
        mItemOnclick = mOnclick;
    }

}
