/*
 * Binds a list of integer prices into insurance option cards. A value of 0 shows the alternate
 * rl_type2 layout with no price. Any other value shows the price, a maximum of 20 times the price,
 * and a title, hints and a colored badge picked by the row position. Selection comes from the
 * State passed to handleData. The selected card gets a light blue fill and blue stroke, while the
 * others get gray. Clicks pass the value and position to the listener set with setItemClick.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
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

public class InsuranceChoiceAdapter extends MySimpleStateRvAdapter<Integer> {
    private Context mContext;
    private MyClickListener<Integer> mItemClick;
    private int hintPos = 0;
    /**
     * These four arrays are indexed by row position and hold three entries each. A nonzero value
     * at position 3 or later would throw ArrayIndexOutOfBoundsException.
     */
    private String[] hints = {"基础选择", "超值选择", "升级·保胜率"};
    private String[] titles = {"基础保障", "标准保障", "尊享保障"};
    private String[] hint1s = {"禁榜禁言", "基础保障", "标准保障"};
    private String[] hint2s = {"第三方掉星", "胜率保障", "胜率保障"};

    public InsuranceChoiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setHintPos(int pos) {
        hintPos = pos;
        // Rebinding every row is what refreshes the visible cards.
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_insurance_choice;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final Integer data, State state) {
        TextView txt_price1 = holder.getView(R.id.txt_price1);
        TextView tv_max = holder.getView(R.id.tv_max);
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_trg = holder.getView(R.id.iv_trg);
        TextView tv_hint = holder.getView(R.id.tv_hint);
        TextView hint1 = holder.getView(R.id.hint1);
        TextView hint2 = holder.getView(R.id.hint2);
        RelativeLayout ll_btn = holder.getView(R.id.ll_btn);
        RelativeLayout rl_type1 = holder.getView(R.id.rl_type1);
        RelativeLayout rl_type2 = holder.getView(R.id.rl_type2);
        if (data == 0) {
            ll_btn.setVisibility(View.GONE);
            rl_type1.setVisibility(View.GONE);
            rl_type2.setVisibility(View.VISIBLE);
        } else {
            ll_btn.setVisibility(View.VISIBLE);
            rl_type1.setVisibility(View.VISIBLE);
            rl_type2.setVisibility(View.GONE);
            // Html.fromHtml("&yen") gives the yen sign; for data 5 this shows "¥ 100", with a
            // space.
            tv_max.setText(Html.fromHtml("&yen").toString() + " " + 20 * data);
            // The unit price has no space after the sign, so data 5 shows "¥5".
            txt_price1.setText(Html.fromHtml("&yen").toString() + data);
            tv_title.setText(titles[position]);
            hint1.setText(hint1s[position]);
            hint2.setText(hint2s[position]);
            int blue = Color.parseColor("#4C87FF");
            int yellow = Color.parseColor("#FF8C1B");
            int green = Color.parseColor("#67D36F");
            int iconBlueTrg = R.mipmap.icon_trg_blue;
            int iconYellowTrg = R.mipmap.icon_trg_yellow;
            int iconGreenTrg = R.mipmap.icon_trg_green;
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hints[position]);
            // Position 0 gets blue and position 1 gets yellow, while every later position gets
            // green, both for the badge icon and the hint background below.
            iv_trg.setImageResource(position == 0 ? iconBlueTrg : position == 1 ? iconYellowTrg : iconGreenTrg);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.floatDip2px(mContext, 10))
                    .setSolidColor(position == 0 ? blue : position == 1 ? yellow : green)
                    .build();
            tv_hint.setBackground(drawable);
        }
        // The listener is set again on each bind, so a recycled view reports the position and
        // value of its current row.
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onClick(data, position);
                }
            }
        });
        if (state != null) {
            // A row counts as selected when its position equals the State's position; otherwise it
            // gets the gray styling.
            boolean ischeck = state.getPos() == position;
            int Blue = Color.parseColor("#5190FF");
            int txtBlue = Color.parseColor("#5286F5");
            int txtGray = Color.parseColor("#666666");
            int LightBlue = Color.parseColor("#DBE6FF");
            int Gray = Color.parseColor("#F1F5FC");
            // One drawable serves both type layouts, because only one of them is visible for a
            // given data value.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.floatDip2px(mContext, 6))
                    .setSolidColor(ischeck ? LightBlue : Gray)
                    .setStrokeColor(ischeck ? Blue : Gray)
                    .setStrokeWidth(2)
                    .build();
            rl_type1.setBackground(drawable);
            rl_type2.setBackground(drawable);
            hint1.setTextColor(ischeck ? txtBlue : txtGray);
            hint2.setTextColor(ischeck ? txtBlue : txtGray);
        }
    }

    public void setItemClick(MyClickListener<Integer> mPayClick) {
        this.mItemClick = mPayClick;
    }
}
