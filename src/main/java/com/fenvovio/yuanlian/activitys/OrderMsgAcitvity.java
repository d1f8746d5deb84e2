/*
 * Lists the current user's order messages with pull-to-refresh and paged loading. Each message
 * shows a countdown of COUNT seconds from its creation time, measured against the server time
 * returned with the list. GetHttp1 sends every request and branches on a type code: 1 for list
 * pages, 2 for order details. Tapping a message fetches its order; an ended order triggers a
 * reload, otherwise the order's chat room opens. mHandler drives a one-second tick while any
 * countdown is running. onDestroy stops the tick and, once a list has loaded, clears the unread
 * count of the order-message session.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.charrm.OrderMsgAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.OrderMsgModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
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

@ContentView(R.layout.activity_cr_order_msg)
public class OrderMsgAcitvity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, OrderMsgAdapter.OnItemClickListener {
    @ViewInject(R.id.rv_order)
    RecyclerView rv_order;
    @ViewInject(R.id.line)
    ImageView line;
    @ViewInject(R.id.bgarl_order)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    private BGANormalRefreshViewHolder refreshViewHolder;

    /**
     * One-based page number; a value of 1 makes updateOrderList replace the list instead of
     * appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Server-reported total record count; load-more uses it to decide whether pages remain.
     */
    private int RecordCount = 0;
    private int CompleteCount = 0;
    private int UnfinishedCount = 0;

    private OrderMsgAdapter adapter;
    private List<OrderMsgModel> datalist;

    /**
     * Account id of the P2P session whose unread count is cleared in onDestroy.
     */
    public static final String ORDER_SENDER = "999999912653128";
    /**
     * Length of each order's countdown window, in seconds.
     */
    public static final long COUNT = 120;
    private boolean isRead = false;//是否已读

    /**
     * The last tapped message; the type-2 response reads its chat room id.
     */
    private OrderMsgModel curModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        line.setVisibility(View.GONE);
        tvTitle.setText("订单消息");

        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new OrderMsgAdapter(this);
        rv_order.setLayoutManager(shopLinearLayoutManager);
        rv_order.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // Only the pull-down header is shown. The load-more footer is hidden, and
        // onBGARefreshLayoutBeginLoadingMore shows a dialog instead.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        getOrderlist();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Resets pageIndex to 1 before sending, so the response replaces the whole list and the
     * countdowns are recomputed.
     */
    private void getOrderlist() {
        String uri = "Order/GetOrderMsgPageList";
        String[] key = new String[]{"PageIndex", "PageSize", "UserId"};
        pageIndex = 1;
        List<String> value = new ArrayList<>();
        value.add(pageIndex + "");
        value.add(pageSize + "");
        value.add(GradeUtils.getUserID());
        GetHttp1(1, uri, key, value);
    }

    /**
     * Sends the current pageIndex unchanged; the load-more handler increments it first, so
     * updateOrderList appends the response.
     */
    private void getOrderlistAppend() {
        String uri = "Order/GetOrderMsgPageList";
        String[] key = new String[]{"PageIndex", "PageSize", "UserId"};
        List<String> value = new ArrayList<>();
        value.add(pageIndex + "");
        value.add(pageSize + "");
        value.add(GradeUtils.getUserID());
        GetHttp1(1, uri, key, value);
    }

    //通过订单流水号获取订单信息
    private void getOrderInfo(String SerialNo) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "Order/GetOrder";
        String[] key = new String[]{"SerialNo"};
        List<String> value = new ArrayList<>();
        value.add(SerialNo);
        value.add(GradeUtils.getUserID());
        GetHttp1(2, uri, key, value);
    }

    @Event({R.id.ll_left})
    private void clickpup(View view) {
        if (R.id.ll_left == view.getId()) {
            finish();
        }

    }

    /**
     * 网络请求
     *
     * @param url
     * @param key
     * @param value
     */
    public void GetHttp1(int type, String url, String[] key, List<String> value) {
        Observable.getInstance().NewGet(url, key, value)//创建一个被观察者，被观察的事件流
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (null != result && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The list only changes when Tag is 1, but the refresh indicator
                                // is ended in every case.
                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        updateOrderList(jsonObject);
                                    }
                                    mRefreshLayout.endRefreshing();
                                } else if (type == 2) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        String Data = jsonObject.getString("Data");
                                        JSONObject jsonObjectData = new JSONObject(Data);
                                        int Status = jsonObjectData.getInt("Status");
                                        // Status 1 means the order has ended: the user is told,
                                        // and the list reloads from page 1. Any other status opens
                                        // the tapped message's chat room and closes this screen.
                                        if (Status == 1) {
                                            ToastUtils.showLong("派单已结束");
                                            getOrderlist();
                                        } else {
                                            if (curModel != null) {
                                                ImRoomUtils.openRoomActivity(OrderMsgAcitvity.this, String.valueOf(curModel.getModel().getChatRoomId()), 3);
                                                finish();
                                            }
                                        }
                                    }

                                    // Closes the dialog opened in getOrderInfo, whatever Tag was.
                                    Util.dismissLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                ToastUtils.showLong("请求失败");
                                Util.dismissLoading();
                                if (type == 1)
                                    mRefreshLayout.endRefreshing();
                            }

                        } else {
                            // A null or empty body only clears the indicator for the request type;
                            // the list is left as it was.
                            if (type == 1)
                                mRefreshLayout.endRefreshing();
                            if (type == 2) {
                                ToastUtils.showLong("获取订单信息失败");
                                Util.dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络异常，请检查后重试");

                        if (type == 1)
                            mRefreshLayout.endRefreshing();
                        if (type == 2)
                            Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * If the parsed array is null, it returns before touching the list or the countdowns.
     * Otherwise the server time in "Description" becomes the reference for every countdown.
     */
    public void updateOrderList(JSONObject jsonObject) throws Exception {
        isRead = true;
        String Data = jsonObject.getString("Data");
        RecordCount = jsonObject.getInt("Total");
        List<OrderMsgModel> datalistc = GsonTools.fromJsonArray(Data, OrderMsgModel.class);
        if (datalistc == null)
            return;
        if (pageIndex == 1) {
            datalist = datalistc;
        } else {
            if (datalist == null)
                datalist = new ArrayList<>(0);
            datalist.addAll(datalistc);
        }

        initCountDown(jsonObject.getString("Description"));

        mRefreshLayout.endRefreshing();
    }

    /**
     * 倒计时总时长
     */
    private void initCountDown(String serviceTime) {
        // Countdown = COUNT minus whole seconds since creation. For example, with server time
        // 10:00:30 and a message created at 10:00:00: 30000 ms → 30 s → 120 − 30 = 90. Older
        // messages get zero or less. Pending ticks are removed before a new one is scheduled, so a
        // reload never starts a second tick loop.
        if (datalist != null) {
            long curServerTimeMillis = TimeUtil.getTimeMill(serviceTime);
            for (OrderMsgModel msg : datalist) {
                long startTimeMillis = TimeUtil.getTimeMill(msg.getCreateDate());
                long distanceInSecond = curServerTimeMillis - startTimeMillis;
                long countDown = COUNT - distanceInSecond / 1000;
                msg.setCountDown(countDown);
            }

            adapter.setLists(datalist, null);
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    }

    /**
     * 每秒更新订单倒计时
     */
    private void updateCountDown() {
        // Only values in (0, COUNT] are decremented: 1 becomes 0 and stops. Values above COUNT,
        // from a creation time ahead of the server clock, stay frozen. The tick reschedules itself
        // only while at least one item changed, so the loop ends by itself.
        if (datalist != null) {
            boolean isContinue = false;
            for (OrderMsgModel msg : datalist) {
                if (msg.getCountDown() > 0 && msg.getCountDown() <= COUNT) {
                    isContinue = true;
                    msg.setCountDown(msg.getCountDown() - 1);
                }

            }
            if (isContinue) {
                // 刷新列表倒计时
                adapter.setLists(datalist, null);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Every
     * message it receives runs one countdown tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            updateCountDown();  // 设置计时器
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // isRead becomes true only after a list page has been parsed, so the unread count is left
        // alone if loading never succeeded.
        if (isRead)//标记订单消息已读
            NIMClient.getService(MsgService.class).clearUnreadCount(ORDER_SENDER, SessionTypeEnum.P2P);
        ActivityManager.getInstance().removeActivity(this);

        // Removing pending messages stops the countdown loop after the screen is gone.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getOrderlist();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // Stops when the total is unknown or all pages are loaded. For example, pageIndex 2 with
        // pageSize 10 and total 20 gives 20 ≥ 20, so it stops; with total 25, page 3 is requested.
        // Returning false tells the layout that no loading has started.
        if (RecordCount == 0 || pageIndex * pageSize >= RecordCount) {
            refreshLayout.endLoadingMore();
            return false;
        } else {
            Util.showDialog(getSupportFragmentManager());
            // After 200 ms the page number is advanced and requested. The dialog and load-more
            // state are then ended after a fixed 1000 ms, whether or not the response has arrived.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex++;
                    getOrderlistAppend();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Util.dismissLoading();
                            refreshLayout.endLoadingMore();
                        }
                    }, 1000);
                }
            }, 200);
            return true;
        }

    }

    @Override
    public void onItemClick(OrderMsgModel msg) {
        // The message is kept before the request is sent, so the type-2 response can open its chat
        // room.
        curModel = msg;
        //通过订单流水号获取订单信息
        getOrderInfo(msg.getSerialNo());
    }
}
