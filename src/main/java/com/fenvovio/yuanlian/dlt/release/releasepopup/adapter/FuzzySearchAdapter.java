/*
 * Binds search result rows, each showing an entry's name and, for lower item types, a head image
 * fetched through the Universal Image Loader singleton. A tap on a row passes the entry and its
 * position to the listener set by setItemClick. Constructors that take no rule pass null to the
 * base class as the rule, and those without a list leave the data to the base class.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.ItemEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.FuzzySearchBaseAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.IFuzzySearchRule;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;

import java.util.List;

public class FuzzySearchAdapter extends FuzzySearchBaseAdapter<ItemEntity, FuzzySearchAdapter.ItemHolder> {

    /**
     * The field has a raw type, but setItemClick only accepts a listener typed for ItemEntity.
     */
    private MyClickListener mItemClick;
    public FuzzySearchAdapter() {
        super(null);
    }

    public FuzzySearchAdapter(IFuzzySearchRule rule) {
        super(rule);
    }

    public FuzzySearchAdapter(List<ItemEntity> dataList) {
        super(null, dataList);
    }

    public FuzzySearchAdapter(IFuzzySearchRule rule, List<ItemEntity> dataList) {
        super(rule, dataList);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(
                LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_pop_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // Entries are read from the base class's mDataList at the bound position, both here and
        // again when a tap arrives.
        ItemEntity entity = mDataList.get(position);
        holder.mTextName.setText(entity.getValue());
        // Only items of type below 4 get a head image loaded. Other types hide the image view.
        if (entity.getmItemType() < 4) {
            // Visibility is set in both branches because holders are reused across rows of
            // different types.
            holder.mImageHead.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    entity.getmUrl(), holder.mImageHead);
        } else {
            holder.mImageHead.setVisibility(View.GONE);
        }
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps before setItemClick are ignored; the position is the one captured when this
                // holder was last bound.
                if (mItemClick != null) {
                    mItemClick.onClick(mDataList.get(position), position);
                }
            }
        });
    }
    public void setItemClick(MyClickListener<ItemEntity> mPayClick) {
        this.mItemClick = mPayClick;
    }

    /**
     * Caches the name label, the head image and the clickable row container from item_pop_search.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTextName;
        ImageView mImageHead;
        RelativeLayout item;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = (TextView) itemView.findViewById(R.id.tv1);
            mImageHead = (ImageView) itemView.findViewById(R.id.iv1);
            item = itemView.findViewById(R.id.item);
        }
    }
}
