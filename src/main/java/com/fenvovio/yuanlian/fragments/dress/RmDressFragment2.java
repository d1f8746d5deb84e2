/*
 * Shows a horizontal strip of access tabs above a two-column grid of goods for the category held
 * in leftId, filtered by the selected tab's key. Tab 0 is a local entry with key 0; the server's
 * access list is appended after it. Goods requests (type 2) and the access-list request (type 3)
 * share PostHttp. The disposable field lets only the latest goods request deliver. setleftId
 * switches the category from outside, and it retries the access list if that never loaded.
 */
package com.fenvovio.yuanlian.fragments.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jugg.library.itemdecoration.JcRecyclerItemDecoration;
import com.jugg.library.itemdecoration.JcSpecialType;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.dress.RmDressListAdapter;
import com.fenvovio.yuanlian.adapters.dress.RmDressTitleStringAdapter;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;
import com.fenvovio.yuanlian.models.GetAccessListModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.RMDressDetailDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_fragment_dress2)
public class RmDressFragment2 extends BaseFragment{
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.recycleview1)
    RecyclerView recycleview1;
    private RmDressListAdapter adapter;
    private RmDressTitleStringAdapter  adapter1;
    private List<GetAccessListModel> list=new ArrayList<>();
    /**
     * This value is sent as CategoryId in every goods request.
     */
    private String leftId;
    private Disposable disposable;
    /**
     * This is true while an access-list request is in flight. It stops setleftId from starting a
     * second one.
     */
    private boolean accessLoading;
    /**
     * The id travels in the arguments because initView reads "leftId" back from getArguments().
     */
    public static RmDressFragment2 create(String leftId){
        RmDressFragment2 dialog=new RmDressFragment2();
        Bundle bundle=new Bundle();
        bundle.putString("leftId",leftId);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        leftId = getArguments().getString("leftId");
        adapter1=new RmDressTitleStringAdapter(getContext());
        recycleview1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleview1.setHasFixedSize(true);
        recycleview1.setAdapter(adapter1);
        adapter1.setMyClick(new IRcClickListener<GetAccessListModel>() {
            @Override
            public void onItemClick(View view, GetAccessListModel bean, int group, int type) {
                // The fourth callback argument is used as the index of the tab to select.
                adapter1.setSelectindex(type);
                currentGetAccessListModel=bean;
                // The grid is emptied before the new request, so goods from the previous tab do
                // not stay on screen.
                goods=null;
                adapter.setLists(null,null);
                GetSpuPageList(leftId,currentGetAccessListModel.getDictKey()+"");

            }
        });
        // Spacing values are given in AutoSize mm units and converted to pixels for this device.
        // The tail space is twice the item spacing.
        recyclerView.addItemDecoration(new JcRecyclerItemDecoration.Buidle(
                AutoSizeUtils.mm2px(getContext(), 30), AutoSizeUtils.mm2px(getContext(), 30))
                .setTailSpace(AutoSizeUtils.mm2px(getContext(), 60))
                .setSpecialTypes(new JcSpecialType(0, 0, 0, 0, 0))
                .buidle());
        // Two columns that scroll vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new RmDressListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setMyClick(new MyClickListener<DressGoodsModel>() {
            @Override
            public void onClick(DressGoodsModel bean, int index) {
                RMDressDetailDialog.create(bean.getId()).show(getChildFragmentManager(),null);
            }
        });
        // Tab 0 is always the local "all" entry with key 0. Server entries are appended after it
        // by initSelectData.
        list.clear();
        list.add(new GetAccessListModel(0,"全部"));
        currentGetAccessListModel=list.get(0);
        adapter1.setLists(list,null);
        GetSpuPageList(leftId,currentGetAccessListModel.getDictKey()+"");

         getsuperData();
    }


    public void setleftId(String id){
        // Objects.equals also treats two nulls as equal, so re-sending the current id costs
        // nothing.
        if(Objects.equals(leftId, id)) return;
        // disposable holds only the most recently subscribed goods request.
        if(disposable!=null)
            disposable.dispose();
        leftId=id;
        goods=null;
        adapter.setLists(null,null);
        // Switching category always falls back to tab 0, key 0, in both the model and the strip.
        currentGetAccessListModel=list.get(0);
        adapter1.setSelectindex(0);
        GetSpuPageList(leftId,currentGetAccessListModel.getDictKey()+"");
        // The retry happens only when the strip still holds just tab 0 and no request is running.
        // Example: if the first fetch failed, size is 1 and accessLoading is false, so the list is
        // requested again.
        if(list.size()<=1&&!accessLoading){
            getsuperData();
        }


    }
    @Override
    protected void setListener() {

    }
    /*
     fetch标签下的数据
      */
    private void GetSpuPageList(String leftId,String id) {
        String uri="Mall/GetSpuPageList";
        String[] string={"PageIndex","PageSize","Title","CategoryId","BrandId","Access","Label"};
        List<String> datas=new ArrayList<>();
        datas.add("1");
        // Same positional pairing as the names above. Page 1 of up to 200 items,
        // CategoryId=leftId, Access=the tab key, Label empty.
        datas.add("200");
        datas.add("");
        datas.add(leftId+"");
        datas.add("0");
        datas.add(id+"");
        datas.add("");
        PostHttp(2,uri,string,datas);
    }

    /*
      获取人群权限
       */

    public void getsuperData() {
        String uri="Mall/GetAccessList";
        String[] string={};
        List<String> datas=new ArrayList<>();
        // The flag is set before subscribing. onError or onComplete clears it.
        accessLoading=true;
        PostHttp(3,uri,string,datas);
    }
    /**
     * This is the selected tab; its dictKey becomes the Access parameter.
     */
    private GetAccessListModel currentGetAccessListModel=null;
    private List<DressGoodsModel> goods;
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * type 2 handles a goods list for the grid, and type 3 handles the access list for the tab
     * strip.
     */
    private void PostHttp(int type, String uri, String[] parames, List<String> datas) {
        Observable.getInstance().NewPost(uri, parames, datas)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Holds the latest goods request; the earlier one is cancelled.
                        if(type==2){
                            if(disposable!=null)
                                disposable.dispose();
                            // Disposing the earlier subscription before keeping d means a slow
                            // earlier response cannot overwrite the grid for a newer tab.
                            disposable=d;
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        Util.dismissLoading();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A response whose Tag is not 1 is ignored with no message.
                                if (jsonObject.getInt("Tag") == 1) {
                                    String data = jsonObject.getString("Data");
                                    if(type==3){
                                        List<GetAccessListModel> listc=GsonTools.fromJsonArray(data,GetAccessListModel.class);
                                        initSelectData(listc);

                                    }else if(type==2){
                                        goods=GsonTools.fromJsonArray(data,DressGoodsModel.class);
                                        // Goods go straight to the grid, replacing whatever the
                                        // adapter held.
                                        adapter.setLists(goods,null);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing the flag on failure lets the next setleftId call retry.
                        if(type==3) accessLoading=false;
                    }

                    @Override
                    public void onComplete() {
                        if(type==3) accessLoading=false;
                    }
                });
    }

    private void initSelectData(List<GetAccessListModel> list2) {
        if(list==null) return;
        // Entries are appended after tab 0. Once any exist, the size check in setleftId stops
        // further fetches.
        list.addAll(list2);
        adapter1.setLists(list,null);
}
}
