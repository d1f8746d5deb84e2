/*
 * Binds a list of integer prices into choice cards for a dialog. Each card shows the price with a
 * yen sign and ten times the price beside it. When a State is passed, the card at its position
 * gets a light blue fill, blue stroke and blue texts. Every other card gets a white fill, gray
 * stroke and dark gray texts. Clicks pass the value and position to the listener set through
 * setItemClick.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

public class InsuranceDialogChoiceAdapter extends MySimpleStateRvAdapter<Integer> {
    private Context mContext;
    private MyClickListener<Integer> mItemClick;

    public InsuranceDialogChoiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_insurance_dialog_choice;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final Integer data, State state) {
        TextView txt_price1 = holder.getView(R.id.txt_price1);
        TextView txt_price2 = holder.getView(R.id.txt_price2);
        TextView txt_end = holder.getView(R.id.txt_end);
        TextView txt1 = holder.getView(R.id.txt1);
        RelativeLayout rl_type = holder.getView(R.id.rl_type);
        // A price of 3 shows "¥3" here.
        txt_price1.setText(Html.fromHtml("&yen").toString() + data);
        // The second figure is ten times the price, so 3 shows "30", and appending "" turns the
        // int into text.
        txt_price2.setText(10 * data + "");
        // The listener is set again on each bind, so recycled views report the position and value
        // of the row they now show.
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onClick(data, position);
                }
            }
        });
        // Without a State, none of the colors or backgrounds below are applied.
        if (state != null) {
            boolean ischeck = state.getPos() == position;
            int Blue = Color.parseColor("#5190FF");
            int LightBlue = Color.parseColor("#DEEAFF");
            int Gray = Color.parseColor("#DDDDDD");
            int darkGray = Color.parseColor("#999999");
            // Holds the dark gray value; unselected text uses it.
            int Black = darkGray;
            // Selected cards get a light blue fill with blue stroke, others white with gray
            // stroke. Both use a 1-pixel stroke and 4dp corners.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.floatDip2px(mContext, 4))
                    .setSolidColor(ischeck ? LightBlue : Color.parseColor("#FFFFFF"))
                    .setStrokeColor(ischeck ? Blue : Gray)
                    .setStrokeWidth(1)
                    .build();
            // Both branches set the same drawable, built above for this row's selection state;
            // only the text colors differ.
            if (ischeck) {
                txt1.setTextColor(Blue);
                txt_end.setTextColor(Blue);
                txt_price2.setTextColor(Blue);
                rl_type.setBackground(drawable);
            } else {
                txt1.setTextColor(Black);
                txt_end.setTextColor(Black);
                txt_price2.setTextColor(Black);
                rl_type.setBackground(drawable);
            }
        }
    }

    public void setItemClick(MyClickListener<Integer> mPayClick) {
        this.mItemClick = mPayClick;
    }
}
