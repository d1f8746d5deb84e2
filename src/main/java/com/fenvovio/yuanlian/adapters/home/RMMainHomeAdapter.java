/*
 * Binds each home section into a header and a two-column nested grid of rooms. Each section is a
 * map whose key 0 holds the title and key 1 holds its room list. Each bind builds a fresh
 * RmRoomItemAdapter and relays its room taps to the one listener set through setMyClick, with
 * group 0. Header taps reach that same listener with a null room, group 1 and a section code. The
 * hosting fragment supplies the context for the grid.
 */
package com.fenvovio.yuanlian.adapters.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.State;

import java.util.List;
import java.util.Map;

public class RMMainHomeAdapter extends MySimpleStateRvAdapter<Map<Integer,Object>> {
    private Fragment mContext;
    private  IRcClickListener<RoomInfoModel> mClick;
    public RMMainHomeAdapter(Fragment context) {
        this.mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.adapter_rm_main_item1;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, Map<Integer, Object> data, State state) {
        // Key 1 is cast to List<RoomInfoModel> without a check, so any other non-null type there
        // throws ClassCastException on bind.
        List<RoomInfoModel> list=  (List<RoomInfoModel>)data.get(1);


        // A null or empty room list hides the whole section by setting linear_layout2 to GONE, and
        // none of the header or grid setup below runs for it.
        if (list!=null&&list.size()>0){
            holder.getView(R.id.linear_layout2).setVisibility(View.VISIBLE);

            TextView name=      ((TextView)holder.getView(R.id.text));
            name.setText(""+data.get(0));

            holder.getView(R.id.image2_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The section code is 2 when the title at key 0 equals "娱乐厅" and 1 otherwise;
                    // e.g. that title gives onItemClick(v, null, 1, 2).
                    int si=1;
                    if (data.get(0).equals("娱乐厅")){
                        si=2;
                    }
                    if (mClick!=null){
                        mClick.onItemClick(v,null,1,si);
                    }
                }
            });
            // The text1 header view repeats the image2_1 handler exactly, so both report the same
            // group and section code.
            holder.getView(R.id.text1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int si=1;
                    if (data.get(0).equals("娱乐厅")){
                        si=2;
                    }
                    if (mClick!=null){
                        mClick.onItemClick(v,null,1,si);
                    }
                }
            });

            RecyclerView recyclerView=      ((RecyclerView)holder.getView(R.id.recyclerView));
                            // With two columns, a list of 5 rooms fills three rows and the last
                            // row holds one card.
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext.getContext(), 2));
                            recyclerView.setHasFixedSize(true);
            RmRoomItemAdapter adapter=new RmRoomItemAdapter(mContext);

            recyclerView.setAdapter(adapter);
                            adapter.setLists(list,null);
                            // The child adapter reports the room's position as child; it is
                            // relayed with group 0 so the listener can tell room taps from header
                            // taps, which use group 1.
                            adapter.setMyClick(new IRcClickListener<RoomInfoModel>() {
                                @Override
                                public void onItemClick(View view, RoomInfoModel bean, int group, int child) {
                                    if (mClick!=null){
                                        mClick.onItemClick(view,bean,0,child);
                                    }
                                }
                            });
        }else {
            holder.getView(R.id.linear_layout2).setVisibility(View.GONE);
        }
    }

    /**
     * Nested grids read mClick when tapped, not when bound, so replacing the listener also affects
     * sections already on screen.
     */
    public void setMyClick(IRcClickListener<RoomInfoModel> click){
        mClick=click;
    }
}
