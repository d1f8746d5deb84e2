/*
 * Binds chat-room members into rows whose action button depends on the constructor's type. Type 1
 * offers an invite to the mic, type 2 offers to lift a mute, and any other value shows only the
 * member's level name. Each row shows avatar and nickname, plus a GradeUtils badge when the
 * extension map holds a non-empty "userLevel" other than "0". Clicks reach the IRcClickListener
 * with an action code: 1 for the avatar, 2 for unmute and 3 for invite.
 */
package com.fenvovio.yuanlian.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class BTAudienceFragmenAdapter extends MySimpleStateRvAdapter<ChatRoomMember> {

    private Fragment mContext;
    private int type;
    private IRcClickListener<ChatRoomMember> mClick;

    public BTAudienceFragmenAdapter(Fragment mContext, int type) {
        this.mContext=mContext;
        this.type=type;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_btv_audience_fragment;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, ChatRoomMember data, State state) {
        TextView title_pleas = holder.getView(R.id.title_pleas);
        // The badge and action button are hidden on every bind because rows are recycled; each
        // branch below shows only what it needs.
        title_pleas.setVisibility(View.GONE);
        ImageView image2 = holder.getView(R.id.image2);
        TextView title3 = holder.getView(R.id.title3);
        ImageView item_image = holder.getView(R.id.item_image);
        ImageLoadUtils.loadImage_fragment_error(mContext,data.getAvatar(),item_image,R.mipmap.app_icon);
        TextView title = holder.getView(R.id.title);
        title.setText(TextUtils.isEmpty(data.getNick())?"":data.getNick());
        image2.setVisibility(View.GONE);
        title3.setVisibility(View.GONE);
        // Extension values are cast to String, so "userLevel" and "levname" must be stored as
        // strings. A member with no extension map gets no badge.
        Map<String, Object> extension = data.getExtension();
        if (type == 1){//邀请上麦功能
            if (extension != null){
                String userLevel = (String) extension.get("userLevel");
                if (!TextUtils.isEmpty(userLevel) && !"0".equals(userLevel)){
                    image2.setVisibility(View.VISIBLE);
                    image2.setImageResource(GradeUtils.getGradeImageId(userLevel));
                }
                String levName = (String) extension.get("levname");

                // A member who already has a level name sees it in grey as plain text. The
                // listener is cleared so that a recycled row cannot keep an invite handler.
                if (!TextUtils.isEmpty(levName)){
                    title3.setTextColor(ContextCompat.getColor(mContext.getContext(),R.color.color_999));
                    title3.setVisibility(View.VISIBLE);
                    title3.setText(levName);
                    title3.setOnClickListener(null);
                }else {
                    title3.setTextColor(ContextCompat.getColor(mContext.getContext(),R.color.text_color_new_blue));
                    title3.setVisibility(View.VISIBLE);
                    title3.setText("邀请上麦");
                    title3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClick != null){
                                mClick.onItemClick(v,data,position,3);
                            }
                        }
                    });
                }
            }else {
                // Members with no extension map get the same blue invite button as members without
                // a level name.
                title3.setTextColor(ContextCompat.getColor(mContext.getContext(),R.color.text_color_new_blue));
                title3.setVisibility(View.VISIBLE);
                title3.setText("邀请上麦");
                title3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClick != null){
                            mClick.onItemClick(v,data,position,3);
                        }
                    }
                });
            }
        }else if (type == 2){
            if (extension != null){
                String userLevel = (String) extension.get("userLevel");
                if (!TextUtils.isEmpty(userLevel) && !"0".equals(userLevel)){
                    image2.setVisibility(View.VISIBLE);
                    image2.setImageResource(GradeUtils.getGradeImageId(userLevel));
                }
            }
            // In type 2 the unmute button shows for every member, badge or not. Its text colour is
            // never set here, so it keeps the layout's value.
            title3.setVisibility(View.VISIBLE);
            title3.setText("取消禁言");
            title3.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mClick != null){
                        mClick.onItemClick(v,data,position,2);
                    }
                }
            });
        }else {
            if (extension != null){
                String userLevel = (String) extension.get("userLevel");
                if (!TextUtils.isEmpty(userLevel) && !"0".equals(userLevel)){
                    image2.setVisibility(View.VISIBLE);
                    image2.setImageResource(GradeUtils.getGradeImageId(userLevel));
                }
                String levName = (String) extension.get("levname");
                // Outside types 1 and 2 the button is display-only: the level name in grey when
                // present, otherwise hidden.
                if (!TextUtils.isEmpty(levName)){
                    title3.setTextColor(ContextCompat.getColor(mContext.getContext(),R.color.color_999));
                    title3.setVisibility(View.VISIBLE);
                    title3.setText(levName);
                    title3.setOnClickListener(null);
                }else {
                    title3.setVisibility(View.GONE);
                }
            }else {
                title3.setVisibility(View.GONE);
            }
        }
        // The avatar reports action 1 in every type, including the display-only one.
        item_image.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null){
                    mClick.onItemClick(v,data,position,1);
                }
            }
        });
    }

    public void setMyClick(IRcClickListener<ChatRoomMember> mClick) {
        this.mClick = mClick;
    }
}
