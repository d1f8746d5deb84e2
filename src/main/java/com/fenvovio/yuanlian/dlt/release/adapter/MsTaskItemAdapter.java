/*
 * Shows each task string as a rounded label and marks at most one item as chosen. An item is
 * chosen when its position equals State.getPos() and the adapter was built with check true. The
 * chosen item gets a blue stroke, blue text and a visible tick. State.isPress() picks which of the
 * two text views, tv_task2 or tv_task, carries the label, and the other is hidden. Colors and the
 * corner radius are resolved once in the constructor and reused on every bind.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.noober.background.drawable.DrawableCreator;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

public class MsTaskItemAdapter extends MySimpleStateRvAdapter<String> {

    private MyClickListener<String> mItemClick;
    /**
     * When this is false, no item is ever drawn as chosen, whatever State.getPos() holds.
     */
    private boolean isCheck = false;
    private Context mContext;
    private float radius;
    private int color_f2;
    private int blue;
    private int color_8a8a;

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_mstask_view;
    }

    public MsTaskItemAdapter(Context context, boolean check) {
        mContext = context;
        isCheck = check;
        // 4dp converted to pixels as a float, used as the corner radius of every label background.
        radius = Util.floatDip2px(context, 4);
        color_f2 = ContextCompat.getColor(context, R.color.color_f2);
        blue = ContextCompat.getColor(context, R.color.text_color_new_blue);
        color_8a8a = ContextCompat.getColor(context, R.color.color_8a8a);
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State state) {
        // Example: with check true and getPos() 2, only position 2 is chosen. State is read
        // without a null test, so it must be non-null here.
        boolean checkTask = state.getPos() == position && isCheck;

        boolean showType = state.isPress();
        // A new drawable is built on every bind. The fill is always color_f2, so only the stroke
        // color shows whether the item is chosen.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setStrokeColor(checkTask ? blue : color_f2)
                .setStrokeWidth(1)
                .setSolidColor(color_f2)
                .build();
        //打勾
        ImageView checkView = holder.getView(R.id.iv_check_task);
        // INVISIBLE rather than GONE keeps the tick's space reserved in the layout.
        checkView.setVisibility(checkTask ? View.VISIBLE : View.INVISIBLE);
        //任务
        TextView tv_task = holder.getView(R.id.tv_task);
        TextView tv_task2 = holder.getView(R.id.tv_task2);
        // Both text views get their visibility set in each branch, so a recycled row switches
        // cleanly between the two styles.
        if(showType) {
            tv_task2.setText(data);
            tv_task2.setTextColor(checkTask ? blue : color_8a8a);
            tv_task2.setBackground(drawable);
            tv_task2.setVisibility(View.VISIBLE);
            tv_task.setVisibility(View.GONE);
        }else {
            tv_task.setVisibility(View.VISIBLE);
            tv_task2.setVisibility(View.GONE);
            tv_task.setText(data);
            tv_task.setTextColor(checkTask ? blue : color_8a8a);
            tv_task.setBackground(drawable);
        }
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    // notifyDataSetChanged only requests a rebind, so State changes that the
                    // listener makes in onClick are in place when the rows redraw. Without a
                    // listener, a tap neither redraws nor reports.
                    notifyDataSetChanged();
                    mItemClick.onClick(data, position);
                }
            }
        });
    }

    public void setItemClick(MyClickListener<String> mPayClick) {
        mItemClick = mPayClick;
    }

}
