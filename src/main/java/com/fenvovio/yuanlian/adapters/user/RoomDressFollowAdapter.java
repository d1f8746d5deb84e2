/*
 * Shows followed users with a display name, an online indicator, a sex icon, an avatar, an alias
 * and a tv_pay button. The online state comes from the map given to setOnlinMap, looked up by the
 * user ID converted with GradeUtils.useridIdToAccountId. A tap on tv_pay reports the row to the
 * listener with code 0. Drawables and images are resolved through the Fragment passed in, which
 * must be attached while rows are bound.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RoomDressFollowAdapter extends MySimpleStateRvAdapter<FollowModle> {
    private final Fragment mContext;
    private IRcClickListener<FollowModle> mItemOnclick;
    private int mEnterType = 0;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public RoomDressFollowAdapter(Fragment context, int EnterType) {
        mContext = context;
        mEnterType = EnterType;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_dress_follow;
    }

    public void setOnlinMap(Map<String, Boolean> map) {
        onlinMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final FollowModle data, State state) {
        // The user ID is passed as text, made by concatenating it with an empty string.
        holder.setText(R.id.tv_top, GradeUtils.getNickName(data.getNickname(),""+data.getUserID()));
        View view_olin = (View) holder.getView(R.id.view_olin);
        TextView name = (TextView) holder.getView(R.id.tv_bz);
        // The map must be keyed by the converted account ID, not the raw user ID. The null test
        // runs before the Boolean is unboxed, so a user missing from the map gets room_onlin_bg2,
        // the same as one mapped to false.
        if (onlinMap.get(GradeUtils.useridIdToAccountId(""+data.getUserID())) != null && onlinMap.get(GradeUtils.useridIdToAccountId(""+data.getUserID()))) {
            // Fragment.getContext() returns null once the fragment is detached, so binding needs
            // an attached fragment.
            view_olin.setBackground(ContextCompat.getDrawable(mContext.getContext(), R.drawable.room_onlin_bg1));
        } else {
            view_olin.setBackground(ContextCompat.getDrawable(mContext.getContext(), R.drawable.room_onlin_bg2));
        }

        // Values 1 and 0 pick an icon and any other value hides image3. Every branch sets
        // visibility, so a recycled row never shows the previous user's icon.
        if (data.getSex() == 1) {
            holder.setViewVisibleGone(R.id.image3, true);
            holder.setImageResource(R.id.image3, R.mipmap.room_set_ic1_2);
        } else if (data.getSex() == 0) {
            holder.setViewVisibleGone(R.id.image3, true);
            holder.setImageResource(R.id.image3, R.mipmap.room_set_ic0_2);
        } else {
            //不显示
            holder.setViewVisibleGone(R.id.image3, false);
        }

        RoundImageView iv_head = (RoundImageView) holder.getView(R.id.iv_head);
        LoadLocalImageUtil.setUrlImg_Fragment_erro(mContext, iv_head, data.getIconUrl(), R.mipmap.room_head_ic);
        // A null or empty alias falls back to a fixed placeholder text.
        if (data.getUserAlias() != null && !Objects.equals("", data.getUserAlias())) {
            name.setText(data.getUserAlias());
        } else {
            name.setText("暂无备注");
        }
        // The listener is checked when the tap happens, not at binding, so setItemOnclick may be
        // called before or after rows are bound.
        holder.getView(R.id.tv_pay).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 0);
                }
            }
        });
    }


    public void setItemOnclick(IRcClickListener<FollowModle> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
