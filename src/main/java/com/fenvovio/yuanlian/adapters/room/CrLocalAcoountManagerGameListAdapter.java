/*
 * Lists RmGameModel games, showing each name and an image loaded through the activity. A tap on a
 * row's rl_item reaches the listener set through setItemClick, with the game and the row position
 * captured at bind time.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

public class CrLocalAcoountManagerGameListAdapter extends MySimpleStateRvAdapter<RmGameModel> {
    private Activity mContext;

    private MyClickListener<RmGameModel> mClick;
    private Fragment mFragmemt;

    public CrLocalAcoountManagerGameListAdapter(Activity mContext) {
        this.mContext = mContext;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_local_account_manager_game;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final RmGameModel data, State state) {

        TextView tv_account = (TextView) holder.getView(R.id.tv_account);

        ImageView iv_game = (ImageView) holder.getView(R.id.iv_game);
        LoadLocalImageUtil.setUrlImg_Activity(mContext, iv_game, data.getImg());


        tv_account.setText(data.getName());
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    // Unlike the account list's action codes, the second argument here is the
                    // row's adapter position.
                    mClick.onClick(data, position);
                }
            }
        });
    }

    /**
     * Rows read mClick when tapped rather than when bound, so a new listener also takes effect for
     * rows already on screen.
     */
    public void setItemClick(MyClickListener<RmGameModel> mPayClick) {
        this.mClick = mPayClick;
    }


}
