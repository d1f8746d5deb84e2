/*
 * Shows the P2P message history of one fixed system sender and lets the user open the link or room
 * that a message's SystemAttachment points to. initView sets up the list and pull-to-refresh
 * layout, then calls pullMessage, which queries the NIM MsgService history and hands the shared
 * list field to the adapter. Refresh restarts from the current time, and load-more continues from
 * the last shown message. Item taps switch on the attachment type. Leaving the screen clears that
 * session's unread count.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.SystemAttachment;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.charrm.SystemMsgAdapter;
import com.fenvovio.yuanlian.models.OrderMsgModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cr_system_msg)
public class SystemMsgAcitvity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, SystemMsgAdapter.OnItemClickListener {

    /**
     * Account id of the P2P session that holds the system messages; it anchors the history query
     * and names the session whose unread count is cleared on exit.
     */
    public static final String SYSTEM_SENDER = "999999914077725";
    @ViewInject(R.id.bgarl_system)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_system)
    RecyclerView rv_system;
    private SystemMsgAdapter adapter;
    private List<OrderMsgModel> datalist;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.line)
    ImageView line;

    private int pageIndex = 1;
    private int pageSize = 10;

    private int RecordCount = 0;
    private int CompleteCount = 0;
    private int UnfinishedCount = 0;
    private BGANormalRefreshViewHolder refreshViewHolder;
    /**
     * Messages currently shown: a first non-empty result is adopted as this list object, a refresh
     * clears and refills it, and a load-more appends to it.
     */
    private List<IMMessage> list = new ArrayList<>();

    private Observer<List<IMMessage>> incomingMessageObserver = null;

    @Override
    protected void initView(Bundle savedInstanceState) {

        line.setVisibility(View.GONE);
        tvTitle.setText("系统消息");
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        adapter = new SystemMsgAdapter(this);
        rv_system.setLayoutManager(shopLinearLayoutManager);
        rv_system.setAdapter(adapter);

        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);

        adapter.setOnItemClickListener(this);

        // Loads the newest messages at once; pull-to-refresh repeats this same call with no
        // anchor.
        pullMessage(null);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Event({R.id.ll_left})
    private void clickpup(View view) {
        if (R.id.ll_left == view.getId()) {
            //返回
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the system session as read when the user leaves, whether or not any message was
        // opened.
        NIMClient.getService(MsgService.class).clearUnreadCount(SYSTEM_SENDER, SessionTypeEnum.P2P);
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * A null anchor means start again from now; a non-null anchor continues the history from that
     * message. Every outcome, including an empty result or a failure, ends the refresh indicator.
     */
    private void pullMessage(IMMessage anchor) {
        IMMessage imMessage;
        if (anchor == null) {
            // An empty message stamped with the current time serves as the anchor, so the query
            // reaches back from this moment.
            imMessage = MessageBuilder.createEmptyMessage(SYSTEM_SENDER, SessionTypeEnum.P2P, System.currentTimeMillis());
        } else {
            imMessage = anchor;
        }
        // Requests at most 50 messages per call; the result is applied on the callback, not on
        // return.
        NIMClient.getService(MsgService.class).pullMessageHistory(imMessage, 50, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> message) {
                        if (message == null || message.size() == 0) {
                            // An empty or null result leaves the shown list untouched.
                            mRefreshLayout.endRefreshing();
                        } else {
                            // When nothing is shown yet, the returned list itself becomes the
                            // backing list instead of being copied.
                            if (list != null && list.size() == 0) {
                                list = message;
                            } else {
                                // A refresh, having no anchor, drops the old messages first so
                                // they are not shown twice.
                                if (anchor == null) {
                                    list.clear();
                                }
                                list.addAll(message);
                            }
                            adapter.setLists(list, null);
                            mRefreshLayout.endRefreshing();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showLong("获取历史记录失败");
                        mRefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showLong("获取历史记录失败");
                        mRefreshLayout.endRefreshing();
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pullMessage(null);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // The oldest shown message, the last in the list, becomes the anchor; with an empty list
        // nothing is requested.
        if (list != null && list.size() > 0) {
            IMMessage message = list.get(list.size() - 1);
            pullMessage(message);
        }
        // Returning false tells the layout not to enter its loading-more state.
        return false;
    }

    @Override
    public void onItemClick(IMMessage model) {
        // Only SystemAttachment messages react. A link opens a web page titled "活动" with the
        // attachment value as its address. A room value is passed as the room id to ImRoomUtils.
        if (model.getAttachment() instanceof SystemAttachment) {
            SystemAttachment attachment = ((SystemAttachment) model.getAttachment());
            String type = attachment.getType();
            if (Objects.equals(type, SystemAttachment.TYPE_LINK)) {
                //跳转网页
                Intent intent = new Intent(SystemMsgAcitvity.this, BaseWebActivity.class)
                        .putExtra("bean", new WebBean("活动", attachment.getValue()));
                startActivity(intent);

            } else if (Objects.equals(type, SystemAttachment.TYPE_ORDER)) {

            } else if (Objects.equals(type, SystemAttachment.TYPE_ROOM)) {
                //进入房间
                ImRoomUtils.openRoomActivity(this, String.valueOf(attachment.getValue()), 0);
                // Closes this list once the room activity has been started.
                finish();
            }
        }

    }
}
