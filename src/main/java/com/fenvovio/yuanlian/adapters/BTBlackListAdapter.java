/*
 * Binds blacklisted chat-room members into rows with avatar, name, an optional grade badge and a
 * remove button. When the nickname is empty, the name falls back to GradeUtils.getUserId. Taps
 * reach the listener set by setMyClick with action 1 for the avatar and 2 for remove.
 */
package com.fenvovio.yuanlian.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import java.util.Map;

public class BTBlackListAdapter extends MySimpleStateRvAdapter<ChatRoomMember> {

    private Fragment mContext;
    private int type;
    private IRcClickListener<ChatRoomMember> mClick;

    public BTBlackListAdapter(Fragment mContext, int type) {
        this.mContext=mContext;
        this.type=type;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_black_list_fragment;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, ChatRoomMember data, State state) {
        ImageView image2 = holder.getView(R.id.image2);
        ImageView item_image = holder.getView(R.id.item_image);
        ImageLoadUtils.loadImage_fragment_error(mContext,data.getAvatar(),item_image,R.mipmap.app_icon);
        TextView title = holder.getView(R.id.title);
        TextView tv_remove = holder.getView(R.id.tv_remove);
        title.setText(TextUtils.isEmpty(data.getNick())? GradeUtils.getUserId(data):data.getNick());
        // INVISIBLE, unlike GONE, keeps the badge's space, so names line up whether or not a badge
        // shows. Resetting it on every bind also clears a badge left by a recycled row.
        image2.setVisibility(View.INVISIBLE);
        Map<String, Object> extension = data.getExtension();
        if (extension != null){
            // The badge appears only for a non-empty "userLevel" other than "0". The value is cast
            // to String, so it must be stored as one.
            String userLevel = (String) extension.get("userLevel");
            if (!TextUtils.isEmpty(userLevel) && !"0".equals(userLevel)){
                image2.setVisibility(View.VISIBLE);
                image2.setImageResource(GradeUtils.getGradeImageId(userLevel));
            }
        }
        item_image.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null){
                    mClick.onItemClick(v,data,position,1);
                }
            }
        });
        tv_remove.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // mClick is null until setMyClick is called, so taps before then do nothing.
                if (mClick != null){
                    mClick.onItemClick(v,data,position,2);
                }
            }
        });
    }

    public void setMyClick(IRcClickListener<ChatRoomMember> mClick) {
        this.mClick = mClick;
    }
}
