/*
 * A bottom-anchored dialog pages through the current user's followed users from the
 * "User/GetFocusUserPageList" endpoint and shows them in a pull-to-refresh list. Tapping a row
 * dismisses the dialog and then forwards the row to the listener given at creation. Each page
 * response is merged into data, and the footer text is shown once the list reaches the server's
 * Total. Every listed user is then subscribed to NIM event type 1, and online-state changes reach
 * the adapter through onlinMap. The event observer is registered in initview and unregistered in
 * onDestroyView, so those two calls must stay paired.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.RoomDressFollowAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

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
import org.xutils.x;

@ContentView(R.layout.rm_cr_dress_follow_list)
public class RMDressFollowListDialog extends BaseRxDialogFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private View view;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private RoomDressFollowAdapter adapter;
    /**
     * Sent as PageIndex. Page 1 replaces the list and higher pages append to it. Refresh resets it
     * to 1, load-more increments it, and a failed page request above 1 decrements it again.
     */
    private int pageIndex = 1;
    private TextView tv_empty;
    private int type;
    /**
     * Replaced wholesale by the parsed page-1 list, so after a refresh the adapter receives a
     * different list instance.
     */
    private List<FollowModle> data = new ArrayList<>();
    private IRcClickListener<FollowModle> mItemOnclick;
    /**
     * One request object is reused for every subscription, and each subevnet call overwrites its
     * publishers with every account in data.
     */
    private EventSubscribeRequest request = new EventSubscribeRequest();
    /**
     * Maps an IM account id to its online flag, filled from type-1 events; the shown code only
     * ever adds to it.
     */
    private Map<String, Boolean> onlinMap = new HashMap<>();
    public RMDressFollowListDialog() {

        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * The listener lives only in this field, not in the arguments Bundle; with the no-argument
     * constructor it stays null and row taps only dismiss.
     */
    public RMDressFollowListDialog(IRcClickListener<FollowModle> mItemOnclick) {
        this();
        this.mItemOnclick = mItemOnclick;
    }

    /**
     * type travels in the arguments Bundle and is read back in onCreateView.
     */
    public static RMDressFollowListDialog create(int type, IRcClickListener<FollowModle> mItemOnclick) {
        RMDressFollowListDialog fragment = new RMDressFollowListDialog(mItemOnclick);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        // Requires arguments to be set, which create() does; a dialog built another way has none
        // here.
        type = getArguments().getInt("type");
        initview();
        return view;
    }

    @org.xutils.view.annotation.Event(value = {R.id.iv_close}, type = View.OnClickListener.class)
    private void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    private void initview() {
        // The adapter must exist before initFootView adds its footer and before any page response
        // calls setLists.
        adapter = new RoomDressFollowAdapter(this, 1);
        //监听用户在线状态事件
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(enobserver, true);
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        // 为BGARefreshLayout设置代理
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // The built-in load-more view is hidden; the footer's tv_empty alone signals that the end
        // of the list has been reached.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
        adapter.setItemOnclick(new IRcClickListener<FollowModle>() {
            @Override
            public void onItemClick(View view, FollowModle bean, int num, int type) {
                dismiss();
                if (mItemOnclick != null)
                    mItemOnclick.onItemClick(view, bean, num, type);
            }
        });
        initFootView();
        // The first page loads at once; pageIndex is still 1, so the result replaces data.
        getList();
    }

    private void initFootView() {
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        tv_empty.setText("没有更多的人了");
        adapter.addfooter(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the full screen height, with WRAP_CONTENT height, pushes the window down
        // to the bottom edge.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so enobserver stops receiving events once the views are going
        // away.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(enobserver, false);
        super.onDestroyView();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Back to page 1 so the response replaces the list instead of appending.
        pageIndex = 1;
        getList();
    }


    //获取关注用户列表
    private void getList() {
        String apiName = "User/GetFocusUserPageList";
        String[] key = new String[]{"PageIndex", "UserId"};
        List<String> values = new ArrayList<>();
        values.add(pageIndex + "");
        values.add(GradeUtils.getUserID());
        // Code 3 selects page-list parsing in GetHttp; codes 1 and 2 only choose failure toasts.
        GetHttp(3, apiName, key, values);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A visible tv_empty means data already reached Total. Returning false tells
        // BGARefreshLayout not to start loading more, so no request is sent.
        if (tv_empty.getVisibility() == View.VISIBLE) {
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        }
        // For example, after page 1 this becomes 2 and the response is appended to data.
        pageIndex++;
        getList();
        return true;
    }

    /**
     * 发起GET请求
     *
     * @param apiName 接口路径
     * @param key     参数名
     * @param values  参数值
     */
    public void GetHttp(int type, String apiName, String[] key, List<String> values) {
        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed. The request runs
        // on the io scheduler and its callbacks run on the main thread.
        Observable.getInstance().NewGet(apiName, key, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String value) {
                // Both indicators are ended on every response, because either a refresh or a
                // load-more may have started it.
                Util.dismissLoading();
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                if (value != null) {
                    try {
                        if (!TextUtils.isEmpty(value)) {
                            JSONObject jsonObject = new JSONObject(value);
                            // Only a Tag of 1 on a type-3 call is parsed; any other Tag leaves the
                            // list unchanged without notice.
                            if (type == 3 && jsonObject.getInt("Tag") == 1) {
                                analysisRoomList(jsonObject);
                            }
                        }
                    } catch (Exception e) {
                        // Bad JSON or a missing Tag, Data or Total field lands here; for type 3
                        // nothing is shown to the user.
                        e.printStackTrace();
                        if (type == 1) {
                            ToastUtils.showLong("关注失败!");
                        } else if (type == 2) {
                            ToastUtils.showLong("取消关注失败!");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Util.dismissLoading();
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never reduced.
                if (type == 3 && pageIndex > 1) {
                    pageIndex--;
                }
                if (type == 1) {
                    ToastUtils.showLong("关注失败!");
                } else if (type == 2) {
                    ToastUtils.showLong("取消关注失败!");
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Example: Total 25 and page 1 returns 20, so size 20 < 25 and the footer is hidden; page 2
     * returns 5, so size 25 >= 25, the footer shows and further load-more stops.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        int sum = jsonObject.getInt("Total");
        List<FollowModle> datalistc = GsonTools.fromJsonArray(data, FollowModle.class);
        // A null parse result leaves data untouched and only re-checks whether the list is already
        // complete.
        if (datalistc == null) {
            if (this.data.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (pageIndex == 1) {
            this.data = datalistc;
        } else {
            this.data.addAll(datalistc);
        }
        if (this.data.size() >= sum) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        // Subscribes the whole merged list each time, not just the new page, before handing the
        // list to the adapter.
        subevnet();
        adapter.setLists(this.data, null);
    }

    public void subevnet() {
        // Nothing to subscribe while the list is empty.
        if (data.size() == 0) {

            return;
        }
        request.setEventType(1);
        request.setExpiry(3600);
        // Asks the service to push current values after subscribing, so online states arrive
        // through enobserver without waiting for a change.
        request.setSyncCurrentValue(true);
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Numeric user ids are converted to IM account ids, which are the keys enobserver
            // later stores in onlinMap.
            stringList.add(GradeUtils.useridIdToAccountId("" + data.get(i).getUserID()));
        }
        request.setPublishers(stringList);
        NIMClient.getService(EventSubscribeService.class)
                .subscribeEvent(request).setCallback(
                new RequestCallbackWrapper<List<String>>() {
                    @Override
                    public void onResult(int code, List<String> result, Throwable exception) {
                        // A 200 code with a non-null result lists the accounts that failed; a null
                        // result means every account subscribed.
                        if (code == 200) {
                            if (result != null) {
                                Log.e("onEvent", "订阅失败账号" + result.toString());
                            } else {
                                Log.e("onEvent", "订阅成功");
                            }
                        } else {
                            Log.e("onEvent", "订阅失败" + code);
                        }
                    }
                });

    }

    /**
     * Events are ignored until the adapter exists and data is non-empty. Only type-1 events update
     * the map, with value 1 mapped to true and any other value to false. The whole map is then
     * passed to the adapter after each batch.
     */
    Observer<List<Event>> enobserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> eventList) {
            Log.e("onEvent", "Observer onEvent" + eventList.size());
            if (adapter == null || data.size() == 0) {
                return;
            }
            for (Event event : eventList) {
                if (event.getEventType() == 1) {
                    onlinMap.put(event.getPublisherAccount(), event.getEventValue() == 1 ? true : false);
                }
                Log.e("onEvent", event.getPublisherAccount() + "~~~~~~~" + event.getEventType() + "~~~~~" + event.getEventValue());
            }
            adapter.setOnlinMap(onlinMap);
        }
    };
}
