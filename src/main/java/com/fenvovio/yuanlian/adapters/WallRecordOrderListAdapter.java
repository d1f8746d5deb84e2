/*
 * Binds one row per gift record from a WalletGiftModel in the shared base adapter's list, filling
 * the layout's text views on each bind. The stored create date is turned into milliseconds and
 * then into two separate text strings. A parsed guild amount controls whether one label is shown.
 * The withdraw flag picks between a settled and an unsettled label.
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
import com.fenvovio.yuanlian.models.WalletGiftModel;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;

public class WallRecordOrderListAdapter extends MySimpleStateRvAdapter<WalletGiftModel> {
    private Context mContext;
    private DisplayImageOptions options;

    public WallRecordOrderListAdapter(Context mContext) {
        this.mContext = mContext;
        Util util = new Util();
        options = util.getDisplayImageOptions();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_wall_record_order;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, WalletGiftModel data, State state) {
        // The create date is converted to milliseconds once, and both display strings come from
        // that value, so they always describe the same moment.
        String time = data.getCreateDate();

        Long tl = TimeUtil.getTimeMill(time);
        String ntime = TimeUtil.getStringMMdd(tl);
        String xtime = TimeUtil.getStringHHmm(tl);
        TextView time_text1 = holder.getView(R.id.time_text1);
        // Appending "" turns a null result into the text "null" instead of passing null to
        // setText.
        time_text1.setText(ntime + "");

        TextView time_text2 = holder.getView(R.id.time_text2);
        time_text2.setText(xtime + "");

        TextView name_text3 = holder.getView(R.id.name_text3);


        // Stays 0 when the guild amount is missing or not a number, because the exception is
        // caught; that hides name_text3 below. For example, "12.5" shows it, while "0" or "abc"
        // hides it.
        float integer = 0f;
        try {
            integer = Float.parseFloat(data.getGuildAmount());

        } catch (Exception e) {
            e.printStackTrace();
        }

        //贡献值大于0显示
        if (integer > 0)
            name_text3.setVisibility(View.VISIBLE);
        else
            name_text3.setVisibility(View.GONE);


        TextView name_text2 = holder.getView(R.id.name_text2);
        name_text2.setText(data.getGiveUserName() + " 赠送");
        TextView name_text1 = holder.getView(R.id.name_text1);
        name_text1.setText(data.getGiftName() + " x" + data.getGiveGiftNumber());

        TextView numtext = holder.getView(R.id.numtext);

        // Only the exact string "0" counts as unsettled; any other value, including null, shows
        // the settled label.
        if ("0".equals(data.getWithdraw())) numtext.setText("未结算");
        else numtext.setText("已结算");

        TextView text2 = holder.getView(R.id.text2);
        text2.setText(data.getAmount() + "");


    }

    private MyClickListener<String> mClick;

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }

}
