/*
 * Binds an A–Z game list in which each row is either a plain game entry or a nested four-column
 * grid of games. History (type 1) and popular (type 2) rows get a fresh GameTopGridAdapter on
 * every bind, with the order-count list and tag held here. Other rows show a name, an image and,
 * when tag is 1, a per-game count. A grid-cell tap stores that game for getGameData and then calls
 * the setOnClick listener without a null check, so that listener must be set before a grid can be
 * tapped.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.entity.LevelOrderCountGameBean;
import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.GameEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.ItemEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.AZBaseAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import java.util.List;

public class AZListAdapter extends AZBaseAdapter<ItemEntity, AZListAdapter.ItemHolder> {

    Activity mContext;
    private MyClickListener<ItemEntity> mOnClick;
    private String gameName = "";
    private String gameId = "";
    private int tag = -1;
    /**
     * Set by cleanHis; once true, history rows hand null to their grid instead of their history
     * list.
     */
    private boolean tag1;
    private List<LevelOrderCountGameBean> orderCountGame; //订单信息
    public AZListAdapter(List<ItemEntity> dataList, Activity context) {
        super(dataList);
        this.mContext = context;
    }
    /**
     * Only dataList, the order counts, the context and tag are kept; the same order list and tag
     * reach every nested grid.
     */
    public AZListAdapter(List<ItemEntity> dataList,List<LevelOrderCountGameBean> OrderCountGame, Activity context ,int tag, List<HeroEntity> letters) {
        super(dataList);
        this.mContext = context;
        this.orderCountGame = OrderCountGame;
        this.tag = tag;
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_azlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // Each branch shows one of the two layouts in item_azlist and hides the other, which
        // matters because a holder can be reused for a row of the other type.
        int itemType = mDataList.get(position).getmItemType();

        // 1: 历史记录, 2: 热门
        if (itemType == 1 || itemType == 2) {
            holder.item2.setVisibility(View.VISIBLE);
            holder.item1.setVisibility(View.GONE);
            // A new layout manager and adapter are made on every bind, so a recycled holder never
            // keeps the previous row's grid.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            final GameTopGridAdapter adapter = new GameTopGridAdapter(mContext,orderCountGame,tag);
            holder.recyclerView.setAdapter(adapter);
            adapter.setItemClick(new MyClickListener<GameEntity>() {
                @Override
                public void onClick(GameEntity bean, int index) {
                    // The game is recorded first so getGameData already returns it inside the
                    // listener, which gets the whole row plus the cell's index within the grid,
                    // not the row position.
                    setGameData(bean.getName(), bean.getGameID());
                    mOnClick.onClick(mDataList.get(position), index);
                }
            });
            if (tag1) {
                    adapter.setLists(itemType == 1 ? null : mDataList.get(position).getmPopularList(), null);
            } else {
                    ItemEntity entity = mDataList.get(position);
                    adapter.setLists(itemType == 1 ? entity.getmHisList() : entity.getmPopularList(), null);
            }
        } else {

            // The listener gets the row entity and its adapter position; taps before setOnClick
            // are ignored here.
            holder.item1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnClick != null) {
                        mOnClick.onClick(mDataList.get(position), position);
                    }
                }
            });
            holder.item2.setVisibility(View.GONE);
            holder.item1.setVisibility(View.VISIBLE);
            /**
             * 我的订单显示接单相关
             */
            if (tag == 1) {
                holder.tvNum.setVisibility(View.VISIBLE);
                // Each non-matching entry writes "(0)"; the first entry whose ID equals the row's
                // ID writes its count and stops the loop. Example: row ID "7", entries ("3", "5")
                // then ("7", "2") give "(0)" then "(2)". With no match the text stays "(0)".
                if (orderCountGame != null && orderCountGame.size() > 0) {
                        String Count = "0";
                        String GameID = mDataList.get(position).getmGameID();
                        for (int i = 0;i < orderCountGame.size();i++) {
                            String id = orderCountGame.get(i).getGameID();
                            if (GameID.equals(id)) {
                                Count = orderCountGame.get(i).getICount();
                                holder.tvNum.setText("(" + Count + ")");
                                break;
                            } else {
                                holder.tvNum.setText("(" + Count + ")");
                            }
                        }
                } else {
                    holder.tvNum.setText("(" + "0" + ")");
                }
            }
            holder.mTextName.setText(mDataList.get(position).getValue());
            ImageLoadUtils.loadImage_activity(mContext, mDataList.get(position).getmUrl(), holder.iv_img);

        }
    }

    public void setOnClick(MyClickListener<ItemEntity> mPayClick) {
        this.mOnClick = mPayClick;
    }
    public void setGameData(String name,String Id) {
        this.gameName = name;
        this.gameId = Id;
    }

    /**
     * Returns the last grid game as name and ID joined by a comma, e.g. name "A" and ID "12" give
     * "A,12".
     */
    public String getGameData() {
        return gameName + "," + gameId;
    }
    /**
     * Calls no refresh, so only rows bound after this call are affected.
     */
    public void cleanHis(){
        this.tag1 = true;
    }
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTextName;
        ImageView iv_img;
        RecyclerView recyclerView;
        RelativeLayout item1;
        RelativeLayout item2;
        TextView tvNum;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName =  itemView.findViewById(R.id.text_item_name);
            iv_img =  itemView.findViewById(R.id.iv_img);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleview);
            item1 = itemView.findViewById(R.id.item1);
            item2 = itemView.findViewById(R.id.item2);
            tvNum = itemView.findViewById(R.id.tv_num);

        }
    }

}
