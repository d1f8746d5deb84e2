/*
 * Loads the current user's gift-wall contribution ranking and shows it as a single, unpaged list.
 * getList POSTs Gift/GetGiftSumTopInfo with the user's own ID as both MyUserId and TargetUserId,
 * and with the type taken from the fragment arguments. On Tag 1 the Data array replaces the
 * adapter's rows, and otherwise the server's Message is shown as a toast. Pull-down refresh
 * repeats the same request, and load-more is always declined.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.RoomGiftWallContributionAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.GiftWallContributionModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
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

/**
 * The layout comes from the annotation, the views are injected, and the fragment acts as its own
 * refresh delegate.
 */
@ContentView(R.layout.fragment_cr_gift_wall_contribution)
public class RoomGiftWallContributionFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;

    private RoomGiftWallContributionAdapter adapter;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private TextView tv_empty;
    private Map<String, Boolean> onlinMap = new HashMap<>();
    private int pageIndex = 1;
    private List<FollowModle> data = new ArrayList<>();
    private EventSubscribeRequest request = new EventSubscribeRequest();
    /**
     * The default "2" holds only until initView overwrites it with the argument stored by create.
     */
    private String rqustType = "2";
    /**
     * Replaced wholesale by each successful response. It is never appended to.
     */
    private List<GiftWallContributionModel> dataList;

    /**
     * Stores the type in the arguments for initView to read. Without this method getArguments has
     * nothing to return.
     */
    public static RoomGiftWallContributionFragment create(String rqustType) {
        RoomGiftWallContributionFragment dialog = new RoomGiftWallContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rqustType", rqustType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rqustType = getArguments().getString("rqustType");
        adapter = new RoomGiftWallContributionAdapter(this);
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // There is no page state here, so each pull-down re-fetches the whole ranking.
        getList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returning false declines every load-more request, which keeps the list to one
        // response.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are bound to DESTROY, so the response callback that uses the adapter is not
        // expected to run after this.
        adapter = null;
    }

    private void getList() {
        String uri = "Gift/GetGiftSumTopInfo";
        String[] keys =
                new String[]{"MyUserId", "TargetUserId", "Type"};
        List<String> values = new ArrayList<String>();
        // The same user ID fills both the viewer and target fields, so the ranking is for the
        // current user's own gift wall.
        values.add("" + GradeUtils.getUserID());
        values.add("" + GradeUtils.getUserID());
        values.add(rqustType);
        // Type 3 is the only branch GetHttp1 handles, so any other value would discard the
        // response.
        GetHttp1(3, uri, keys, values);
    }

    public void GetHttp1(final int type, final String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                // Stops the pull-down spinner before parsing, so it ends even when the body is
                // empty or malformed.
                mRefreshLayout.endRefreshing();
                Util.dismissLoading();
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (type == 3) {
                            if (jsonObject.getInt("Tag") == 1) {
                                String dataStr = jsonObject.getString("Data");
                                dataList = GsonTools.fromJsonArray(dataStr, GiftWallContributionModel.class);
                                adapter.setLists(dataList, null);
                            } else {
                                // A non-1 Tag leaves the previous rows in place and shows the
                                // server's Message text.
                                ToastUtils.showShort(jsonObject.getString("Message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only stops the spinner and loading dialog, with no toast, and
                // the old rows stay.
                Util.dismissLoading();
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
