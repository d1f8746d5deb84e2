/*
 * Binds game choices as chips whose look follows each model's isCheck flag. Checked chips get the
 * filled background with color_fff text, and unchecked ones the outlined background with
 * color_8B3BFC text. The adapter never changes the flag itself. A tap sends the position and model
 * to the listener from addOnItemClick, and the caller must update the model and refresh the list
 * before the chip changes.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.models.State;

public class RoomGameAdapter extends MySimpleStateRvAdapter<RmGameModel> {

    private Fragment mContext;

    public RoomGameAdapter(Fragment context) {
        this.mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_game;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final RmGameModel data, State state) {
        TextView tv_game = (TextView) holder.getView(R.id.tv_game);
        tv_game.setText(data.getName());
        // Colors are read through the fragment's resources, so binding needs the fragment to be
        // attached to a context.
        if (data.isCheck()) {
            holder.getView(R.id.rl_game).setBackgroundResource(R.drawable.cr_user_info_chat_bg);
            tv_game.setTextColor(mContext.getResources().getColor(R.color.color_fff));
        } else {
            holder.getView(R.id.rl_game).setBackgroundResource(R.drawable.cr_dispatch_order_cancel_bg);
            tv_game.setTextColor(mContext.getResources().getColor(R.color.color_8B3BFC));
        }
        holder.getView(R.id.rl_game).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Null-checked at tap time, so taps before addOnItemClick are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, data);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void addOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A typed listener of its own, so callers get an RmGameModel rather than the base type. Only
     * one listener is held, and a later addOnItemClick replaces the earlier one.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RmGameModel data);
    }
}
