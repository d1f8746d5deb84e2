/*
 * Binds a row of text tabs, each showing a GetAccessListModel's dictionary value, with the tab at
 * selectindex drawn in the selected style. A tap only reports the tab to the IRcClickListener. The
 * caller moves the selection with setSelectindex, which rebinds all tabs so the old highlight is
 * cleared.
 */
package com.fenvovio.yuanlian.adapters.dress;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.GetAccessListModel;
import com.fenvovio.yuanlian.models.State;

public class RmDressTitleStringAdapter extends MySimpleStateRvAdapter<GetAccessListModel> {
    /**
     * Defaults to 0, so the first tab appears selected before any call to setSelectindex.
     */
    private int selectindex = 0;
    private Context maContext;

    public RmDressTitleStringAdapter(Context Available) {
        maContext = Available;
    }


    public void setSelectindex(int selectindex) {
        this.selectindex = selectindex;
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_dress_title_string;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, GetAccessListModel dat, State state) {
        TextView text1 = holder.getView(R.id.text1);
        // Each branch sets both the background drawable and the text color, so recycled tabs
        // always match the current selection.
        if (selectindex == position) {
            text1.setBackgroundResource(R.drawable.rm_dress_mybg4);
            text1.setTextColor(ContextCompat.getColor(maContext, R.color.white));
        } else {
            text1.setBackgroundResource(R.drawable.rm_dress_mybg3);
            text1.setTextColor(ContextCompat.getColor(maContext, R.color.color_666));
        }
        // String concatenation turns a null value into the text "null" instead of throwing.
        text1.setText("" + dat.getDictValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null)
                    mClick.onItemClick(holder.itemView, dat, 0, position);
            }
        });
    }

    private IRcClickListener<GetAccessListModel> mClick;

    public void setMyClick(IRcClickListener<GetAccessListModel> click) {
        mClick = click;
    }
}
