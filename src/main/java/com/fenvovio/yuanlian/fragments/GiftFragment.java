/*
 * Shows one page of at most eight gifts in a four-column grid, as one of several pages over a
 * shared gift list. The page index cuts that list into a slice, turns clicks on the slice back
 * into indexes in the full list, and decides whether the selected index falls on this page.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.CheckUserFreeGiftModel;
import com.fenvovio.yuanlian.models.GiftModel;
import com.fenvovio.yuanlian.view.adapters.RoomGiftDialog2Adapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 礼物刷新frag
 */
@ContentView(R.layout.fragment_cr_gift)
public class GiftFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private MyClickListener<String> mClick;
    private RoomGiftDialog2Adapter adapter2;
    private int page = 0;
    private List<GiftModel> datagit;
    private List<GiftModel> curData;
    private  CheckUserFreeGiftModel checkUserFreeGiftModel;

    /**
     * The no-argument form gives an empty list, no free-gift info and page 0.
     */
    public GiftFragment() {
        this(new ArrayList<>(), null, 0);
    }

    /**
     * datagit is the full gift list; page picks which block of eight this fragment shows.
     */
    public GiftFragment(List<GiftModel> datagit, CheckUserFreeGiftModel checkUserFreeGiftModel, int page) {
        this.page = page;
        this.datagit = datagit;
        this.checkUserFreeGiftModel=checkUserFreeGiftModel;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView2.setHasFixedSize(true);
        adapter2 = new RoomGiftDialog2Adapter(this,checkUserFreeGiftModel);
        ((SimpleItemAnimator) recyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);
       //获得比例list数据
        if ((page+1)*8>datagit.size()) {
           // The last page takes what is left. For example, with 19 gifts, page 2 gives (2+1)*8 =
           // 24 > 19, so the slice is 16..19, which is 3 gifts.
           curData = datagit.subList(page * 8, datagit.size());
        }else {
          curData = datagit.subList(page * 8, (page+1)*8);
        }
        // subList is a view backed by datagit, so curData reflects that list rather than a
        // separate copy.
        adapter2.setLists(curData, null);
        recyclerView2.setAdapter(adapter2);
        adapter2.setMyClick(new MyClickListener<String>() {
            @Override
            public void onClick(String o, int position) {
               // Adds the page offset back so the listener gets the index in the full list. For
               // example, position 1 on page 2 is reported as 17.
               mClick.onClick(o, page * 8+ position);
            }
        });
    }

    @Override
    protected void setListener() {


    }
    /**
     * 刷新数据
     *
     */
    public void notifyDataSetChange(int currenIndex) {
        // An index inside this page's range [page*8, page*8+8) is turned into a local position.
        // For example, 17 on page 2 becomes 1. Any other index clears the highlight with -1.
        if (currenIndex>=page*8&&currenIndex<(page+1)*8) {
            adapter2.setCurrenIndex(currenIndex%8);
        }else{
            adapter2.setCurrenIndex(-1);
        }
        adapter2.notifyDataSetChanged();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * This must be set before any gift is clicked, since the click handler calls it directly.
     */
    public void setMyClick(MyClickListener mClick) {
        this.mClick = mClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter2 is only created in initView, so it can still be null if the view was never
        // built.
        if (adapter2!=null) {
            adapter2.onDestroy();
        }
    }
}
