/*
 * Lists prize records from a lucky turntable, one row per RMLuckyTPrizeModel. Each row shows the
 * gift's image, its name, a quantity line and the formatted creation time. Binding sets no click
 * handlers, so rows are display-only.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RMLuckyTPrizeModel;
import com.fenvovio.yuanlian.models.RmMyDreesRecordModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;

public class RmLuckyTurntablePrizeAdapter extends MySimpleStateRvAdapter<RMLuckyTPrizeModel> {
    /**
     * The constructor used sets one of maContext and fragment, and the other stays null.
     */
    private Activity maContext;
    private Fragment fragment;
    private IRcClickListener<RmMyDreesRecordModel> mClick;

    public RmLuckyTurntablePrizeAdapter(Activity activity) {
        this.maContext = activity;
    }
    public RmLuckyTurntablePrizeAdapter(Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_lucky_turntable_prize;
    }

    @Override
    public void handleData(final MyRvViewHolder holder, final int position, final RMLuckyTPrizeModel data, State state) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // The fragment is checked first here. A Fragment-built adapter therefore loads through the
        // fragment, and an Activity-built one loads through the activity.
        if (fragment != null) {
            ImageLoadUtils.loadImage_n_fragment(fragment, data.getGiftImgUrl(), imageView);
        } else
            ImageLoadUtils.loadImage(maContext, data.getGiftImgUrl(), imageView);
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        tv_nickname.setText(data.getGiftName() + "");

        TextView bhtext = holder.getView(R.id.bhtext);
        // The quantity is shown as a fixed 1 for every row; no field of the model is read for it.
        bhtext.setText("数量：1");

        TextView titmeview = holder.getView(R.id.tv_time);

        titmeview.setText(TimeUtil.cmTimeFormat(data.getCreateDate()) + "");
    }

    public void setMyClick(IRcClickListener<RmMyDreesRecordModel> mClick) {
        this.mClick = mClick;
    }
}
