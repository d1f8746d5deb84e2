/*
 * Builds a vertical list backed by an RmDress1ListAdapter and registers a click listener on it,
 * all inside initView. It makes no network request and never hands the adapter any data. The other
 * BaseFragment hooks only delegate or stay empty.
 */
package com.fenvovio.yuanlian.fragments.dress;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.dress.RmDress1ListAdapter;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_fragment_dress1)
public class DressFragment1 extends BaseFragment{
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private RmDress1ListAdapter adapter;
    private List<String> datalist;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The one-string list is kept in a field and is not passed to the adapter.
        datalist = new ArrayList<>();
        datalist.add("dsada");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The adapter receives the fragment itself rather than a Context.
        adapter = new RmDress1ListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Taps on goods reach this listener with the model and its position.
        adapter.setMyClick(new MyClickListener<DressGoodsModel>() {
            @Override
            public void onClick(DressGoodsModel bean, int index) {

            }
        });

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
