/*
 * Binds balance-change records to rows of a RecyclerView list: the base adapter takes the row
 * layout from layoutId and calls handleData for each item. Each row shows the record's comment,
 * change date and a signed amount. The entry type fixed in the constructor decides the amount's
 * form: type 1 shows it cast to int, and any other type shows it as the value's own string form.
 * setOnlinMap swaps in a new map and redraws every row.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.content.Context;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.DiamondItemModel;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.State;

import java.util.HashMap;
import java.util.Map;

public class AccountDiamondAdapter extends MySimpleStateRvAdapter<DiamondItemModel> {
    private final Context mContext;
    private IRcClickListener<FollowModle> mItemOnclick;
    private int mEnterType = 0;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public AccountDiamondAdapter(Context context, int EnterType) {
        mContext = context;
        mEnterType = EnterType;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_account_diamond;
    }

    public void setOnlinMap(Map<String, Boolean> map) {
        onlinMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, DiamondItemModel data, State state) {
        holder.setText(R.id.tv_type, data.getComment());
        holder.setText(R.id.tv_time, data.getChangeDate());
        // Only positive changes get an explicit "+" prefix; a negative value already carries its
        // minus sign, and zero is shown with no sign.
        if (data.getChangeBal() > 0) {
            if (mEnterType == 1) {
                // The cast to int leaves the text with no fractional part.
                int redDiamond = (int) data.getChangeBal();
                String redDama = "+" + String.valueOf(redDiamond);
                holder.setText(R.id.tv_money, redDama);
            } else {
                String diamond = "+" + String.valueOf(data.getChangeBal());
                holder.setText(R.id.tv_money, diamond);
            }
        } else {
            if (mEnterType == 1) {
                int redDiamond = (int) data.getChangeBal();
                holder.setText(R.id.tv_money, String.valueOf(redDiamond));
            } else {
                // Any entry type other than 1 shows the value exactly as String.valueOf renders
                // it.
                holder.setText(R.id.tv_money, String.valueOf(data.getChangeBal()));
            }
        }
    }


    public void setItemOnclick(IRcClickListener<FollowModle> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
