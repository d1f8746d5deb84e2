/*
 * Shows the signed-in user's dress order history as a vertical list with pull-to-refresh and
 * load-more paging. pageIndex is the page being requested: refresh sets it to 1, load-more
 * increments it before calling getads, and rollbackPage undoes that step when a response brings no
 * usable page. Page 1 replaces the list and later pages are appended to it. Load-more is switched
 * off once the list holds at least the server's Total.
 */
package com.fenvovio.yuanlian.activitys.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.adapters.dress.RmDressRecordAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RmMyDreesRecordModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的虚拟装扮记录
 */
@ContentView(R.layout.activity_rm_my_dress_record)
public class RmMyDressRecordAcitvity extends BaseActivity {

    @ViewInject(R.id.txt_right)
    TextView txt_right;

    @ViewInject(R.id.empty_layout)
    LinearLayout empty_layout;


    private   int current_index=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // pageIndex starts at 1, so this asks for the first page.
        getads();
        initListView();
    }

    @ViewInject(R.id.recycleview1)
    RecyclerView recycleview1;

    private RmDressRecordAdapter adapter1;
    /**
     * Rows of every loaded page; the page 1 result replaces it, and later pages are appended.
     */
    List<RmMyDreesRecordModel> list=new ArrayList<>();

    private void initListView() {

        adapter1=new RmDressRecordAdapter(this);
        recycleview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview1.setHasFixedSize(true);
        recycleview1.setAdapter(adapter1);
        // Taps on record rows have no effect.
        adapter1.setMyClick(new IRcClickListener<RmMyDreesRecordModel>() {
            @Override
            public void onItemClick(View view, RmMyDreesRecordModel bean, int group, int type) {

            }
        });

        adapter1.setLists(list,null);

        // The empty view stays hidden until a response shows the list is empty.
        empty_layout.setVisibility(View.GONE);

        initRefresh();

        getads();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)   //沉浸式状态栏
                .statusBarColor(R.color.color_181526)  //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色.不然状态栏透明,很难看
                .init();    //必须调用方可沉浸式
    }


    @Event({R.id.ll_left})
    private void click(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * 1-based page number sent as PageIndex; rollbackPage never takes it below 1.
     */
    private int pageIndex=1;
    private void getads() {
        String method = "Mall/GetOrderPageList";
        // PageIndex and UserId pair up by position with the values added below.
        String[] key = new String[]{"PageIndex","UserId"};
        List<String> value = new ArrayList<>();
       value.add(""+pageIndex);
        value.add(""+GradeUtils.getUserID());

        GetHttp2(4, method, key, value);
    }

    /**
     * Undoes a load-more step. A failed page 3 returns the index to 2, so the next load-more asks
     * for page 3 again. A failed page 1 stays at 1.
     */
    private void rollbackPage() {
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
    }

    public void GetHttp2(final int type, final String methodname, String[] keyList, final List<String> valueList) {
        // bindUntilEvent(DESTROY) stops callbacks after the activity is destroyed; the request
        // runs on io and results arrive on the main thread.
        Observable.getInstance().NewPost(methodname, keyList, valueList)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                        // Both indicators are stopped for every response, whichever gesture
                        // started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Set only once a page has been merged. An empty body, a Tag other than 1,
                        // or a parse error leaves it false, and the page is rolled back at the
                        // end.
                        boolean loaded = false;
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                if (type == 4) {
                                    int tag = jsonObject.getInt("Tag");
                                    if (tag == 1) {
                                        List<RmMyDreesRecordModel> listc= GsonTools.fromJsonArray(jsonObject.getString("Data"),RmMyDreesRecordModel.class);
                                        // A null result rolls back here, and the return skips the
                                        // final rollback, so the page steps back only once.
                                        if (listc==null){
                                            rollbackPage();
                                            return;
                                        }
                                        // Page 1, from the first load or a refresh, replaces the
                                        // list so that old rows are dropped; any other page is
                                        // appended.
                                        if (pageIndex == 1) {
                                            list=listc;
                                        } else {
                                            list.addAll(listc);
                                        }
                                        loaded = true;

                                        if (null == list || list.size() <= 0) {
                                            empty_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            empty_layout.setVisibility(View.GONE);
                                        }

                                        // Total is the server's row count across all pages. For
                                        // example, with Total 25 and pages of 10, 10 and 5 rows,
                                        // the list reaches 25 after page 3, and 25 >= 25 turns off
                                        // load-more.
                                        int sum = jsonObject.getInt("Total");

                                        if (list.size() >= sum) {
                                            smartRefreshLayout.setNoMoreData(true);
                                        }

                                        adapter1.setLists(list, null);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!loaded) {
                            rollbackPage();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request rolls back the page step and stops both indicators; the
                        // list keeps its rows.
                        e.printStackTrace();
                        rollbackPage();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @ViewInject(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    protected void initRefresh() {


        // Static ClassicsHeader fields, so they are set before the header is built and also apply
        // to headers created later elsewhere.
        ClassicsHeader.REFRESH_HEADER_RELEASE = "游戏爱好者的社交元宇宙";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "游戏爱好者的社交元宇宙";
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setTextSizeTitle(12);
        header.setArrowDrawable(null);
        smartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12);
        smartRefreshLayout.setRefreshFooter(footer);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response replace the whole list.
                pageIndex = 1;

                getads();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; rollbackPage returns it to the previous page if
                // the request yields nothing.
                pageIndex = pageIndex + 1;
                getads();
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
    protected void onDestroy() {
        super.onDestroy();
    }

}
