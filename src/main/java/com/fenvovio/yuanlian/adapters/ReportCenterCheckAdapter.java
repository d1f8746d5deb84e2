/*
 * Shows a single-choice list of report reasons from maps keyed by title, marking the chosen row
 * with a checked icon. The selection lives in the shared State. It changes only when a row is
 * tapped, which stores that position and redraws every row.
 */
package com.fenvovio.yuanlian.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;

import java.util.Map;

public class ReportCenterCheckAdapter extends MySimpleStateRvAdapter<Map<String, String>> {
    private Context mContext;
    private MyClickListener<String> mClick;

    public ReportCenterCheckAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_recharge_check;
    }


    @Override
    public void handleData(final MyRvViewHolder holder, final int position, Map<String, String> data, State state) {
        TextView content = holder.getView(R.id.text);
        content.setText(data.get("title"));

        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing the position and then refreshing the whole list also rebinds the
                // previously checked row. This leaves only the tapped row showing the checked
                // icon.
                state.setPos(position);
                notifyDataSetChanged();
            }
        });
        ImageView check_image = holder.getView(R.id.check_image);
        // A stored position outside the list leaves every row showing the gray unchecked icon.
        if (state.getPos() == position) {
            check_image.setImageResource(R.mipmap.icon_check_task);
        } else {
            check_image.setImageResource(R.mipmap.icon_gray_uncheck);
        }
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }

}
