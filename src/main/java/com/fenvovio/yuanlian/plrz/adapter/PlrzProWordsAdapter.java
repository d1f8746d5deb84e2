/*
 * Shows each ProEntity's content as a step label. Labels at or before the current step held in
 * State are drawn dark, and later labels are drawn light, so this adapter matches the number bar's
 * progress.
 */
package com.fenvovio.yuanlian.plrz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.plrz.entity.ProEntity;

public class PlrzProWordsAdapter extends MySimpleStateRvAdapter<ProEntity> {
    private Context mContext;
    private MyClickListener<String> mClick;

    public PlrzProWordsAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int layoutId(int type) {
        return R.layout.item_plrz_pro;
}

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final ProEntity data, final State state) {
        int hcolor = Color.parseColor("#565656");
        int wcolor = Color.parseColor("#AAAAAA");

        TextView tv1 = holder.getView(R.id.tv1);
        // Example with current step 2: steps 1 and 2 use the dark #565656, and step 3 uses the
        // light #AAAAAA. The comparison uses >=, so the current step counts as reached.
        tv1.setTextColor(state.getPos() >= data.getStrPro() ? hcolor : wcolor);
        tv1.setText(data.getContent());
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }
}
