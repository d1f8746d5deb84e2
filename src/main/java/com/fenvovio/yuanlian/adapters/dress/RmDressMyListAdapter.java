/*
 * Binds the user's own decoration items: the image, a grade badge, the name, the owned count and a
 * status or remaining-time label. Taps on the layout3 container go to the listener set through
 * setMyClick. Unlike the shop grid cell, it takes an Activity and loads images through the cached
 * loader.
 */
package com.fenvovio.yuanlian.adapters.dress;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.MyDressModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

/**
 * 我的装饰
 */
public class RmDressMyListAdapter extends MySimpleStateRvAdapter<MyDressModel> {
    private Activity mContext;
    private MyClickListener<MyDressModel> mClick;

    public RmDressMyListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.rm_adapter_dress_list_item2;
    }


    @Override
    public void handleData(MyRvViewHolder holder, int position, MyDressModel dat, State state) {
        ConstraintLayout layout3 = holder.getView(R.id.layout3);
        ImageView iv_cr = holder.getView(R.id.iv_cr);
        ImageView iv_cr2 = holder.getView(R.id.iv_cr2);
        ImageView view = holder.getView(R.id.iv1);
        TextView text2 = holder.getView(R.id.text2);
        TextView text = holder.getView(R.id.text);
        ImageLoadUtils.loadImageCache(mContext, dat.getImgUrl(),iv_cr);
        // Uses the same grade rule as the shop cell: 1, 2 or 3 choose a badge, and anything else
        // clears it for recycled views.
        if (dat.getGrade()==1){
            iv_cr2.setImageResource(R.mipmap.ic_cr_dress_level_zj);
        }else if (dat.getGrade()==2){
            iv_cr2.setImageResource(R.mipmap.ic_cr_dress_level_gj);
        }else if (dat.getGrade()==3){
            iv_cr2.setImageResource(R.mipmap.ic_cr_dress_level_tj);
        }else{
            iv_cr2.setImageDrawable(null);
        }
        text2.setText("" + dat.getName());

        TextView text_num = holder.getView(R.id.text_num);
        // Appends a count unit to the number, so 3 shows as "3个".
        text_num.setText("" +dat.getNumber()+"个");
        // Status 1 and 2 each show a fixed label in the highlight color; every other status shows
        // the remaining time in gray. Each branch sets the text color, so a recycled cell does not
        // keep the color of the previous one.
        if (dat.getStatus()==1){
            text.setTextColor(ContextCompat.getColor(mContext,R.color.color_44D7FF));
            text.setText("装饰中");
        }else
            if (dat.getStatus()==2){
            text.setTextColor(ContextCompat.getColor(mContext,R.color.color_44D7FF));
            text.setText("已使用");
        } else{
            text.setTextColor(ContextCompat.getColor(mContext,R.color.color_666));
            // Zero available days shows the fixed permanent label; any other value shows the count
            // with a day unit, so 7 becomes "7天".
            if (dat.getAvailableDays()==0){
                text.setText("永久");
            }else {
                text.setText(dat.getAvailableDays()+"天");
            }
        }
        // mClick is checked when the cell is tapped, so a listener set after binding still
        // applies.
        layout3.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null)
                    mClick.onClick(dat, position);
            }
        });
    }

    public void setMyClick(MyClickListener<MyDressModel> click) {
        mClick = click;
    }

    public void setbg(View view, int index) {

    }
}
