/*
 * A generic RecyclerView adapter that wraps a data list with an optional header, footer and
 * empty-state view. getItemCount adds one slot for each extra view that is set, getItemViewType
 * maps positions to the negative TYPE_ constants or to itemType, and onBindViewHolder skips the
 * extra views and passes data rows to bindHolder after removing the header offset. Subclasses
 * supply layoutId and bindHolder, and setGlm makes the extra views fill a whole grid row.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.interfaces.IRcCurrencyClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewRVAdapter<T> extends RecyclerView.Adapter<MyRvViewHolder> {

    /**
     * The extra-view types are negative; any value a subclass returns from itemType must differ
     * from all four, or its rows would be handled as header, footer or empty view.
     */
    public static final int TYPE_HEADER=-2;
    public static final int TYPE_NORMAL=-1;
    public static final int TYPE_FOOTERVIEW=-3;
    public static final int TYPE_EMPTYVIEW=-4;

    public List<T> lists=new ArrayList<>();
    protected IRcCurrencyClickListener itemClickListener;

    protected ItemTouchHelper mItemHelper;//item拖拽,item侧滑

    public List<T> getLists() {
        return lists;
    }

    public T getItem(int position){
        return lists.get(position);
    }

    /**
     * The list reference is kept as given, and null is accepted because itemCount then reports
     * zero rows.
     */
    public void setLists(List<T> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void setItemClickListener(IRcCurrencyClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setmItemHelper(ItemTouchHelper mItemHelper) {
        this.mItemHelper = mItemHelper;
    }

    private GridLayoutManager glManager;
    public void setGlm(GridLayoutManager glm) {
        this.glManager=glm;
        // Header, footer and empty view take the full span count, so they occupy a whole row,
        // while data rows take one cell.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(getItemViewType(position)==TYPE_HEADER)return glManager.getSpanCount();
                if(getItemViewType(position)==TYPE_FOOTERVIEW)return glManager.getSpanCount();
                if(getItemViewType(position)==TYPE_EMPTYVIEW)return glManager.getSpanCount();
                return 1;
            }
        });
    }

    private View mHeaderView;

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private View mFooterView;

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // getItemCount already counts the new footer, so its last index is the footer slot, e.g.
        // header plus 3 items plus footer gives 5 and position 4.
        notifyItemInserted(getItemCount()-1);
    }

    //设置空视图
    private View mEmptyView;

    public void setEmptyView(View mEmptyView) {
        this.mEmptyView = mEmptyView;
        // The empty view only gets a slot when there are no data rows; it follows the header when
        // one is set.
        if(itemCount()!=0)return;


        if(mHeaderView==null){
            notifyItemInserted(0);
        }else{
            notifyItemInserted(1);
        }

    }

    @NonNull
    @Override
    public MyRvViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(mHeaderView!=null&&viewType==TYPE_HEADER)return MyRvViewHolder.get(viewGroup,mHeaderView);
        if(mEmptyView!=null&&viewType==TYPE_EMPTYVIEW)return MyRvViewHolder.get(viewGroup,mEmptyView);
        if(mFooterView!=null&&viewType==TYPE_FOOTERVIEW)return MyRvViewHolder.get(viewGroup,mFooterView);
        return MyRvViewHolder.get(viewGroup, layoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRvViewHolder viewHolder, int i) {
        final int type_v=getItemViewType(i);
        if(type_v==TYPE_HEADER)return;
        if(type_v==TYPE_EMPTYVIEW)return;
        if(type_v==TYPE_FOOTERVIEW)return;
        // With a header, adapter position 3 maps to lists index 2; without one the position is
        // used as is.
        final int index = getRealPosition(i);
        bindHolder(viewHolder, getItem(index), getRealPosition(i));
    }

    @Override
    public int getItemViewType(int position) {

        if(mHeaderView!=null&&position==0)return TYPE_HEADER;
        // The footer check runs before the empty check because with header, empty view and footer
        // the count is 3 and the footer sits at position 2.
        if(mFooterView!=null&&position==getItemCount()-1)return TYPE_FOOTERVIEW;

        // The empty view is at position 0, or 1 after a header; header and footer slots are
        // claimed by the checks above first.
        if(mEmptyView!=null&&(position==0||position==1||position==2)&&itemCount()==0)return TYPE_EMPTYVIEW;

        // itemType receives the adapter position, not the header-adjusted list index.
        return itemType(position);
    }

    public int itemType(int position){
        return TYPE_NORMAL;
    }

    //获取布局文件
    public abstract int layoutId(int viewType);

    @Override
    public int getItemCount() {
        int item_sum = itemCount();
        if (item_sum == 0 && mEmptyView != null) {
            item_sum = 1;
        }
        if (mHeaderView != null) {
            item_sum++;
        }
        if(mFooterView!=null){
            item_sum++;
        }
        return item_sum;
    }

    protected int itemCount() {
        if(lists==null)return 0;
        return lists.size();
    }


    public int getRealPosition(int position) {
        return mHeaderView == null ? position : position-1;
    }

    /**
     * index is the position within lists, already adjusted for the header.
     */
    public abstract void bindHolder(MyRvViewHolder viewHolder, T model, final int index);
}
