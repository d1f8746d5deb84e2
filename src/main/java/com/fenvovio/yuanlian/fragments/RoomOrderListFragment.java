/*
 * Shows a paged, pull-to-refresh list of room orders, filtered by the request type passed to
 * create() and by four status tabs. Tab clicks, pull-down refresh and load-more all set pageIndex
 * and orderType, then call getList(), which posts one request through PostHttp. The response is
 * parsed by analysisRoomList, which replaces or extends the shared data list and toggles the
 * footer that marks the end of the list. On failure, pageIndex is rolled back so the same page is
 * asked for again next time.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.ChartP2PActivity;
import com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvity;
import com.fenvovio.yuanlian.adapters.user.RoomOrderAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_order_fragment)
public class RoomOrderListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;

    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;

    @ViewInject(R.id.tv_all)
    TextView tv_all;

    @ViewInject(R.id.tv_dzf)
    TextView tv_dzf;

    @ViewInject(R.id.tv_jxz)
    TextView tv_jxz;

    @ViewInject(R.id.tv_yjs)
    TextView tv_yjs;

    private RoomOrderAdapter adapter;

    //下拉刷新头部HeadView
    private BGANormalRefreshViewHolder refreshViewHolder;
    //底部文字
    private TextView tv_empty;

    /**
     * Status codes sent as the Status parameter; orderType always holds one of them, and checkType
     * compares it against each to choose the highlighted tab.
     */
    private Map<String, Boolean> onlinMap = new HashMap<>();

    private int pageIndex = 1;
    private int pageSize = 10;

    private int Type_all = 0;
    private int Type_dzf = 9;
    private int Type_jxz = 11;
    private int Type_yjs = 20;

    private int orderType = 0;

    private List<RoomOrderModel> data = new ArrayList<>();

    private String rqustType = "1"; //请求类型   1 游戏接单    2 我的发布

    /**
     * Stores the argument under the key that initView reads back, so the fragment must be built
     * through this method rather than the bare constructor.
     */
    public static RoomOrderListFragment create(String titileID) {
        RoomOrderListFragment view = new RoomOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rqustType", titileID);
        view.setArguments(bundle);
        return view;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request type decides the second tab's label and status code and the adapter mode;
        // any value other than "1" falls back to the second branch.
        rqustType = getArguments().getString("rqustType");
        if ("1".equals(rqustType)) {
            tv_dzf.setText("待接手");
            Type_dzf = 10;
            adapter = new RoomOrderAdapter(this, 1);
        } else {
            Type_dzf = 9;
            tv_dzf.setText("待支付");
            adapter = new RoomOrderAdapter(this, 2);
        }
        LinearLayoutManager ShopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(ShopLinearLayoutManager);
        // 为BGARefreshLayout设置代理
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The load-more view is hidden, but onBGARefreshLayoutBeginLoadingMore still drives paging
        // when the list is scrolled to its end.
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");

        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
        adapter.setItemOnclick(new IRcClickListener<RoomOrderModel>() {
            @Override
            public void onItemClick(View view, RoomOrderModel bean, int group, int type) {
                // The adapter reports a type with each click: 1 opens the detail screen keyed by
                // serial number, and 2 opens a one-to-one chat.
                if (type == 1) {  //跳转订单详情
                    Intent intent = new Intent(getActivity(), RoomOrderDetailAcitvity.class);
                    intent.putExtra("orderId", "" + bean.getSerialNo());
                    RoomOrderListFragment.this.startActivity(intent);
                } else if (type == 2) {//跳转私聊
                    Intent intent = new Intent(getActivity(), ChartP2PActivity.class);
                    // Chats with the other party of the order: if the current user is the
                    // acceptor, the peer is the publisher, and the reverse. If the current user is
                    // neither, no userid extra is added.
                    if (Objects.equals(GradeUtils.getUserID(), "" + bean.getAcceptUserID())) {
                        intent.putExtra("userid", "" + bean.getUserId());
                    } else if (Objects.equals(GradeUtils.getUserID(), "" + bean.getUserId())) {
                        intent.putExtra("userid", "" + bean.getAcceptUserID());
                    }
                    RoomOrderListFragment.this.startActivity(intent);
                }
            }
        });
        initFootView();
    }

    /**
     * Highlights only the tab whose code equals type and resets the other three, then reloads from
     * the first page with the new status. With request type "1", the second tab is matched on 10
     * instead of 9.
     */
    private void checkType(int type) {
        this.orderType = type;
        if (type == Type_all) {
            tv_all.setTextColor(getResources().getColor(R.color.white));
            tv_all.setBackgroundResource(R.drawable.bg_cr_order_type_check);
        } else {
            tv_all.setTextColor(getResources().getColor(R.color.color_666));
            tv_all.setBackgroundResource(R.drawable.bg_cr_order_type_uncheck);
        }
        if (type == Type_dzf) {
            tv_dzf.setTextColor(getResources().getColor(R.color.white));
            tv_dzf.setBackgroundResource(R.drawable.bg_cr_order_type_check);
        } else {
            tv_dzf.setTextColor(getResources().getColor(R.color.color_666));
            tv_dzf.setBackgroundResource(R.drawable.bg_cr_order_type_uncheck);
        }
        if (type == Type_jxz) {
            tv_jxz.setTextColor(getResources().getColor(R.color.white));
            tv_jxz.setBackgroundResource(R.drawable.bg_cr_order_type_check);
        } else {
            tv_jxz.setTextColor(getResources().getColor(R.color.color_666));
            tv_jxz.setBackgroundResource(R.drawable.bg_cr_order_type_uncheck);
        }
        if (type == Type_yjs) {
            tv_yjs.setTextColor(getResources().getColor(R.color.white));
            tv_yjs.setBackgroundResource(R.drawable.bg_cr_order_type_check);
        } else {
            tv_yjs.setTextColor(getResources().getColor(R.color.color_666));
            tv_yjs.setBackgroundResource(R.drawable.bg_cr_order_type_uncheck);
        }
        getOrderData();

    }

    //获取指定类型的订单列表
    private void getOrderData() {
        pageIndex = 1;
        getList();
    }


    /**
     * Bound by xUtils to the four tab views; each click passes that tab's status code to
     * checkType.
     */
    @Event({R.id.tv_all, R.id.tv_dzf, R.id.tv_jxz, R.id.tv_yjs})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                checkType(Type_all);
                break;
            case R.id.tv_dzf:
                checkType(Type_dzf);
                break;
            case R.id.tv_jxz:
                checkType(Type_jxz);
                break;
            case R.id.tv_yjs:
                checkType(Type_yjs);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // First load after the views are set up uses the initial state: page 1 and status 0.
        getList();
    }

    /**
     * The footer's text view serves as the end-of-list marker; analysisRoomList toggles its
     * visibility and load-more checks it.
     */
    private void initFootView() {
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(flp);
        tv_empty.setText("没有更多订单了");
        adapter.addfooter(view);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always starts again at page 1, so analysisRoomList replaces the list instead
        // of appending to it.
        pageIndex = 1;
        getList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A visible footer means every order has been loaded; returning false ends load-more
        // without a request.
        if (tv_empty.getVisibility() == View.VISIBLE) {
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        }
        // The page number moves forward before the request; PostHttp steps it back if the request
        // or parsing fails.
        pageIndex++;
        getList();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    //获取列表
    private void getList() {
        // Request type "1" selects the accepted-order endpoint, and any other value selects the
        // published-order endpoint.
        String uri;
        if (Objects.equals("1", rqustType)) {
            uri = "Order/GetAcceptPageList";
        } else {
            uri = "Order/GetPubPageList";
        }
        // Keys and values are matched by position, so they must be added in the same order as
        // these four names.
        String[] keys = {"PageIndex", "PageSize", "UserId", "Status"};
        List<String> values = new ArrayList<>();
        values.add("" + pageIndex);
        values.add("" + pageSize);
        values.add(GradeUtils.getUserID());
        values.add("" + orderType);
        // Only type 3 is handled in onNext; other values reach the server, but their replies are
        // ignored.
        PostHttp(3, uri, keys, values);
    }

    public void PostHttp(int type, String uri, String[] keys, List<String> values) {
        // The subscription is disposed when the fragment is destroyed. Network work runs on the io
        // scheduler, and the callbacks run on the main thread so they can touch views.
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            if (s != null && !TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (type == 3) {
                                    // Only a Tag of 1 updates the list. Any other Tag leaves data
                                    // and pageIndex unchanged, and onComplete still ends the
                                    // spinners.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        analysisRoomList(jsonObject);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A JSON or parse failure on a later page undoes the increment made in
                            // load-more, so that page is requested again; page 1 is never reduced
                            // below 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Both the error and completion paths stop the refresh and load-more
                        // indicators, so neither spinner stays on after a request ends.
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();

                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                });
    }

    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        int sum = jsonObject.getInt("Total");
        // A null result from parsing leaves the current list as it is and only shows the footer if
        // the list already reaches the total.
        List<RoomOrderModel> datalistc = GsonTools.fromJsonArray(data, RoomOrderModel.class);
        if (datalistc == null) {
            if (this.data.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Page 1 swaps in the new list object, and later pages append to the existing one.
        if (pageIndex == 1) {
            this.data = datalistc;
        } else {
            this.data.addAll(datalistc);
        }
        // Example with pageSize 10 and Total 25: pages 1 and 2 give 10 and 20 items and keep the
        // footer hidden. Page 3 gives 25, which shows the footer, so the next load-more is
        // refused.
        if (this.data.size() >= sum) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        adapter.setLists(this.data, null);
    }
}
