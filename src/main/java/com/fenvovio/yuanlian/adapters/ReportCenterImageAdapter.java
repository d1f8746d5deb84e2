/*
 * Shows picked report images as a list whose final entry is an add button rather than a picture.
 * Tapping an image reports its path and position to the listener. Tapping the final entry reports
 * the word add instead of its data.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class ReportCenterImageAdapter extends MySimpleStateRvAdapter<String> {
    private Activity mContext;
    private MyClickListener<String> mClick;

    public ReportCenterImageAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_report_center_image;
    }

    @Override
    public void handleData(final MyRvViewHolder holder, final int position, String data, State state) {
        ImageView check_image = holder.getView(R.id.check_image);
        // The list must end with a placeholder entry, and that entry's string is not loaded. For
        // example, with two real images the list holds three entries and position 2 shows the add
        // icon.
        if (position == getLists().size() - 1) {
            check_image.setImageResource(R.mipmap.report_center_add_ic);
        } else {
            // Clearing the drawable first stops a recycled view from showing the previous row's
            // image, or the add icon, while the new image loads.
            check_image.setImageDrawable(null);
            ImageLoadUtils.loadImage_activity(mContext, data, check_image);
        }
        check_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick != null) {
                    if (position == getLists().size() - 1) {
                        mClick.onClick("add", position);
                    } else {
                        mClick.onClick(data, position);
                    }

                }
            }
        });
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }

}
