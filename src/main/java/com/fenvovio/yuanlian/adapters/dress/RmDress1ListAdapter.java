/*
 * Binds a list of dress groups where each row shows the group's label name above a nested
 * two-column grid of its goods. Each bind builds a RmDressListAdapter for that grid and relays its
 * item clicks to the one listener set through setMyClick, so goods clicks from every group reach
 * the caller in one place.
 */
package com.fenvovio.yuanlian.adapters.dress;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jugg.library.itemdecoration.JcRecyclerItemDecoration;
import com.jugg.library.itemdecoration.JcSpecialType;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;
import com.fenvovio.yuanlian.models.DressHotGoodsModel;
import com.fenvovio.yuanlian.models.State;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RmDress1ListAdapter extends MySimpleStateRvAdapter<DressHotGoodsModel> {
    private Fragment mContext;
    private JcRecyclerItemDecoration decoration;
    private MyClickListener<DressGoodsModel> mClick;

    public RmDress1ListAdapter(Fragment context) {
        mContext = context;
        // Spacing is converted from mm units at construction, so the fragment's context must
        // already be available here; the single decoration built here is shared by every nested
        // grid.
        decoration = new JcRecyclerItemDecoration.Buidle(AutoSizeUtils.mm2px(context.getContext(), 30), AutoSizeUtils.mm2px(context.getContext(), 30))
                .setTailSpace(AutoSizeUtils.mm2px(context.getContext(), 60))
                .setSpecialTypes(new JcSpecialType(0, 0, 0, 0, 0))
                .buidle();
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.rm_fragment_dress_item1;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, DressHotGoodsModel dat, State state) {
        TextView text = holder.getView(R.id.text);
        // String concatenation shows a null name as the text "null" rather than throwing, but
        // getLabelModel() itself must not be null.
        text.setText("" + dat.getLabelModel().getName());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Removing before adding keeps a recycled row's grid from holding the shared decoration
        // twice, which would double its spacing on each rebind.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext.getContext(), 2, GridLayoutManager.VERTICAL, false));
        // A fresh inner adapter per bind keeps goods from an earlier group out of a recycled row.
        RmDressListAdapter adapter = new RmDressListAdapter(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setLists(dat.getGoods(), null);
        adapter.setMyClick(new MyClickListener<DressGoodsModel>() {
            @Override
            public void onClick(DressGoodsModel bean, int position) {
                if (mClick != null)
                    mClick.onClick(bean, position);
            }
        });

    }

    public void setMyClick(MyClickListener<DressGoodsModel> click) {
        mClick = click;
    }
}
