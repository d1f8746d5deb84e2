/*
 * Binds the left-hand category list of the dress screen, where each row shows an icon and a name
 * and one row is highlighted as selected. The selected index lives in this adapter and changes
 * only through setSelectindex, which rebinds every row. A tap only reports the row to the
 * IRcClickListener, so the caller must call setSelectindex to move the highlight.
 */
package com.fenvovio.yuanlian.adapters.dress;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RmDressLeftModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class RmDressAdapter extends MySimpleStateRvAdapter<RmDressLeftModel> {
    /**
     * Starts at 0, so the first row is highlighted until the caller picks another.
     */
    private int selectindex = 0;
    private Activity maContext;

    public RmDressAdapter(Activity Available) {
        maContext = Available;
    }


    public void setSelectindex(int selectindex) {
        this.selectindex = selectindex;
        // A full rebind is used because both the old and the new selected rows must change their
        // look.
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_dress_left;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RmDressLeftModel dat, State state) {
        LinearLayout liayout = (LinearLayout) holder.getView(R.id.liayout);
        ImageView view = holder.getView(R.id.view);
        TextView text3 = holder.getView(R.id.text3);
        text3.setText("" + dat.getName());
        // Row 0 takes its icon from a local drawable id, while every other row loads its image
        // from a URL.
        if (position == 0) {
            view.setImageResource(dat.getUrlid());
        } else {
            ImageLoadUtils.loadImage(maContext, dat.getImgUrl(), view);
        }
        // Both branches set the background and the text color, so a recycled view never keeps a
        // highlight from a row it showed before.
        if (selectindex == position) {
            liayout.setBackgroundColor(ContextCompat.getColor(maContext, R.color.color_2B273A));
            text3.setTextColor(ContextCompat.getColor(maContext, R.color.white));
        } else {
            liayout.setBackground(null);
            text3.setTextColor(ContextCompat.getColor(maContext, R.color.color_666));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null)
                    mClick.onItemClick(holder.itemView, dat, 0, position);
            }
        });
    }

    private IRcClickListener<RmDressLeftModel> mClick;

    public void setMyClick(IRcClickListener<RmDressLeftModel> click) {
        mClick = click;
    }
}
