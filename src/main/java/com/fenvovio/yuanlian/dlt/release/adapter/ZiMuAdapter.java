/*
 * Shows each HeroEntity's name in an item_letter row and passes taps to the OnRecycleViewListener
 * with the row view, the position and the whole list. The click listener is attached only in
 * onBindViewHolder, and only if a listener is already set. Rows bound before
 * setOnRecycleViewListener is called stay unclickable until they bind again.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;

import java.util.List;

public class ZiMuAdapter extends RecyclerView.Adapter<ZiMuAdapter.MyViewHolder> {
    /**
     * The list this adapter shows; each instance and its holders read their own list.
     */
    private List<HeroEntity> list;
    /**
     * May be null. Rows bound while it is null get no click listener.
     */
    private OnRecycleViewListener onRecycleViewListener1;


    public ZiMuAdapter(List<HeroEntity> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter, parent, false);
        // The holder is handed the listener current at creation time, which may still be null.
        MyViewHolder holder = new MyViewHolder(view, onRecycleViewListener1);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The list is read at bind time, so it must hold an entry for every position up to
        // getItemCount().
        holder.tvLetter.setText(list.get(position).getName());
        if (onRecycleViewListener1 != null) {
            // The lambda captures the position from bind time, so a row that moves without being
            // rebound reports its old position.
            holder.itemView.setOnClickListener(v -> {
                onRecycleViewListener1.onItemClick(holder.itemView,position, list);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list is read without a null test, so the constructor must receive a non-null list.
        return list.size();
    }

    /**
     * An inner holder, so it reaches items through its own adapter's list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLetter;
        private OnRecycleViewListener mOnRecycleViewListener;

        public MyViewHolder(View itemView, OnRecycleViewListener onRecycleViewListener) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);

            mOnRecycleViewListener = onRecycleViewListener;
        }

        @Override
        public void onClick(View v) {
            mOnRecycleViewListener.onItemClick(v, getAdapterPosition(), list);
        }
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setOnRecycleViewListener(OnRecycleViewListener onRecycleViewListener) {
        onRecycleViewListener1 = onRecycleViewListener;
    }

    public interface OnRecycleViewListener {
        /**
         * Receives the whole list, so the handler can look up the tapped entity by position.
         */
        void onItemClick(View view, int position,List<HeroEntity> list);
    }

}
