/*
 * Turns RoomOrderModel orders into item_room_order rows through the MySimpleStateRvAdapter base,
 * which obtains the layout from layoutId and calls handleData to bind each row. handleData sets
 * two click handlers that notify the listener registered with setItemOnclick. It toggles the
 * tv_gop2p action and its separator by status, then writes serial number, status label, game,
 * quantity and unit, creation time and price, and loads the game icon through the Fragment. The
 * listener is read at click time rather than at bind time, so it can be registered whenever
 * convenient.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class RoomOrderAdapter2 extends MySimpleStateRvAdapter<RoomOrderModel> {

    /**
     * Fragment handed to LoadLocalImageUtil for each row's icon load.
     */
    private final Fragment mContext;
    private int mEnterType = 0;
    private IRcClickListener<RoomOrderModel> mItemOnclick;

    private Map<String,Boolean> onlinMap = new HashMap<>();

    public RoomOrderAdapter2(Fragment context, int EnterType) {
        mContext = context;
        mEnterType = EnterType;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_order;
    }

    /**
     * Listeners are set again on each bind so that recycled rows report their current data and
     * position. Code 1 marks a tap anywhere on rl_item and code 2 a tap on tv_gop2p, with a null
     * View in both cases.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void handleData(MyRvViewHolder holder, final int position, final RoomOrderModel data, State state) {

        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(null, data, position, 1 );
                }
            }
        });
        holder.getView(R.id.tv_gop2p).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(null, data, position, 2 );
                }
            }
        });

        // Status values 7, 8, 19 and 20 hide the action button and line_text, and all other values
        // show them. Setting visibility in both branches prevents a reused row from inheriting the
        // last order's state.
        if( (7== data.getStatus())||
                (8 == data.getStatus())||
                (19 == data.getStatus())||
                (20 == data.getStatus()) ){
            holder.setViewVisibleGone(R.id.tv_gop2p,false);
            holder.setViewVisibleGone(R.id.line_text,false);
        }else{
            holder.setViewVisibleGone(R.id.tv_gop2p,true);
            holder.setViewVisibleGone(R.id.line_text,true);
        }

        holder.setText(R.id.tv_ordernum, data.getSerialNo());
        holder.setText(R.id.tv_state, ImRoomUtils.getOrderState(data.getStatus()));
        holder.setText(R.id.tv_game, data.getGame());
        holder.setText(R.id.tv_unit, data.getNumber() + data.getUnit());
        // The date is reformatted only when it contains "T". Other strings pass through unchanged,
        // and null ends up as the literal text "null" after concatenation.
        String date=data.getCreateDate();
        if(date!=null&&data.getCreateDate().contains("T")){
            date= TimeUtil.cmTimeFormat(data.getCreateDate());
        }
        holder.setText(R.id.tv_time, "下单时间：" + date);
        // String concatenation appends 钻石 to the price, so 15 becomes "15钻石".
        holder.setText(R.id.tv_price,data.getPrice()+"钻石" );
        CircleImageView ic_pic= (CircleImageView) holder.getView(R.id.iv_pic);
        // The Fragment, the icon URL and the ic_game_wzry mipmap are handed to the loader
        // together.
        LoadLocalImageUtil.setUrlImg_Fragment_erro(mContext,ic_pic,data.getIcon(),R.mipmap.ic_game_wzry);
    }


    /**
     * Replaces any earlier listener. Because both handlers check for null, passing null makes taps
     * do nothing.
     */
    public void setItemOnclick(IRcClickListener<RoomOrderModel> mOnclick) {
        this.mItemOnclick = mOnclick;
    }


}
