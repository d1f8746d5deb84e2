/*
 * Lists the specification options of a dress item as selectable chips, showing the original and
 * current prices in diamonds. The selected index lives in the shared State, and a tap updates it
 * and redraws the list. The selected row is highlighted, and an extra view is shown only under the
 * last row.
 */
package com.fenvovio.yuanlian.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressSkuModel;
import com.fenvovio.yuanlian.models.State;

import java.util.Objects;

public class DressSkuCheckAdapter extends MySimpleStateRvAdapter<DressSkuModel>{
    private MyClickListener<DressSkuModel> mClick;
    private Context mContext;

    public DressSkuCheckAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_dress_sku_check;
    }
    @Override
    public void handleData(MyRvViewHolder holder, int position, DressSkuModel data, State state) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(data.getSpecificationValue());
        TextView tv_yj = (TextView) holder.getView(R.id.tv_yj);
        TextView tv_xj = (TextView) holder.getView(R.id.tv_xj);
        // The strike-through marks the original price as crossed out.
        tv_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //原价
        tv_yj.setText(data.getPrice()+"钻");
        //现价
        tv_xj.setText("现价:"+data.getActualPrice()+"钻");
        //隐藏原价
        if (Objects.equals(data.getPrice(),data.getActualPrice())) {
            tv_yj.setVisibility(View.INVISIBLE);
        } else {
            tv_yj.setVisibility(View.VISIBLE);
        }


        RelativeLayout layout1 = (RelativeLayout) holder.getView(R.id.layout1);
        // The selected index is read from the shared State, so exactly one row matches it at a
        // time.
        int checkID = state.getPos();
        if (checkID == position){
            layout1.setBackgroundResource(R.drawable.bg_cr_dress_sku_check);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_44D7FF));
        }else {
            layout1.setBackgroundResource(R.drawable.bg_cr_dress_sku_uncheck);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }


        // This view shows only on the last row. For a list of 5 items, that is position 4.
        View tv1 = (View) holder.getView(R.id.tv1);
        if (position == getLists().size() - 1) {
            tv1.setVisibility(View.VISIBLE);
        } else {
            tv1.setVisibility(View.GONE);
        }

        // The new position is stored first, and then every row is redrawn so the previously
        // selected chip loses its highlight. Only after that is the listener told.
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setPos(position);
                notifyDataSetChanged();
                if (mClick != null) {
                    mClick.onClick(data, position);
                }
            }
        });
    }


    public void setMyClick(MyClickListener<DressSkuModel> click) {
        this.mClick = click;
    }
}
