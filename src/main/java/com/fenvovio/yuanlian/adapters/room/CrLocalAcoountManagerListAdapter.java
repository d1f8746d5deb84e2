/*
 * Lists saved local game accounts with a shortened account name, the game image and a comma-joined
 * summary of game, pt and zone. The isUpdate flag makes each row show either a send action or
 * update and delete actions. Each button reports through the one listener set by setItemClick,
 * passing an action code instead of a position: 1 update, 2 delete, 3 send.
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
import com.fenvovio.yuanlian.models.LocalGameModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

import java.util.Objects;

public class CrLocalAcoountManagerListAdapter extends MySimpleStateRvAdapter<LocalGameModel> {
    private Activity mContext;
    /**
     * setUpdate only stores the flag, so rows already on screen keep their buttons until they are
     * bound again.
     */
    private boolean isUpdate = false;

    private MyClickListener<LocalGameModel> mClick;
    private Fragment mFragmemt;

    public CrLocalAcoountManagerListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_local_account_manager;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final LocalGameModel data, State state) {

        TextView tv_account = (TextView) holder.getView(R.id.tv_account);

        ImageView iv_game = (ImageView) holder.getView(R.id.iv_game);
        TextView tv_info = (TextView) holder.getView(R.id.tv_info);
        TextView tv_send = (TextView) holder.getView(R.id.tv_send);
        TextView tv_update = (TextView) holder.getView(R.id.tv_update);
        TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);

        // Accounts longer than 10 characters keep the first 10 plus "..."; e.g. the 12-character
        // "abcdefghijkl" shows "abcdefghij...", while a null account goes straight to setText.
        if (data.getAccount() != null && data.getAccount().length() > 10) {
            tv_account.setText(data.getAccount().substring(0, 10) + "...");
        } else {
            tv_account.setText(data.getAccount());
        }

        // Edit mode shows update and delete and hides send, normal mode the reverse, so a row
        // never shows both action sets.
        if (isUpdate) {
            tv_update.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.GONE);
        } else {
            tv_update.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_send.setVisibility(View.VISIBLE);
        }
        LoadLocalImageUtil.setUrlImg_Activity(mContext, iv_game, data.getGameImage());

        // The summary starts with the game name and appends pt, then zone, each after a comma,
        // skipping null or empty parts; e.g. game "A", pt "B" and an empty zone give "A,B".
        String info = data.getGame();

        if (data.getPt() != null && !Objects.equals(data.getPt(), "")) {
            info += "," + data.getPt();
        }
        if (data.getZone() != null && !Objects.equals(data.getZone(), "")) {
            info += "," + data.getZone();
        }
        // A summary longer than 14 characters keeps the first 14 plus "...", so a 20-character
        // summary loses its last 6.
        if (info != null && info.length() > 14) {
            tv_info.setText(info.substring(0, 14) + "...");
        } else {
            tv_info.setText(info);
        }
        tv_update.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    // Codes 1, 2 and 3 below tell the listener which button was tapped; the same
                    // data object is passed for all three.
                    mClick.onClick(data, 1);
                }
            }
        });
        tv_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onClick(data, 2);
                }
            }
        });
        tv_send.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onClick(data, 3);
                }
            }
        });


    }

    public void setItemClick(MyClickListener<LocalGameModel> mPayClick) {
        this.mClick = mPayClick;
    }


}
