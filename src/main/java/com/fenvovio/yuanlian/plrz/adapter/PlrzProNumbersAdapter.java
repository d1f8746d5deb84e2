/*
 * Draws one step of a numbered progress bar for each ProEntity: a circle holding the step number,
 * plus two connector lines. The adapter compares the current step from State with each item's step
 * number and picks the colours from that comparison. Items whose type is 2 get no connector lines
 * at all.
 */
package com.fenvovio.yuanlian.plrz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.plrz.entity.ProEntity;

import org.xutils.common.util.LogUtil;

public class PlrzProNumbersAdapter extends MySimpleStateRvAdapter<ProEntity> {
    private Context mContext;
    private MyClickListener<String> mClick;
    public PlrzProNumbersAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int layoutId(int type) {
        return R.layout.item_plrz_pro_num;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final ProEntity data, final State state) {
        // In this method wcolor (white) is the number colour on a reached step and hcolor (grey)
        // is the number colour on a later step.
        int ycolor = Color.parseColor("#565656");
        int wcolor = Color.parseColor("#ffffff");
        int hcolor = Color.parseColor("#AAAAAA");

        int oval_ycolor = Color.parseColor("#5190FF");
        int oval_hcolor = Color.parseColor("#EEEEEE");

        View pro_line1 = holder.getView(R.id.pro_line1);
        View pro_line2 = holder.getView(R.id.pro_line2);
        View bg_cri = holder.getView(R.id.bg_cri);
        TextView tv_pro = holder.getView(R.id.tv_pro);

        int type = data.getType();
        // Here `pro` is the current step, taken from the shared State, and `pos` is this item's
        // own step number.
        int pro = state.getPos();
        int pos = data.getStrPro();
        // Type 2 hides both connectors, and the colour logic below still runs on the hidden lines.
        if (type == 2) {
            pro_line1.setVisibility(View.GONE);
            pro_line2.setVisibility(View.GONE);
        } else {
            pro_line1.setVisibility(View.VISIBLE);
            pro_line2.setVisibility(View.VISIBLE);
        }
        LogUtil.e("pro:" + pro + "\tpos：" + pos);

        // Example with current step 3: steps 1 and 2 get both lines blue and a blue circle. Step 3
        // gets a blue first line, a grey second line and a blue circle, so the bar stops there.
        // Step 4 is all grey with grey text.
        if (pro > pos) {
            pro_line1.setBackgroundColor(oval_ycolor);
            pro_line2.setBackgroundColor(oval_ycolor);
            tv_pro.setTextColor(wcolor);
            bg_cri.setBackground(mContext.getResources().getDrawable(R.drawable.btn_oval_5190ff));
        } else if (pro == pos) {
            pro_line1.setBackgroundColor(oval_ycolor);
            pro_line2.setBackgroundColor(oval_hcolor);
            tv_pro.setTextColor(wcolor);
            bg_cri.setBackground(mContext.getResources().getDrawable(R.drawable.btn_oval_5190ff));
        } else {
            pro_line1.setBackgroundColor(oval_hcolor);
            pro_line2.setBackgroundColor(oval_hcolor);
            tv_pro.setTextColor(hcolor);
            bg_cri.setBackground(mContext.getResources().getDrawable(R.drawable.btn_oval_eeeeee));

        }

        // Concatenating with "" turns the int into text. setText(int) would treat the number as a
        // string resource id instead.
        tv_pro.setText("" + data.getStrPro());
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }
}
