/*
 * Base RecyclerView adapter that places optional header views, a data list and optional footer
 * views in one position space, in that order. Each header and each footer gets its own view type,
 * and every data row shares one content type whose layout a subclass supplies through layoutId.
 * onBindViewHolder turns an adapter position into a list index, then hands the row and the shared
 * State to the subclass's handleData. When an item listener is set, it also attaches a click
 * handler to the row. The whole list and State are swapped by setLists or setOtherLists.
 */
package com.fenvovio.yuanlian.adapters.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.models.State;

import java.util.ArrayList;
import java.util.List;

public abstract class MySimpleStateRvAdapter<T> extends RecyclerView.Adapter<MyRvViewHolder> {

    /**
     * Header and footer views are used directly as row views, so each one can appear in only one
     * position.
     */
    public ArrayList<View> headViews = new ArrayList<View>();
    public ArrayList<View> footerViews = new ArrayList<View>();
    public List<T> lists = new ArrayList<T>();

    /**
     * Passed unchanged to every handleData call and replaced whenever a new list is set.
     */
    private State state;
    /**
     * Holds the holder that was bound last, replaced on every data-row bind.
     */
    private MyRvViewHolder holder;

    /**
     * Header types count down from 0 and footer types count up from 2, so the value 1 is left only
     * for content rows.
     */
    private int ITEM_TYPE_HEADER = 0;
    private int ITEM_TYPE_CONTENT = 1;
    private int ITEM_TYPE_BOTTOM = 2;

    public MySimpleStateRvAdapter() {
    }

    public MySimpleStateRvAdapter(ArrayList<T> lists, State state) {
        this.lists = lists;
        this.state = state;
    }

    public List<T> getLists() {
        return lists;
    }

    public void setLists(List<T> lists, State state) {
        this.lists = lists;
        this.state = state;
        notifyDataSetChanged();
    }
    /**
     * Signals range changes instead of a full reset, so existing rows are rebound in place and
     * rows beyond the old size are inserted or removed.
     */
    public void setOtherLists(List<T> lists, State state) {
        // A null current list counts as size 0, so the first call with a list inserts every row.
        // For example, with old size 3 and new size 5, rows 0 to 2 are changed and 2 rows are
        // inserted after them; with new size 1, one row is changed and 2 are removed.
        int oldSize = this.lists == null ? 0 : this.lists.size();
        this.lists = lists;
        this.state = state;
        // Positions are shifted by the header count, because list index 0 sits just after the last
        // header.
        notifyItemRangeChanged(getHeadersCount(), Math.min(oldSize, lists.size()));
        if (lists.size() > oldSize) {
            notifyItemRangeInserted(getHeadersCount() + oldSize, lists.size() - oldSize);
        } else if (lists.size() < oldSize) {
            notifyItemRangeRemoved(getHeadersCount() + lists.size(), oldSize - lists.size());
        }
    }

    /**
     * 标题栏不算其中 标题栏等 是否使用继承方式
     *
     * @return
     */
    public int getContentItemCount() {
        return lists.size();
    }

    /**
     * 重写此方法，区分Item类型
     */
    @Override
    public int getItemViewType(int i) {
        int dataItemCount = getContentItemCount();
        // Any position below the header count is a header, e.g. with 2 headers positions 0 and 1.
        // Each header and footer gets its own type (0, -1, ... and 2, 3, ...), so each wraps its
        // own view.
        if (getHeadersCount() != 0 && i < getHeadersCount()) {
            return ITEM_TYPE_HEADER - i;
        } else if (getFootersCount() != 0 && i >= getHeadersCount() + dataItemCount) {
            // The first footer gets type 2. For example, with 1 header, 4 items and 2 footers,
            // positions 5 and 6 get types 2 and 3.
            return ITEM_TYPE_BOTTOM + i - getHeadersCount() - dataItemCount;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }


    /**
     * 添加heder
     */
    public void addHeader(View header) {
        // Nothing is notified here, so a header added after the list is shown only appears when a
        // later notify call refreshes the positions.
        headViews.add(header);
    }

    /**
     * 添加没数据或更多
     */
    public void addfooter(View footer) {
        footerViews.add(footer);
    }

    /**
     * 移除header
     */
    public void removeHeader(View header) {
        headViews.remove(header);
        // Unlike adding, removal triggers a full refresh, so every position after the header is
        // recomputed.
        notifyDataSetChanged();
    }

    /**
     * 移除
     */
    public void removefooter(View thisview) {
        footerViews.remove(thisview);
    }

    /**
     * 返回header的数量
     *
     * @return
     */
    public int getHeaderSize() {
        return headViews.size();
    }


    /**
     * 初始化ViewHolder
     */
    @Override
    public MyRvViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This reverses getItemViewType: type 0 maps to header 0 and type -1 to header 1, type 2
        // maps to footer 0, and only type 1 falls through to the subclass layout.
        if (i <= ITEM_TYPE_HEADER) {
            return MyRvViewHolder.get(viewGroup, headViews.get(ITEM_TYPE_HEADER - i));
        } else if (i >= ITEM_TYPE_BOTTOM) {
            return MyRvViewHolder.get(viewGroup, footerViews.get(i - ITEM_TYPE_BOTTOM));
        } else {
            return MyRvViewHolder.get(viewGroup, layoutId(i));
        }

    }

    public abstract int layoutId(int i);

    public MyRvViewHolder getHolder() {
        return holder;
    }

    /**
     * 修改过的正值position的方法
     * 方法重载不能写final
     *
     * @param myRvViewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(MyRvViewHolder myRvViewHolder, int position) {
        // Header and footer positions are skipped, because their views come already built. For
        // example, with 2 headers and 3 items, only positions 2 to 4 are bound, as list indexes 0
        // to 2.
        if (position > getHeadersCount() - 1 && position < lists.size() + getHeadersCount()) {
            int which = position - getHeadersCount();
            holder = myRvViewHolder;
            handleData(holder, which, getItem(which), state);
            if (mOnRvItemClickListener != null) {
                // The click handler captures the list index from this bind and reads the item only
                // when the click happens, so it reports whatever item is at that index then.
                holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnRvItemClickListener.onItemClick(which, getItem(which));
                    }
                });
            }
        }
    }

    /**
     * 要重写的方法，其实就是BaseAdapter的getView()
     *
     * @param holder
     * @param which
     * @param bean
     * @param state
     */
    public abstract void handleData(MyRvViewHolder holder, int which, T bean, State state);

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    /**
     * 返回header的数量
     *
     * @return
     */
    public int getHeadersCount() {
        return headViews.size();
    }

    /**
     * 返回footer 的数量
     *
     * @return
     */
    public int getFootersCount() {
        return footerViews.size();
    }

    private int getRealItemCount() {
        return getItemCount();
    }

    /**
     * 总条数
     *
     * @return
     */

    @Override
    public int getItemCount() {
        // A null list, header list or footer list each count as zero rows.
        int count = 0;
        int headCount = 0;
        int footCount = 0;
        if (headViews != null) {
            headCount = headViews.size();
        }
        if (footerViews != null) {
            footCount = footerViews.size();
        }
        if (lists != null) {
            count = lists.size();
        }
        return headCount + footCount + count;
    }

    //获取某一条数据
    public T getItem(int position) {
        return lists.get(position);
    }

    /**
     * item监听事件处理
     */
    public interface OnRvItemClickListener<T> {

        void onItemClick(int pos, T bean);
    }

    public OnRvItemClickListener<T> mOnRvItemClickListener;

    public OnRvItemClickListener<T> getmOnRvItemClickListener() {
        return mOnRvItemClickListener;
    }

    public void setmOnRvItemClickListener(OnRvItemClickListener<T> mode) {
        this.mOnRvItemClickListener = mode;
    }

}
