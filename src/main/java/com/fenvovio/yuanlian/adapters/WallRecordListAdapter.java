/*
 * Row adapter for lists of string-keyed maps that inflates item_wall_record for every view type;
 * handleData leaves each inflated view as the layout defines it. The constructor prepares image
 * display options from Util once per adapter, and setMyClick stores a listener in mClick.
 */
package com.fenvovio.yuanlian.adapters;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.Util;

import java.util.Map;

public class WallRecordListAdapter extends MySimpleStateRvAdapter<Map<String, String>> {
    private Context mContext;
    private MyClickListener<String> mClick;
    private DisplayImageOptions options;

    public WallRecordListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // The options are built once here, not on every bind.
        options = new Util().getDisplayImageOptions();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_wall_record;
    }

    @Override
    public void handleData(final MyRvViewHolder holder, final int position, final Map<String, String> data, final State state) {

    }

    public void setMyClick(MyClickListener<String> listener) {
        mClick = listener;
    }
}
