/*
 * Binds one game per grid cell with its name and image. When tag is 1 it also shows the game's
 * order count, taken from the list given at construction. A tap passes the cell's GameEntity and
 * position to the listener from setItemClick. AZListAdapter uses this adapter for its history and
 * popular grids.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.dlt.release.entity.LevelOrderCountGameBean;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.GameEntity;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import java.util.List;

public class GameTopGridAdapter extends MySimpleStateRvAdapter<GameEntity> {
    /**
     * The field has a raw type; the listener receives a GameEntity and its cell position.
     */
    private MyClickListener mItemClick;
    private Activity mContext;
    private List<LevelOrderCountGameBean> orderCountGame; //订单信息
    private int tag = -1;
    /**
     * tag 1 turns on the order-count label; any other value hides it.
     */
    public GameTopGridAdapter(Activity context, List<LevelOrderCountGameBean> OrderCountGame, int tag) {
        this.mContext = context;
        this.orderCountGame = OrderCountGame;
        this.tag = tag;

    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_grid_item;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final GameEntity data,
                           State state) {
        final TextView tv_orders = holder.getView(R.id.tv_orders);
        holder.setText(R.id.tv_name, data.getName());
        /**
         * 我的订单显示接单相关
         */

            tv_orders.setVisibility(tag == 1 ? View.VISIBLE : View.GONE) ;
            // The loop does not stop at a match, so the last matching entry wins. If nothing
            // matches, the text is left empty. Example: the cell ID is "5"
            // and the entries are ["5" with count "2", "5" with count "4"], so the cell shows "4".
            if (tag == 1) {
                // Clearing first keeps a recycled cell from showing the count of the game it held
                // before when nothing matches now.
                tv_orders.setText("");
                if (orderCountGame != null) {
                    if (orderCountGame.size() > 0){
                        for (int i = 0; i < orderCountGame.size(); i++) {
                            if (data.getGameID().equals(orderCountGame.get(i).getGameID())) {
                                tv_orders.setText(orderCountGame.get(i).getICount());
                            }
                        }
                    }
                }
            }

        ImageLoadUtils.loadImage_activity(mContext,data.getUrl(), (ImageView) holder.getView(R.id.iv_img));
        // The handler is attached again on every bind, so the GameEntity and position it passes
        // belong to the holder's latest bind.
        holder.getView(R.id.item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onClick(data, position);
                }
            }
        });

    }


    /**
     * While no listener is set, taps on cells are ignored.
     */
    public void setItemClick(MyClickListener mPayClick) {
        this.mItemClick = mPayClick;
    }
}
