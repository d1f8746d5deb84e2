/*
 * Binds wallet order records into item_wall_record_order2 rows. The creation date is parsed to
 * milliseconds and shown as two separate time strings, and the order status decides whether the
 * settlement, price and end-time views are visible. Text and visibility are set on both sides of
 * each condition, so a recycled row never keeps a previous order's state. setMyClick stores a
 * listener in mClick.
 */
package com.fenvovio.yuanlian.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.WalletOderModel;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;

public class WallRecordOrder2ListAdapter extends MySimpleStateRvAdapter<WalletOderModel> {
    private Context mContext;
    private MyClickListener<String> mClick;
    private DisplayImageOptions options;

    public WallRecordOrder2ListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        options = new Util().getDisplayImageOptions();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_wall_record_order2;
    }

    @Override
    public void handleData(final MyRvViewHolder holder, final int position, final WalletOderModel data, final State state) {

        String time = data.getCreateDate();

        // Both display strings are derived from this single value, so the two time views of a row
        // always describe the same instant.
        Long tl = TimeUtil.getTimeMill(time);

        String ntime = TimeUtil.getStringMMdd(tl);

        String xtime = TimeUtil.getStringHHmm(tl);

        TextView time_text1 = (TextView) holder.getView(R.id.time_text1);
        time_text1.setText(ntime + "");


        TextView time_text2 = (TextView) holder.getView(R.id.time_text2);
        time_text2.setText(xtime + "");

        TextView name_text1 = (TextView) holder.getView(R.id.name_text1);
        name_text1.setText("发布" + data.getGame());

        TextView name_text3 = (TextView) holder.getView(R.id.name_text3);

        TextView numtext = (TextView) holder.getView(R.id.numtext);
        TextView text2 = (TextView) holder.getView(R.id.text2);
        TextView name_text4 = (TextView) holder.getView(R.id.name_text4);


        // Status 17 shows the ended label and reveals the three extra views; any other status
        // shows the in-progress label and sets them GONE, so they take no space in the row.
        if (data.getOrderStatus() == 17) {
            name_text3.setText("(已结束)");
            numtext.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            name_text4.setVisibility(View.VISIBLE);
        } else {
            name_text3.setText("(代练中)");
            numtext.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            name_text4.setVisibility(View.GONE);
        }
        // "0".equals(...) tolerates a null withdraw value: "0" shows 未结算, while "1" or null falls
        // through to 已结算.
        if ("0".equals(data.getWithdraw())) {
            numtext.setText("未结算");
        } else {
            numtext.setText("已结算");
        }

        text2.setText(data.getHostSubPrice() + "");

        TextView name_text2 = (TextView) holder.getView(R.id.name_text2);
        name_text2.setText(data.getFormNickname() + " 点单 " + data.getToNickname());

        name_text4.setText("订单结束时间: " + data.getEndDate());

    }

    public void setMyClick(MyClickListener<String> listener) {
        mClick = listener;
    }
}
