/*
 * Shows participant rows with avatar, display name and gold amount, with no click handling. An
 * empty or null nickname is replaced by the "新手" prefix followed by the uid.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.models.RoomFDModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class RoomFdAdapter extends MySimpleStateRvAdapter<RoomFDModel> {
    private Context context;

    public RoomFdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_fd;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RoomFDModel data, State state) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        ImageLoadUtils.loadImage_head_context(context, data.getIconUrl(), iv_head, R.mipmap.app_icon);

        TextView tv_type = holder.getView(R.id.tv_type);
        tv_type.setText(TextUtils.isEmpty(data.getNickName()) ? "新手" + data.getUid() : data.getNickName());
        TextView tv_time = holder.getView(R.id.tv_time);
        // The amount is concatenated as is, so 50 shows as "50金币".
        tv_time.setText(data.getGoldNumber() + "金币");
    }

}
