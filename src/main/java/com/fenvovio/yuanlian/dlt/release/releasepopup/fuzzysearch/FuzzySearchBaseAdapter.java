/*
 * Keeps the full item list in mSourceList and exposes the current matches through mDataList, which
 * subclasses bind from. getFilter creates a single Filter lazily. performFiltering runs on the
 * Filter's worker thread over a copy of the source list, testing each item's alias keys, fuzzy key
 * and full pinyin against the rule. publishResults then swaps in mDataList on the main thread,
 * refreshes the list and notifies the result listener.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch;

import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are the items of the source list that match the search text under the rule
 * (DefaultFuzzySearchRule when none is given). Empty search text shows all items. After each
 * search the result listener hears whether nothing matched.
 */
public abstract class FuzzySearchBaseAdapter<T extends IFuzzySearchItem, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {
    protected List<T> mDataList;
    private final List<T> mSourceList;
    private final IFuzzySearchRule mRule;
    private IFuzzySearchRuslt mFilterRuslt;
    private Filter mFilter;

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule) {
        this(rule, null);
    }

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, List<T> dataList) {
        mRule = rule == null ? new DefaultFuzzySearchRule() : rule;
        mSourceList = dataList == null ? new ArrayList<T>() : dataList;
        // Until the first search the rows are the caller's list itself, so the two share one list
        // object.
        mDataList = mSourceList;
    }

    /**
     * The listener gets true when a search found nothing.
     */
    public void setFilterRuslt(IFuzzySearchRuslt filterRuslt) {
        mFilterRuslt = filterRuslt;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> result = new ArrayList<>();
                    // Walks a snapshot of the source list rather than the shared list, which the
                    // main thread may change.
                    for (T item : new ArrayList<>(mSourceList)) {
                        // A null or empty constraint accepts every item without consulting the
                        // rule.
                        if (TextUtils.isEmpty(constraint) || mRule.accept(constraint, item.getAliasKeys(),
                                item.getFuzzyKey(), item.getFullPinYin())) {
                            result.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Null values count as no matches, so mDataList is never null after a search.
                    mDataList = results.values == null ? new ArrayList<T>() : (List<T>) results.values;
                    notifyDataSetChanged();
                    if (mFilterRuslt != null) {
                        // Reports true when no row remains; with an empty source list this happens
                        // even for empty search text.
                        mFilterRuslt.Ruslt(mDataList.isEmpty());
                    }
                }
            };
        }
        return mFilter;
    }
}
