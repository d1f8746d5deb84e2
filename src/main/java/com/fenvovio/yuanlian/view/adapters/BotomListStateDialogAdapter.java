/*
 * Renders setting rows for a bottom dialog, each a map with a "title" text and an "isCheck" flag.
 * The switch image shows the flag, and row index 2 never shows a switch. A tap anywhere on a row
 * sends only its position to the setMyClick callback, so the caller looks up the row and changes
 * its flag.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

import java.util.Map;

public class BotomListStateDialogAdapter extends MySimpleStateRvAdapter<Map<String, String>> {

    private MyClickListener<String> mClick;//点击事件
    private Context mContext;
    private DisplayImageOptions options;

    public BotomListStateDialogAdapter(Context context) {
        this.mContext = context;
        options = new Util().getDisplayImageOptions();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_bmstatedialog;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final Map<String, String> data, State state) {
        TextView content = (TextView) holder.getView(R.id.text);
        content.setText(data.get("title"));
        ImageView qq_switch_button = (ImageView) holder.getView(R.id.qq_switch_button);
        // Only the exact string "1" counts as on. A missing key, null or any other value shows the
        // off image.
        if ("1".equals(data.get("isCheck"))) {
            qq_switch_button.setImageResource(R.mipmap.switch_button_ic1);
        } else {
            qq_switch_button.setImageResource(R.mipmap.switch_button_ic0);
        }
        // Both branches set visibility because row views are recycled. Without the else, a view
        // that once showed row 2 would keep its switch hidden at another position.
        if (position == 2) {
            qq_switch_button.setVisibility(View.GONE);
        } else {
            qq_switch_button.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string is passed as the data, so receivers must identify the row by
                // position.
                if (mClick != null)
                    mClick.onClick("", position);
            }
        });
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }

}
