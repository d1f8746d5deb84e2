package com.fenvovio.yuanlian.dlt.release.releasepopup.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over rows sorted by their sort letters, which AZTitleDecoration groups under titles.
 */
public abstract class AZBaseAdapter<T extends IAZItem, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDataList;

    public AZBaseAdapter(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The row's sort letters (its group title), or null outside the list.
     */
    public String getSortLetters(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /**
     * The first row whose sort letters equal letter, or -1.
     */
    public int getSortLettersFirstPosition(String letter) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSortLetters() != null && mDataList.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
