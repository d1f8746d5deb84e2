/*
 * Renders a list of gift records as rows showing the sender's avatar, a "sender 打赏 receiver" line,
 * gift name, count, gift image and a formatted creation time. Images load through
 * LoadLocalImageUtil tied to the Fragment passed to the constructor. A tap on the row's item1 view
 * reports that row's model and position to the listener given by setItemClick, which is read only
 * when the tap happens, so it may be set before or after rows are shown.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GetGiftModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.wight.CircleImageView;

public class GetGiftListAdapter extends MySimpleStateRvAdapter<GetGiftModel> {
    /**
     * Read at tap time; while null, taps on rows do nothing.
     */
    private MyClickListener<GetGiftModel> mClick;
    private Fragment mFragmemt;

    public GetGiftListAdapter(Fragment mContext) {
        this.mFragmemt = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_char_room_getgift;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, GetGiftModel data, State state) {
        CircleImageView iv_user = (CircleImageView) holder.getView(R.id.iv_user);
        LoadLocalImageUtil.setUrlImg_Fragment_erro(mFragmemt, iv_user, data.getFromUserIconUrl(), R.mipmap.room_head_ic);
        String fromname = data.getFromUserNickname();
        // A null or empty nickname falls back to the literal "新手" prefix plus the UID, e.g. UID
        // 123 shows "新手123". The receiver name below uses the same rule.
        if (TextUtils.isEmpty(fromname)) {
            fromname = "新手" + data.getFromUserUID();
        }
        String toname = data.getToUserNickname();
        if (TextUtils.isEmpty(toname)) {
            toname = "新手" + data.getToUserUID();
        }

        holder.setText(R.id.txt_qm, fromname + " 打赏 " + toname);
        holder.setText(R.id.txt_num, "x" + data.getNumber());
        holder.setText(R.id.txt_gift_name, "" + data.getGiftName());
        // The creation time goes through TimeUtil twice: it is first converted to seconds, then
        // formatted for display.
        holder.setText(R.id.txt_time, "" + TimeUtil.getAppointTime(TimeUtil.getSecondsFromDate2(data.getBaseCreateTime())));
        ImageView gift_ic = (ImageView) holder.getView(R.id.gift_ic);

        LoadLocalImageUtil.setUrlImg_Fragment(mFragmemt, gift_ic, data.getImgUrl());


        // A new listener is set on each bind so it captures this row's data and position.
        holder.getView(R.id.item1).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onClick(data, position);
                }
            }
        });

    }

    public void setItemClick(MyClickListener<GetGiftModel> mPayClick) {
        this.mClick = mPayClick;
    }

}
