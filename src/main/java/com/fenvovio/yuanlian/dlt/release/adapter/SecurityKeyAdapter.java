/*
 * Draws one cell per Boolean value. The oval shows when the value is true, and every cell except
 * the one at position 5 shows its line.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.models.State;

public class SecurityKeyAdapter extends MySimpleStateRvAdapter<Boolean> {
    @Override
    public int layoutId(int viewType) {
        return R.layout.item_security_key;
    }

    private final Context mContext;

    public SecurityKeyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, Boolean s, State state) {
        ImageView oval = holder.getView(R.id.oval);
        // The Boolean is unboxed here, so the list must not hold nulls.
        oval.setVisibility(s ? View.VISIBLE : View.GONE);
        View line = holder.getView(R.id.line);
        // Position 5 is the sixth cell. With six values, the first five cells show their line and
        // the last does not.
        line.setVisibility(position == 5 ? View.GONE : View.VISIBLE);
    }
}
