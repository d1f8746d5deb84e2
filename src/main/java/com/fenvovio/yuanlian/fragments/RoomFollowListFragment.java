/*
 * Shows a refreshable, paged list of either the users the current user follows (request type "1")
 * or the user's fans (any other type), and marks who is online. getList fetches a page by GET, and
 * analysisRoomList either replaces or extends the shared data list depending on pageIndex. It then
 * shows or hides the "no more" footer, subscribes to online-status events for every listed
 * account, and hands the list to the adapter. Item clicks open a profile, follow, unfollow or set
 * an alias through POSTs in GetHttp1, and each successful POST resets to page 1 and reloads. The
 * status observer is registered in initView and removed in onDestroy, and it feeds onlinMap into
 * the adapter.
 */
package com.fenvovio.yuanlian.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.fenvovio.yuanlian.activitys.UserInfoAcitvity;
import com.fenvovio.yuanlian.adapters.user.RoomFollowAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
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

/**
 * The content layout is inflated from the annotation and the two annotated views are injected by
 * xUtils. The fragment is its own refresh delegate, so pull-down and load-more gestures come back
 * to the two callbacks below.
 */
@ContentView(R.layout.room_follow)
public class RoomFollowListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    private RoomFollowAdapter adapter;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private TextView tv_empty;
    /**
     * Keyed by the publisher account string reported in each event, not by the numeric user ID.
     * Entries pile up across events and are never cleared, so a user who leaves the list keeps an
     * entry.
     */
    private Map<String, Boolean> onlinMap = new HashMap<>();
    /**
     * One-based page number sent as PageIndex. It goes back to 1 on pull-down and after any
     * successful POST, and it goes up by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Accumulated rows across pages. It is replaced on page 1 and appended on later pages, and it
     * also supplies the publisher accounts for the status subscription.
     */
    private List<FollowModle> data = new ArrayList<>();
    /**
     * A single request object reused for every subscription, so onDestroy unsubscribes whichever
     * publisher list was set last.
     */
    private EventSubscribeRequest request = new EventSubscribeRequest();
    /**
     * "1" selects the follow list, and any other value selects fans. The same string is also sent
     * as Type when saving an alias.
     */
    private String rqustType = "1";

    /**
     * Stores the type in the fragment arguments, where initView reads it back. A fragment built
     * without this method has no arguments to read.
     */
    public static RoomFollowListFragment create(String rqustType) {
        RoomFollowListFragment dialog = new RoomFollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rqustType", rqustType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rqustType = getArguments().getString("rqustType");
        // The observer is registered before any list exists. Its own guard ignores events until
        // data is non-empty.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(enobserver, true);
        // Mode 1 is used for the follow list and mode 2 for fans.
        if ("1".equals(rqustType)) {
            adapter = new RoomFollowAdapter(this, 1);
        } else {
            adapter = new RoomFollowAdapter(this, 2);
        }
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);
        adapter.setItemOnclick(new IRcClickListener<FollowModle>() {
            @Override
            public void onItemClick(View view, FollowModle bean, int group, int type) {
                // The click type chooses the action. Type 0 opens the profile, 1 follows, 2
                // unfollows after a confirmation, and 3 edits the alias. For 1 and 2 the same
                // number is sent as the server Type and selects GetHttp1's toast branch.
                if (type == 0) {
                    Intent intent = new Intent(getContext(), UserInfoAcitvity.class);
                    intent.putExtra("userid", "" + bean.getUserID());
                    startActivity(intent);
                } else if (type == 1) {
                    UserOperation(type, "" + bean.getUserID());
                } else if (type == 2) {
                    // Only the confirm button triggers the unfollow, and cancel just closes the
                    // dialog.
                    new MyDialogHint<>()
                            .create(1, 2020, "请确定是否取消关注该用户", "取消", "确定")
                            .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener<Object>() {
                                @Override
                                public void dialogconfirm(int confirmType, Object InputContent) {
                                    UserOperation(type, "" + bean.getUserID());
                                }

                                @Override
                                public void dialogCancel(int type, Object data) {

                                }
                            }).show(getFragmentManager(), MyDialogHint.class.getSimpleName());
                } else if (type == 3) {
                    final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cr_update_signature, null);
                    final Dialog dialog = new Dialog(getContext());
                    TextView tv_hint1 = (TextView) dialogView.findViewById(R.id.tv_hint1);
                    tv_hint1.setText("备注");
                    final EditText et_signature = (EditText) dialogView.findViewById(R.id.et_signature);
                    dialogView.findViewById(R.id.rl_join).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A blank or whitespace-only alias is refused, and the trimmed text is
                            // what gets saved.
                            if (et_signature.getText().toString().trim().equals("")) {
                                ToastUtils.showShort("请填写备注");
                                return;
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            saveAlias(bean, et_signature.getText().toString().trim());
                        }
                    });
                    dialogView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    // Pre-fills the box with the current alias, or an empty string when there is
                    // none, so saving unchanged text resends the same alias.
                    et_signature.setText(bean.getUserAlias() == null ? "" : bean.getUserAlias());
                    dialog.setContentView(dialogView);
                    // A transparent window background lets the inflated layout's own shape show
                    // through.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }
            }
        });
        // The footer's text view later acts as the "all loaded" flag that load-more checks.
        initFootView();
    }

    @Override
    protected void setListener() {

    }


    /**
     * Does nothing for an empty list. Otherwise it turns every listed user ID into an account ID
     * and subscribes to all of them with one request. Each reload re-subscribes the whole
     * accumulated list, not just the new page.
     */
    public void subevnet() {
        if (data.size() == 0) {
            return;
        }
        // event type 1: online status
        request.setEventType(1);
        // The expiry is in seconds, so 60 * 60 = 3600, which is one hour.
        request.setExpiry(60 * 60);
        // Also asks the service to push the publishers' current values, so online dots can appear
        // without waiting for a change.
        request.setSyncCurrentValue(true);
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            stringList.add(GradeUtils.useridIdToAccountId("" + data.get(i).getUserID()));
        }
        request.setPublishers(stringList);
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request).setCallback(new RequestCallbackWrapper<List<String>>() {
            @Override
            public void onResult(int code, List<String> result, Throwable exception) {
                // On code 200 a non-null result is logged as the list of accounts that failed, and
                // a null result counts as full success. Any other code is only logged, and the
                // list keeps no status for those users.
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

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // First load uses the initial pageIndex of 1.
        getList();
    }

    private void initFootView() {
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
//        加载文字
        tv_empty.setText("没有更多的人了");
        adapter.addfooter(view);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes analysisRoomList replace the list instead of appending to it.
        pageIndex = 1;
        getList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A visible footer means the server's Total has been reached. Load-more is ended at once,
        // and returning false declines the load.
        if (tv_empty.getVisibility() == View.VISIBLE) {
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        }
        // For example, after page 1 this requests page 2. The result is appended because pageIndex
        // is no longer 1.
        pageIndex++;
        getList();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the adapter is what makes the status observer's adapter check skip late events.
        adapter = null;
        // Unsubscribes the publishers last set on request, then unregisters the observer that
        // initView added.
        NIMClient.getService(EventSubscribeService.class).unSubscribeEvent(request);
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(enobserver, false);
    }

    /**
     * Sends PageIndex and the current user ID by GET. Type 3 routes the response to
     * analysisRoomList.
     */
    private void getList() {
        String uri = "";
        if ("1".equals(rqustType)) {//关注
            uri = "User/GetFocusUserPageList";
        } else {
            uri = "User/GetFanUserPageList"; //粉丝
        }

        String[] keys =
                new String[]{"PageIndex", "UserId"};
        List<String> values = new ArrayList<String>();
        values.add("" + pageIndex);
        values.add(GradeUtils.getUserID());
        GetHttp(3, uri, keys, values);
    }

    /**
     * Shows the loading dialog, which GetHttp1 dismisses on both success and error. The type is
     * sent as the server's Type field, where 1 is follow and 2 is unfollow.
     */
    private void UserOperation(int type, String focusUserID) {
        Util.showDialog(getFragmentManager());
        String uri = "User/FocusOnUser";
        String[] keys =
                new String[]{"UserID", "FocusUserID", "Type"};
        List<String> values = new ArrayList<String>();
        values.add(GradeUtils.getUserID());
        values.add("" + focusUserID);
        values.add("" + type);
        GetHttp1(type, uri, keys, values);
    }

    /**
     * Posts the alias with the list type as Type. GetHttp1 type 3 means an edit, so its toasts
     * read as success or failure of the change.
     */
    private void saveAlias(FollowModle bean, String bz) {
        Util.showDialog(getFragmentManager());
        String uri = "User/SetUserAlias";
        String[] keys =
                new String[]{"UserId", "OtherSideUserId", "Alias", "Type"};
        List<String> values = new ArrayList<String>();
        values.add(GradeUtils.getUserID());
        values.add("" + bean.getUserID());
        values.add("" + bz);
        values.add("" + rqustType);
        GetHttp1(3, uri, keys, values);
    }

    /**
     * Only type-1 events change the map, where an event value of 1 means online and any other
     * value means offline. Events of other types are just logged.
     */
    Observer<List<Event>> enobserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            Log.e("onEvent", "Observer onEvent" + events.size());
            // This skips events that arrive before the first page loads or after onDestroy nulled
            // the adapter.
            if (adapter == null || data.size() == 0) {
                return;
            }
            for (Event event : events) {
                if (event.getEventType() == 1) {
                    onlinMap.put(event.getPublisherAccount(), event.getEventValue() == 1 ? true : false);
                }
                Log.e("onEvent", event.getPublisherAccount() + "~~~~~~~" + event.getEventType() + "~~~~~" + event.getEventValue());
            }
            adapter.setOnlinMap(onlinMap);
        }
    };

    /**
     * A GET bound to DESTROY, so the subscription is dropped with the fragment. The request runs
     * on the io thread and the result is handled on the main thread. Both success and error stop
     * the refresh and load-more indicators and dismiss the loading dialog before any parsing.
     */
    public void GetHttp(final int type, final String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                Util.dismissLoading();
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                // An empty or null body is ignored after the indicators stop.
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (type == 3) {
                            // For the list (type 3) a Tag other than 1 is dropped silently, and
                            // the current rows stay on screen.
                            if (jsonObject.getInt("Tag") == 1) {
                                analysisRoomList(jsonObject);
                            }
                        } else if (type == 1) {
                            if (jsonObject.getInt("Tag") == 1) {
                                getList();
                                ToastUtils.showLong("关注成功!");
                            } else {
                                ToastUtils.showLong("关注失败!");
                            }
                        } else if (type == 2) {
                            if (jsonObject.getInt("Tag") == 1) {
                                getList();
                                ToastUtils.showLong("取消关注成功!");
                            } else {
                                ToastUtils.showLong("取消关注失败!");
                            }
                        }
                    } catch (Exception e) {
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
     * A POST with the same threading and lifecycle binding as GetHttp, but it never touches the
     * refresh indicators. Every successful type resets pageIndex to 1 and reloads so the list
     * reflects the change, and parse errors are only printed.
     */
    public void GetHttp1(final int type, final String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                Util.dismissLoading();
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (type == 1) {
                            if (jsonObject.getInt("Tag") == 1) {
                                pageIndex = 1;
                                getList();
                                ToastUtils.showLong("关注成功!");
                            } else {
                                ToastUtils.showLong("关注失败!");
                            }
                        } else if (type == 2) {
                            if (jsonObject.getInt("Tag") == 1) {
                                pageIndex = 1;
                                getList();
                                ToastUtils.showLong("取消关注成功!");
                            } else {
                                ToastUtils.showLong("取消关注失败!");
                            }
                        } else if (type == 3) {
                            if (jsonObject.getInt("Tag") == 1) {
                                pageIndex = 1;
                                getList();
                                ToastUtils.showLong("修改成功!");
                            } else {
                                ToastUtils.showLong("修改失败!");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Each POST type gets its own failure toast. Unknown types only dismiss the loading
            // dialog.
            @Override
            public void onError(Throwable e) {
                Util.dismissLoading();
                if (type == 1) {
                    ToastUtils.showLong("关注失败!");
                } else if (type == 2) {
                    ToastUtils.showLong("取消关注失败!");
                } else if (type == 3) {
                    ToastUtils.showLong("修改失败!");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads Data as a JSON array and Total as the full row count. For example, with Total 25, page
     * 1 returns 20 rows, 20 < 25, and the footer is hidden. Page 2 adds 5, 25 >= 25, and the
     * footer shows, so the next load-more is declined.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        // This local holds the raw JSON string and hides the field, so the list is always reached
        // through this.data.
        String data = jsonObject.getString("Data");
        int sum = jsonObject.getInt("Total");
        List<FollowModle> datalistc = GsonTools.fromJsonArray(data, FollowModle.class);
        // When the array cannot be parsed, nothing is merged. Only the footer check runs, against
        // the rows already held.
        if (datalistc == null) {
            if (this.data.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Page 1 throws away earlier pages, which also drops rows that a follow or unfollow reload
        // made stale.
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
        // Subscribes before updating the adapter. Statuses for the new rows then arrive through
        // the observer, which reads this same data list.
        subevnet();
        adapter.setLists(this.data, null);
    }/*解析列表数据*/

}
