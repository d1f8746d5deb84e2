/*
 * Binds gender choices as selectable chips driven by each GenderModel's isCheck flag, with the
 * same checked and unchecked styles as the game chips. Selection is not toggled here. A tap goes
 * with its position and model to the single listener set by addOnItemClick, and that caller must
 * change the flags and refresh the list.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GenderModel;
import com.fenvovio.yuanlian.models.State;

public class RoomGenderAdapter extends MySimpleStateRvAdapter<GenderModel> {

    private Fragment mContext;

    public RoomGenderAdapter(Fragment context) {
        this.mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_gender;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final GenderModel data, State state) {
        TextView tv_game = (TextView) holder.getView(R.id.tv_gender);
        tv_game.setText(data.getGenderName());
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous row's checked look.
        if (data.isCheck()) {
            holder.getView(R.id.rl_gender).setBackgroundResource(R.drawable.cr_user_info_chat_bg);
            // getResources on the fragment needs it attached, so rows must not be bound after it
            // has been detached.
            tv_game.setTextColor(mContext.getResources().getColor(R.color.color_fff));
        } else {
            holder.getView(R.id.rl_gender).setBackgroundResource(R.drawable.cr_dispatch_order_cancel_bg);
            tv_game.setTextColor(mContext.getResources().getColor(R.color.color_8B3BFC));
        }
        holder.getView(R.id.rl_gender).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Without a registered listener, taps are silently ignored.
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
     * Holds one typed listener; calling addOnItemClick again replaces it instead of adding a
     * second.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GenderModel data);
    }
}
