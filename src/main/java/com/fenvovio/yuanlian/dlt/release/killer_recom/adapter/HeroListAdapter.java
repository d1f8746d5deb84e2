/*
 * Binds a sectioned hero picker list in which each row's item type decides its content: a nested
 * grid of letters, positions or heroes, or a single checkable hero row. Each bind builds a fresh
 * HeroLetterAdapter for the nested grid and hands it the current selection. For that reason the
 * selection setters call notifyDataSetChanged to rebuild every grid. Grid taps reach the caller
 * through setLetterItemClick or setMultiTypeClickListener, while taps on single rows go through
 * setOnClick.
 */
package com.fenvovio.yuanlian.dlt.release.killer_recom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.ItemHeroEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.AZBaseAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;

import java.util.ArrayList;
import java.util.List;

public class HeroListAdapter extends AZBaseAdapter<ItemHeroEntity, HeroListAdapter.ItemHolder> {

    Context mContext;
    private MyClickListener<ItemHeroEntity> mOnClick;
    private MultiTypeClickListener<HeroEntity> multiTypeClickListener;
    /**
     * Row index passed back with names tapped in single-select hero grids; it stays -1 until
     * setCheckHero(String, int) is called.
     */
    int checkItemPos=-1;
    /**
     * checkName marks one hero in single-select grids, and checkPos marks one entry in the
     * position grid of type 2 rows.
     */
    String checkName="",checkPos="";
    List<String> checkNames;
    /**
     * Picker mode from setType; the value 7 switches type 5 rows from single-select to
     * multi-select.
     */
    int type=-1;

    public HeroListAdapter(List<ItemHeroEntity> dataList, Context context) {
        super(dataList);
        mContext = context;
        checkNames=new ArrayList<>();
    }
    public void setCheckHero(String checkName,int checkItemPos){
        this.checkName=checkName;
        this.checkItemPos=checkItemPos;
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list object, which type 5 multi-select and type 6 grids test for marks on
     * each rebind.
     */
    public void setCheckHero(List<String> checkNames){
        this.checkNames=checkNames;
        notifyDataSetChanged();
    }

    public void setCheckPos(String checkPos){
        this.checkPos=checkPos;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here, so the new mode only shows on rows bound after this call.
     */
    public void setType(int type){
        this.type=type;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hero_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // This local type comes from the row data and hides the field of the same name, which is
        // read below as this.type.
        int type = mDataList.get(position).getmItemType();
        if (type == 1 || type == 2) {
            // Type 1 rows lay out letters eight per line and type 2 rows lay out positions three
            // per line; only type 2 marks an entry, using checkPos.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, type == 1 ? 8 : 3));
            HeroLetterAdapter adapter = new HeroLetterAdapter(mContext,type,type==2?checkPos:"");
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.rl_item.setVisibility(View.GONE);
            // Letter and position taps report the name with the fixed index -2, unlike
            // single-select hero taps, which pass checkItemPos.
            adapter.setItemClick((MyClickListener<HeroEntity>) (bean, position1) -> mLetterItemClick.onClick(bean.getName(),-2));

            ItemHeroEntity heroEntity = mDataList.get(position);
            adapter.setLists(type==1?heroEntity.getmLetterList():heroEntity.getmPosList(), null);
            holder.item.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            holder.item.setVisibility(View.VISIBLE);
            ItemHeroEntity heroEntity = mDataList.get(position);
            holder.recyclerView.setVisibility(View.GONE);
            holder.rl_item.setVisibility(View.VISIBLE);
            holder.txt_heroName.setText(heroEntity.getmValue());
            // The check icon follows the entity's own ismCheck flag, so changing it means updating
            // the entity and rebinding.
            holder.iv_check.setImageResource(heroEntity.ismCheck() ? R.mipmap.icon_check_task : R.mipmap.icon_cir_blue_uncheck);
            holder.rl_item.setOnClickListener(view -> {
                if (mOnClick != null) {
                    mOnClick.onClick(heroEntity, position);
                }
            });
        }else if(type==5){
            // Example: a type 5 row after setType(7) marks every name in checkNames and sends the
            // tapped HeroEntity to multiTypeClickListener. Without it, only checkName is marked
            // and the name goes to mLetterItemClick with checkItemPos.
            if(this.type==7){
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                HeroLetterAdapter adapter = new HeroLetterAdapter(mContext, type,checkNames);
                // The inner adapter also needs setType(7), because it was built with mode 5 and
                // would otherwise use single-select marking.
                adapter.setType(7);
                holder.recyclerView.setAdapter(adapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.rl_item.setVisibility(View.GONE);
                adapter.setItemClick((bean, position1) -> {
                    multiTypeClickListener.onClick((HeroEntity) bean);
                });
                adapter.setLists(mDataList.get(position).getMultiHeroList(), null);
                holder.item.setVisibility(View.VISIBLE);
            }else {
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                HeroLetterAdapter adapter = new HeroLetterAdapter(mContext, type, checkName);
                holder.recyclerView.setAdapter(adapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.rl_item.setVisibility(View.GONE);
                adapter.setItemClick((MyClickListener<HeroEntity>) (bean, position1) -> mLetterItemClick.onClick(bean.getName(),checkItemPos));
                adapter.setLists(mDataList.get(position).getMultiHeroList(), null);
                holder.item.setVisibility(View.VISIBLE);
            }
        }else if(type==6){
            // Type 6 rows are multi-select at four per line, and here the listener is checked for
            // null before use.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            HeroLetterAdapter adapter = new HeroLetterAdapter(mContext, type,checkNames);
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.rl_item.setVisibility(View.GONE);
            adapter.setItemClick((bean, position1) -> {
                if(multiTypeClickListener!=null){
                    multiTypeClickListener.onClick((HeroEntity) bean);
                }
            });
            adapter.setLists(mDataList.get(position).getMultiHeroList(), null);
            holder.item.setVisibility(View.VISIBLE);
        } else {
            // Any other item type hides all three views, so rows of unknown types show nothing.
            holder.item.setVisibility(View.GONE);
            holder.rl_item.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    public void setOnClick(MyClickListener<ItemHeroEntity> click) {
        mOnClick = click;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        RelativeLayout item, rl_item;
        TextView txt_heroName;
        ImageView iv_check;
        LinearLayout ll_check;

        ItemHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycleview);
            item = view.findViewById(R.id.item);
            rl_item = view.findViewById(R.id.rl_item);
            ll_check = view.findViewById(R.id.ll_check);
            txt_heroName = view.findViewById(R.id.txt_heroName);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }

    private MyClickListener<String> mLetterItemClick;

    public void setLetterItemClick(MyClickListener<String> mPayClick) {
        this.mLetterItemClick = mPayClick;
    }

    public void setMultiTypeClickListener(MultiTypeClickListener<HeroEntity> click) {
        this.multiTypeClickListener = click;
    }

    /**
     * Callback for multi-select grids that passes just the tapped entity, with no position.
     */
    public interface MultiTypeClickListener<T>{
        void onClick(T name);
    }

    public interface HeroClickListener<T> {
        void onClick(String name, int pos);
    }
}
