/*
 * Shows fuzzy-search results as hero rows, each with its name and a check icon that is on when the
 * name is in the list given to setCheckItemValue. The matching itself is left to
 * FuzzySearchBaseAdapter and the rule passed to it; the constructors here only forward the rule
 * and the initial data. Row taps hand the ItemHeroEntity and its position to the listener from
 * setItemClick.
 */
package com.fenvovio.yuanlian.dlt.release.killer_recom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.ItemHeroEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.FuzzySearchBaseAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.IFuzzySearchRule;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class HeroSearchAdapter extends FuzzySearchBaseAdapter<ItemHeroEntity, HeroSearchAdapter.ItemHolder> {

    private MyClickListener mItemClick;
    /**
     * Starts empty, so rows bind with no marks before setCheckItemValue is called.
     */
    private List<String> checkList = new ArrayList<>();

    public HeroSearchAdapter(List<ItemHeroEntity> dataList) {
        super(null, dataList);
    }

    /**
     * Replaces the selection with the caller's list object and rebinds all rows so their icons
     * follow it.
     */
    public void setCheckItemValue(List<String> list) {
        this.checkList = list;
        this.notifyDataSetChanged();
    }

    public HeroSearchAdapter() {
        super(null);
    }

    public HeroSearchAdapter(IFuzzySearchRule fuzzySearchRule) {
        super(fuzzySearchRule);
    }

    public HeroSearchAdapter(IFuzzySearchRule fuzzySearchRule, List<ItemHeroEntity> dataList) {
        super(fuzzySearchRule, dataList);
    }

    @Override
    public HeroSearchAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hero_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final HeroSearchAdapter.ItemHolder holder, final int position) {
        final ItemHeroEntity heroEntity = mDataList.get(position);
        holder.txt_heroName.setText(heroEntity.getmValue());
        // Membership is tested by the displayed value, so rows sharing the same name are marked or
        // unmarked together.
        holder.iv_check.setImageResource(checkList.contains(heroEntity.getmValue())? R.mipmap.icon_check_task:R.mipmap.icon_cir_blue_uncheck);
        // heroEntity and position are captured at bind time, so the listener gets the row as it
        // was when this view was bound.
        holder.rl_item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps before setItemClick is called are dropped rather than reported.
                if (mItemClick != null) {
                    mItemClick.onClick(heroEntity, position);
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView txt_heroName;
        LinearLayout ll_check;
        ImageView iv_check;

        ItemHolder(View view) {
            super(view);
            rl_item = view.findViewById(R.id.rl_item);
            ll_check = view.findViewById(R.id.ll_check);
            txt_heroName = view.findViewById(R.id.txt_heroName);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }

    public void setItemClick(MyClickListener<ItemHeroEntity> mPayClick) {
        this.mItemClick = mPayClick;
    }
}
