/*
 * Renders a grid of hero entries in item_letter cells, in one of three looks chosen by the
 * constructor's mode and by setType. Mode 1 shows the name in tv_letter. Other modes hide
 * tv_letter, show the name in tv_pos, and toggle the iv_check mark against either one selected
 * name or a list of selected names. Every cell tap hands the entity and its position to the
 * listener from setItemClick.
 */
package com.fenvovio.yuanlian.dlt.release.killer_recom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;

import java.util.ArrayList;
import java.util.List;

public class HeroLetterAdapter extends MySimpleStateRvAdapter<HeroEntity> {
    private Context mContext;
    private MyClickListener mItemClick;
    /**
     * Display mode fixed at construction: 1 means the plain letter look, and any other value means
     * the name-with-check look.
     */
    private int mType = 1;
    private String checkName="";
    private List<String> checkNames;
    /**
     * Second switch, set only through setType; the value 7 turns on multi-select marking even when
     * the constructor mode is not 6.
     */
    private int type;
    public HeroLetterAdapter(Context context,int temp) {
        this.mContext = context;
        this.mType=temp;
        checkNames=new ArrayList<>();
    }

    public HeroLetterAdapter(Context context,int temp,String checkName) {
        this.mContext = context;
        this.mType=temp;
        this.checkName=checkName;
    }

    public HeroLetterAdapter(Context context,int temp,List<String> checkNames) {
        this.mContext = context;
        this.mType=temp;
        this.checkNames=checkNames;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_letter;
    }

    public void setType(int type){
        this.type=type;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final HeroEntity data, State state) {
        TextView tv_letter = (TextView) holder.getView(R.id.tv_letter);
        if (mType == 1) {
            tv_letter.setText(data.getName());
            holder.getView(R.id.item).setOnClickListener(v -> mItemClick.onClick(data, position));
        } else {
            // multi-select modes mark every name in checkNames, the others only checkName
            if(mType==6||type==7){
                tv_letter.setVisibility(View.GONE);
                TextView tv_pos = (TextView) holder.getView(R.id.tv_pos);
                holder.getView(R.id.iv_check).setVisibility(checkNames.contains(data.getName())?View.VISIBLE:View.GONE);
                tv_pos.setText(data.getName());
                tv_pos.setVisibility(View.VISIBLE);
                holder.getView(R.id.item).setOnClickListener(v -> mItemClick.onClick(data, position));
            }else {
                tv_letter.setVisibility(View.GONE);
                TextView tv_pos = (TextView) holder.getView(R.id.tv_pos);
                // Cells whose name equals checkName show the mark and all others hide it, which
                // also clears a mark left on a recycled view.
                holder.getView(R.id.iv_check).setVisibility(checkName.equals(data.getName())?View.VISIBLE:View.GONE);
                tv_pos.setText(data.getName());
                tv_pos.setVisibility(View.VISIBLE);
                holder.getView(R.id.item).setOnClickListener(v -> mItemClick.onClick(data, position));
            }
        }
    }

    public void setItemClick(MyClickListener mPayClick) {
        this.mItemClick = mPayClick;
    }
}
