/*
 * Shows price unit choices as tappable labels with one highlighted choice, whose index is kept in
 * cre_inde. It starts at 0, so the first row is highlighted until setCre_inde changes it. Taps do
 * not move the highlight. Each tap sends the row and its model to the base adapter's item click
 * listener, and moving the highlight takes a setCre_inde call.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.PriceRangeModel;
import com.fenvovio.yuanlian.models.State;

public class RMPriceRangeAdapter extends MySimpleStateRvAdapter<PriceRangeModel> {

    private Fragment mContext;
    private int cre_inde = 0;//选中项

    public RMPriceRangeAdapter(Fragment context) {
        this.mContext = context;
    }

    /**
     * Rebinds every row, since both the old and the new highlighted rows must change background.
     */
    public void setCre_inde(int cre_inde) {
        this.cre_inde = cre_inde;
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_price_range;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final PriceRangeModel data, State state) {
        TextView tv_game = (TextView) holder.getView(R.id.payment_type1);
        tv_game.setText("按" + data.getUnit());
        // A value outside the list range, such as -1, leaves no row highlighted.
        if (position == cre_inde) {
            tv_game.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
        } else {
            tv_game.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        }
        tv_game.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The base listener is read when the label is tapped, so with none registered a
                // tap does nothing.
                if (mOnRvItemClickListener != null)
                    mOnRvItemClickListener.onItemClick(position, data);
            }
        });
    }

}
