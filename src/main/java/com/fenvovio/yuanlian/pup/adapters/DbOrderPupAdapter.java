/*
 * Shows a list of strings as tappable text rows in a RecyclerView and marks one row, the one at
 * currentIndex, in blue while the others stay gray. A tap on a row passes that row's string and
 * position to the listener set through setMyClick. setCurrentIndex moves the highlight by
 * rebinding every row.
 */
package com.fenvovio.yuanlian.pup.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

public class DbOrderPupAdapter extends MySimpleStateRvAdapter<String> {

    private Context mContext;

    private DisplayImageOptions options;

    private int currentIndex = 0;

    public DbOrderPupAdapter(Context context, int currentIndex) {
        mContext = context;
        this.currentIndex = currentIndex;
        options = new Util().getDisplayImageOptions();
    }

    /**
     * notifyDataSetChanged is needed so that rows already on screen are bound again and recolored;
     * without it only rows bound later would show the new selection.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_db_order_pup;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State status) {
        TextView textView = holder.getView(R.id.text);
        textView.setText(data);

        // The highlight is matched by adapter position, so currentIndex 2 turns the third row
        // blue.
        if (currentIndex == position) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_new_blue));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666));
        }

        textView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener is optional until setMyClick is called, so a tap before then does
                // nothing.
                if (mClick != null) {
                    mClick.onClick(data, position);
                }
            }
        });
    }


    private MyClickListener<String> mClick;
    public void setMyClick(MyClickListener<String> click) {
        mClick = click;
    }
}
