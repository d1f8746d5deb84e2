/*
 * Shows one selectable chip per price unit from PlrzEntity.PriceBean, labelled "按" followed by the
 * unit. The row at list index cre_inde is drawn with the highlighted background and white text,
 * and all other rows get the normal style. A tap reports the index and the bean through the base
 * class's item listener. The selection itself only moves when setCre_inde is called.
 */
package com.fenvovio.yuanlian.adapters.charrm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;

public class RMP2pXOrderAdapter extends MySimpleStateRvAdapter<PlrzEntity.PriceBean> {
    private Activity mContext;
    /**
     * A list index, not an adapter position, because it is compared with the index passed to
     * handleData. The default of 0 highlights the first row.
     */
    private int cre_inde = 0;

    public RMP2pXOrderAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setCre_inde(int cre_inde) {
        this.cre_inde = cre_inde;
        // A full refresh is needed because both the old and the new selected rows must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_price_range;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final PlrzEntity.PriceBean data, State state) {
        TextView tv_game = holder.getView(R.id.payment_type1);
        tv_game.setText("按" + data.getUnit());
        // Both the background and the text color are set in each branch, so a recycled view never
        // keeps the other state's styling.
        if (position == cre_inde) {
            tv_game.setBackgroundResource(R.drawable.rm_boss_requst_bg1);
            tv_game.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tv_game.setTextColor(ContextCompat.getColor(mContext, R.color.color_8B3BFC));
            tv_game.setBackgroundResource(R.drawable.rm_boss_requst_bg0);
        }
        // The listener is attached to the label itself, not the whole row, and this callback does
        // not change cre_inde.
        tv_game.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(position, data);

                }
            }
        });

    }
}
