/*
 * Binds each string in the list to one item_plrz_content row, where the row's position alone
 * decides whether its title view or its content view is shown. The click listener stored through
 * setMyClick is not read anywhere in this adapter.
 */
package com.fenvovio.yuanlian.plrz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;

public class PlrzContentAdapter extends MySimpleStateRvAdapter<String> {
    private Context mContext;
    private MyClickListener<String> mClick;
    public PlrzContentAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int layoutId(int type) {
        return R.layout.item_plrz_content;
    }

    /**
     * Runs for every bound row, including recycled ones, so both visibility calls must run every
     * time to undo what an earlier position set.
     */
    @Override
    public void handleData(MyRvViewHolder holder, int position, final String data, final State state) {
        TextView title = holder.getView(R.id.txt_title);
        TextView txt_content = holder.getView(R.id.txt_content);

        // The first item is shown as a title, the rest as content
        title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        txt_content.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Both views get the same text, so whichever one is visible already holds the right
        // string.
        title.setText(data);
        txt_content.setText(data);
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }
}
