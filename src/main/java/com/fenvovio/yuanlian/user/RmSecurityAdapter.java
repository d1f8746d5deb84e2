/*
 * Displays each SecuritItemBean as one row of the item_fund_management layout, with its head text
 * on the left and its end (status) text on the right. It also passes row taps to a listener the
 * activity supplies through setOnClick.
 */
package com.fenvovio.yuanlian.user;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.user.models.SecuritItemBean;

public class RmSecurityAdapter extends MySimpleStateRvAdapter<SecuritItemBean> {
    @Override
    public int layoutId(int type) {
        return R.layout.item_fund_management;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final SecuritItemBean data, State state) {
        // Three views are toggled before the head and end text are filled, and the end text goes
        // into tv_end_black.
        holder.setViewVisibleGone(R.id.tv_end, false);
        holder.setViewVisibleGone(R.id.iv_end, true);
        holder.setViewVisibleGone(R.id.iv_head, false);
        holder.setText(R.id.tv_head, data.getHead());
        holder.setText(R.id.tv_end_black, data.getEnd());
        LinearLayout item = (LinearLayout) holder.getView(R.id.item);

        // The position is captured when the row is bound, and the listener is checked when tapped,
        // so setOnClick may be called after rows already exist.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClick == null) return;
                mOnClick.onClick(data, position);
            }
        });
    }

    /**
     * Stays null until setOnClick is called; taps made before then are ignored.
     */
    private MyClickListener<SecuritItemBean> mOnClick;

    public void setOnClick(MyClickListener<SecuritItemBean> setOnClick) {
        mOnClick = setOnClick;
    }
}
