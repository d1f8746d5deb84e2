/*
 * Shows a vertical list of strings in a focusable drop-down popup sized to its content.
 * DbOrderPupAdapter renders the rows and reports clicks to the listener passed in; this class only
 * forwards the selected index to it.
 */
package com.fenvovio.yuanlian.pup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.pup.adapters.DbOrderPupAdapter;

import java.util.List;

public class DbOrderPopupWindow {
    private PopupWindow pup;
    private RecyclerView recyclerView;
    private List<String> datalist = null;
    private int currentindex = 0;
    private Context context;
    private DbOrderPupAdapter adapter;

    /**
     * The adapter starts with index 0 and receives the list once, here.
     */
    public DbOrderPopupWindow(Context context, List<String> list, MyClickListener<String> mailClick) {
        datalist = list;
        View contentView = View.inflate(context, R.layout.pup_room_dborder, null);
        pup = new PopupWindow();
        pup.setContentView(contentView);
        pup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pup.setFocusable(true);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        // Declares that item changes do not resize the RecyclerView.
        recyclerView.setHasFixedSize(true);
        adapter = new DbOrderPupAdapter(context, currentindex);
        adapter.setLists(datalist, null);
        recyclerView.setAdapter(adapter);
        adapter.setMyClick(mailClick);
    }

    public List<String> getDatalist() {
        return datalist;
    }

    /**
     * Replaces only the field that getDatalist returns; the adapter keeps the list it was given at
     * construction.
     */
    public void setDatalist(List<String> datalist) {
        this.datalist = datalist;
    }

    /**
     * Passes the index to the adapter so it can mark the matching row.
     */
    public void setCurrentindex(int currentindex) {
        this.currentindex = currentindex;
        adapter.setCurrentIndex(currentindex);
    }

    /**
     * Anchors the popup below parent, shifted by x and y.
     */
    public void show(View parent, int gravity, int x, int y) {
        pup.showAsDropDown(parent, x, y);
    }

    public void dismiss() {
        if (pup.isShowing())
            pup.dismiss();
    }
}
