/*
 * Binds one goods cell inside a group's grid: the goods image, a grade badge, the title, and a
 * price or access label. Taps on the cell's layout3 container go to the listener set through
 * setMyClick. RmDress1ListAdapter creates one of these for each group row and forwards its clicks
 * outward.
 */
package com.fenvovio.yuanlian.adapters.dress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.Util;

public class RmDressListAdapter extends MySimpleStateRvAdapter<DressGoodsModel> {
    private Fragment mContext;
    private DisplayImageOptions options;
    private MyClickListener<DressGoodsModel> mClick;

    public RmDressListAdapter(Fragment fragment) {
        mContext = fragment;
        Util util = new Util();
        options = util.getDisplayImageOptions();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.rm_adapter_dress_list_item;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, DressGoodsModel dat, State state) {
        ConstraintLayout layout3 = holder.getView(R.id.layout3);
        ImageView iv_cr = holder.getView(R.id.iv_cr);
        ImageView iv_cr2 = holder.getView(R.id.iv_cr2);
        ImageView view = holder.getView(R.id.iv1);
        TextView text2 = holder.getView(R.id.text2);
        TextView text = holder.getView(R.id.text);
        ImageLoadUtils.loadImage_fragment(mContext, dat.getImgUrl(), iv_cr);
        // Grades 1, 2 and 3 each pick a different level badge; any other grade clears the image,
        // which stops a recycled cell from showing the badge of the goods it held before.
        if (dat.getGrade()==1){
            iv_cr2.setImageResource(R.mipmap.ic_cr_dress_level_zj);
        }else if (dat.getGrade()==2){
            iv_cr2.setImageResource(R.mipmap.ic_cr_dress_level_gj);
        }else if (dat.getGrade()==3){
            iv_cr2.setImageResource(R.mipmap.ic_cr_dress_level_tj);
        }else{
            iv_cr2.setImageDrawable(null);
        }
        text2.setText("" + dat.getTitle());
        // Only access 1 shows the iv1 view beside the numeric price, so access 1 with price 20
        // shows the icon and "20". Access 2, 3 and 4 hide it and show a fixed label, and any other
        // value hides it and clears the text, so every branch resets both views for recycling.
        if (dat.getAccess() == 1) {
            view.setVisibility(View.VISIBLE);
            text.setText("" + dat.getPrice());
        } else if (dat.getAccess() == 2) {
            view.setVisibility(View.GONE);
            text.setText("活动限定");
        } else if (dat.getAccess() == 3) {
            view.setVisibility(View.GONE);
            text.setText("特权道具");
        } else if (dat.getAccess() == 4) {
            view.setVisibility(View.GONE);
            text.setText("赠送道具");
        } else {
            view.setVisibility(View.GONE);
            text.setText("");
        }

        // mClick is read at click time, while position is the value captured when this cell was
        // bound.
        layout3.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null)
                    mClick.onClick(dat, position);
            }
        });
    }

    public void setMyClick(MyClickListener<DressGoodsModel> click) {
        mClick = click;
    }

    public void setbg(View view, int index) {

    }
}
