package com.fenvovio.yuanlian.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.interfaces.IRcCurrencyClickListener;

/**
 * Adapter with an optional header row on top and an optional empty view shown while there are no
 * data rows. Subclasses give the row count, layouts and binding; bindHolder receives the data
 * index (the header is already subtracted), itemType the adapter position.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<MyRvViewHolder> {
    public static final int TYPE_HEADER = -2;
    public static final int TYPE_EMPTYVIEW = -4;

    protected String TAG = getClass().getSimpleName();
    protected IRcCurrencyClickListener itemClickListener;
    private View mHeaderView;
    private View mEmptyView;

    public void setItemClickListener(IRcCurrencyClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            return MyRvViewHolder.get(parent, mHeaderView);
        }
        if (viewType == TYPE_EMPTYVIEW && mEmptyView != null) {
            return MyRvViewHolder.get(parent, mEmptyView);
        }
        return MyRvViewHolder.get(parent, layoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRvViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_EMPTYVIEW) {
            return;
        }
        bindHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mEmptyView != null && itemCount() == 0) {
            return TYPE_EMPTYVIEW;
        }
        return itemType(position);
    }

    @Override
    public int getItemCount() {
        int count = itemCount();
        if (count == 0 && mEmptyView != null) {
            count = 1;
        }
        return mHeaderView == null ? count : count + 1;
    }

    /**
     * The data index of an adapter position.
     */
    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * View type of a data row; must not be -2 or -4.
     */
    public int itemType(int position) {
        return 0;
    }

    public abstract int layoutId(int viewType);

    public abstract void bindHolder(MyRvViewHolder holder, int position);

    protected abstract int itemCount();
}
