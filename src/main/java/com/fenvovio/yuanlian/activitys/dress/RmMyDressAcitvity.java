/*
 * Shows the signed-in user's owned dress items in a three-column grid, filtered by a horizontal
 * strip of prop categories. The strip starts with a local "全部" entry whose key is 0, and the
 * category request later adds to it. Picking a category, pulling to refresh, or choosing in the
 * item detail dialog clears the grid and requests the backpack list again for the current
 * category's key. Both requests go through PostHttp, where the integer code picks the response
 * handler, and spuRequestSeq lets only the newest backpack response reach the grid.
 */
package com.fenvovio.yuanlian.activitys.dress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jugg.library.itemdecoration.JcRecyclerItemDecoration;
import com.jugg.library.itemdecoration.JcSpecialType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.adapters.dress.RmDressMyListAdapter;
import com.fenvovio.yuanlian.adapters.dress.RmDressTitleStringAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.GetAccessListModel;
import com.fenvovio.yuanlian.models.MyDressModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.RMMyDressDetailDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的虚拟装扮
 */
@ContentView(R.layout.activity_rm_my_dress)
public class RmMyDressAcitvity extends BaseActivity {

    @ViewInject(R.id.view01)
    View view0;

    @ViewInject(R.id.txt_right)
    TextView txt_right;

    @ViewInject(R.id.empty_layout)
    LinearLayout empty_layout;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Hands view0 to ImmersionBar as this screen's status bar view.
        ImmersionBar.setStatusBarView(this, view0);

        initListView();

    }

    @ViewInject(R.id.recycleview1)
    RecyclerView recycleview1;

    @ViewInject(R.id.recycleview2)
    RecyclerView recycleview2;

    private RmDressTitleStringAdapter adapter1;
    /**
     * Category whose dictKey is sent as PropsType in every backpack request; initListView sets it
     * to the "全部" entry before the first request, so it is not null when read.
     */
    private GetAccessListModel currentGetAccessListModel=null;  //当前类型
    /**
     * Category strip contents; index 0 is the local "全部" entry, and categories from the server are
     * appended after it.
     */
    private List<GetAccessListModel> list = new ArrayList<>();
    /**
     * Items of the current category; set to null while a reload is pending and replaced by the
     * parsed response.
     */
    private List<MyDressModel> listdata=new ArrayList<>();
    /**
     * Bumped by each GetSpuPageList call and copied by PostHttp, so a backpack response is dropped
     * when a newer request has been sent since. For example, switching categories twice quickly
     * sends requests numbered 1 and 2, and the late reply to request 1 is ignored because the
     * counter is then 2.
     */
    private int spuRequestSeq=0;

    /**
     * 列表
     */
    private RmDressMyListAdapter adapter;
    private void initListView() {

        adapter1=new RmDressTitleStringAdapter(this);
        recycleview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleview1.setHasFixedSize(true);
        recycleview1.setAdapter(adapter1);
        // Builds the strip from the single local "全部" entry with key 0; server categories arrive
        // later through initSelectData.
        list.clear();
        list.add(new GetAccessListModel(0,"全部"));
        currentGetAccessListModel=list.get(0);
        adapter1.setLists(list,null);
        adapter1.setMyClick(new IRcClickListener<GetAccessListModel>() {
            @Override
            public void onItemClick(View view, GetAccessListModel bean, int group, int type) {
                // The listener's type argument is used as the selected position in the strip.
                adapter1.setSelectindex(type);
                currentGetAccessListModel=bean;
                // Clearing the grid before the request keeps the previous category's items from
                // showing while the new list loads.
                listdata=null;
                adapter.setLists(null, null);
                GetSpuPageList("" + currentGetAccessListModel.getDictKey());
            }
        });

        //装扮列表
        recycleview2.addItemDecoration(
                new JcRecyclerItemDecoration.Buidle(
                        AutoSizeUtils.mm2px(this, 20),
                        AutoSizeUtils.mm2px(this, 20))
                        .setTailSpace( AutoSizeUtils.mm2px(this, 60))
                        .setSpecialTypes(new JcSpecialType(0, 0, 0,  0, 0))
                        .buidle());
        // Three items per row.
        recycleview2.setLayoutManager(new GridLayoutManager(this, 3,GridLayoutManager.VERTICAL, false));
        recycleview2.setHasFixedSize(true);
        adapter = new RmDressMyListAdapter(this);
        recycleview2.setAdapter(adapter);
        adapter.setLists(listdata, null);
        adapter.setMyClick(new MyClickListener<MyDressModel>() {
            @Override
            public void onClick(MyDressModel bean, int position) {
                // Any choice reported by the detail dialog, whatever its status, reloads the
                // current category so the grid shows the change.
                RMMyDressDetailDialog.create(bean).setmChooseListener(new RMMyDressDetailDialog.ChooseClickListener() {
                    @Override
                    public void click(MyDressModel bean, int status) {
                        listdata=null;
                        adapter.setLists(null, null);
                        GetSpuPageList("" + currentGetAccessListModel.getDictKey());
                    }
                }).show(getSupportFragmentManager(),RMMyDressDetailDialog.class.getName());

            }
        });
        // The refresh listener is set before the first load; then categories are requested with
        // code 3, and items for "全部" with code 2.
        initRefresh();
        getsuperData();


        GetSpuPageList("" + currentGetAccessListModel.getDictKey());
    }

    @ViewInject(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    protected void initRefresh() {


        // These texts are static fields of ClassicsHeader, so they are set before the header is
        // built and also apply to ClassicsHeader instances created later elsewhere.
        ClassicsHeader.REFRESH_HEADER_RELEASE = "游戏爱好者的社交元宇宙";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "游戏爱好者的社交元宇宙";
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setTextSizeTitle(12);
        header.setArrowDrawable(null);
        smartRefreshLayout.setRefreshHeader(header);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads only the current category's items; the category strip is
                // not requested again.
                listdata=null;
                adapter.setLists(null, null);
                GetSpuPageList("" + currentGetAccessListModel.getDictKey());
            }
        });

    }

    public void getsuperData() {
        String method = "Mall/GetPropsTypeList";
        // Categories are requested with no parameters.
        String[] key = new String[]{};
        List<String> value = new ArrayList<>();
        // Request code 3 routes the response to initSelectData.
        PostHttp(3, method, key, value);
    }

    private void GetSpuPageList(String PropsType) {

        String method = "Mall/GetUserBackpackList";
        // Keys and values pair up by position: UserId, Type fixed to "1", and PropsType as the
        // category key, for example "0" for "全部".
        String[] keys = new String[]{"UserId", "Type","PropsType"};
        List<String> value = new ArrayList<>();
        value.add(""+GradeUtils.getUserID());
        value.add("1");
        value.add(""+PropsType);
        // Incremented before PostHttp so that the copy taken there equals the newest request's
        // number.
        spuRequestSeq++;
        PostHttp(2, method, keys, value);
    }


    @Override
    public void onResume() {
        super.onResume();
        // reset() clears bar settings left from another screen before the light status bar text is
        // applied.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();
    }

    @Event({R.id.ll_left, R.id.txt_right})
    private void click(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        } else if (view.getId() == R.id.txt_right) {

            startActivity(new Intent(this,RmMyDressRecordAcitvity.class));
        }
    }

    private void PostHttp(int type, String methodname, String[] keys, List<String> values) {
        // Copy taken when the request is sent; only code 2 responses compare it, and category
        // responses ignore it.
        final int requestSeq = spuRequestSeq;
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
        // callback touches its views afterwards. The request runs on the io scheduler and results
        // arrive on the main thread.
        Observable.getInstance().NewPost(methodname, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Runs for every response before the stale check, so the refresh indicator
                        // stops even when the response is discarded.
                        Util.dismissLoading();
                        smartRefreshLayout.finishRefresh();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                int tag = jsonObject.getInt("Tag");
                                // A Tag other than 1, or a body that fails to parse, leaves the
                                // screen unchanged; parse exceptions are only printed.
                                if (tag == 1) {
                                    String data = jsonObject.getString("Data");
                                    if (type == 3) {
                                        List<GetAccessListModel> listc = GsonTools.fromJsonArray(data, GetAccessListModel.class);
                                        initSelectData(listc);
                                    } else if(type==2){
                                        // Stale backpack response: a newer GetSpuPageList call has
                                        // been made since this request was sent.
                                        if (requestSeq != spuRequestSeq) {
                                            return;
                                        }
                                        listdata= GsonTools.fromJsonArray(data, MyDressModel.class);
                                        // The empty view is shown for both a null result and an
                                        // empty list.
                                        if (null == listdata || listdata.size() <= 0) {
                                            empty_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            empty_layout.setVisibility(View.GONE);
                                        }



                                        adapter.setLists(listdata, null);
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
                        // On error only the refresh indicator stops; the grid keeps its contents,
                        // which after a category switch or refresh is empty.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initSelectData(List<GetAccessListModel> listc) {
        if(list==null){
            return;
        }
        // New categories go after "全部", which keeps it at index 0. A null listc makes addAll
        // throw, and the try block in onNext catches the exception and prints it.
        list.addAll(listc);

        adapter1.setLists(list, null);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
