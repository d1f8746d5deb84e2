/*
 * Lists the in-progress diamond orders between the signed-in user and the user id passed as an
 * argument, inside a BGARefreshLayout whose pull-down reloads the list. processLogic makes the
 * first request and each refresh repeats it. PostHttp posts the request and hands a Tag 1 reply to
 * analysisRoomList, which replaces the adapter's rows. Load-more is declined, so the whole list
 * comes from one response, and a footer inflated once carries the no-more-orders text.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvity;
import com.fenvovio.yuanlian.adapters.user.RoomOrderAdapter2;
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

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_order_in_progress_pl_fragment)
public class OrderInProgressPLFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;

    private TextView tv_empty;

    private RoomOrderAdapter2 adapter;


    private Map<String, Boolean> onlinMap = new HashMap<>();

    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;

    private BGANormalRefreshViewHolder refreshViewHolder;

    private String userId;

    /**
     * Stores the other user's id in the arguments; initView reads it back with getString, which
     * returns null if the key is missing.
     */
    public static OrderInProgressPLFragment create(String userId){
        OrderInProgressPLFragment dialog = new OrderInProgressPLFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        // The adapter is created here, before initFootView runs, because the footer is attached to
        // it.
        adapter = new RoomOrderAdapter2(this,2);
        userId = getArguments().getString("userId");
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(),true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
        // Click type 1 opens RoomOrderDetailAcitvity with the order's serial number as the orderId
        // extra, and click type 2 closes the host activity. Other click types are ignored.
        adapter.setItemOnclick(new IRcClickListener<RoomOrderModel>() {
            @Override
            public void onItemClick(View v, RoomOrderModel o, int postion, int clickType) {
                if(clickType == 1) {
                    Intent intent = new Intent(getActivity(), RoomOrderDetailAcitvity.class);
                    intent.putExtra("orderId", "" + o.getSerialNo());
                    startActivity(intent);
                }else if(clickType == 2){
                    getActivity().finish();
                }
            }
        });
        initFootView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getList();
    }

    /**
     * Inflated once with MATCH_PARENT width so it spans the list. tv_empty is kept so
     * analysisRoomList can make it visible when a reply has no rows.
     */
    private void initFootView(){
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        tv_empty.setText("没有更多订单了");
        adapter.addfooter(view);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getList();
    }

    /**
     * Returning false declines load-more, which matches setIsShowLoadingMoreView(false) in
     * initView.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    /**
     * Request code 3 is the only code PostHttp parses. OtherSideUserId is built by string
     * concatenation, so a missing argument is sent as the text null.
     */
    private void getList(){
        String url = "Order/GetDiamondOrderInProgressList";
        String[] keys = {"UserId", "OtherSideUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(""+userId);

        PostHttp(3, url, keys, values);
    }

    /**
     * Backing list handed to the adapter; analysisRoomList clears and refills it in place, so the
     * adapter keeps the same list object across refreshes.
     */
    private List<RoomOrderModel> data = new ArrayList<>();

    /**
     * Posts through the project Observable wrapper off the main thread and handles results on it.
     * A non-1 Tag or a parse error changes nothing on screen. Both onComplete and onError end the
     * refresh and loading indicators, so the pull-down spinner stops after either a success or a
     * failure.
     */
    public void PostHttp(int type,String url,String[] keys,List<String> values){
        Observable.getInstance()
                .NewPost(url, keys, values)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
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
                                if(type ==3){
                                    if(jsonObject.getInt("Tag")==1){
                                        analysisRoomList(jsonObject);
                                    }
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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

    /**
     * A non-empty Data array replaces every row and returns early; for example, a reply with 3
     * orders leaves exactly those 3 in data.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception{
        String data1 = jsonObject.getString("Data");
        List<RoomOrderModel> datalistc = GsonTools.fromJsonArray(data1, RoomOrderModel.class);
        if(datalistc != null && datalistc.size() != 0){
            data.clear();
            data.addAll(datalistc);
            adapter.setLists(data,null);
            return;
        }
        // An empty or null reply clears the previous rows and shows the "no more orders"
        // footer text.
        data.clear();
        adapter.setLists(data,null);
        tv_empty.setVisibility(View.VISIBLE);
    }

}
