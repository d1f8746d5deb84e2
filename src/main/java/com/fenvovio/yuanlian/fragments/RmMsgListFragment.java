/*
 * Shows the user's recent chat sessions with pinned sessions first, pages older sessions in 20 at
 * a time, and keeps the list current from NIM SDK observers. initView builds the list, registers
 * the update and delete observers, then calls initSession, which loads the pinned sessions into
 * zdSession and requests the first page. Each page and each observer batch runs through
 * getUserInfo, which fills userInfoMap before the adapter is redrawn. The shared state is data,
 * zdSession, userInfoMap and the isCompleteData flag, which blocks scroll paging while a load is
 * pending. A per-row popup pins, unpins or deletes a session, and onDestroy unregisters both
 * observers.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.ChartP2PActivity;
import com.fenvovio.yuanlian.activitys.OrderMsgAcitvity;
import com.fenvovio.yuanlian.activitys.SystemMsgAcitvity;
import com.fenvovio.yuanlian.adapters.charrm.MessageListAdapter;
import com.fenvovio.yuanlian.interfaces.IRcCurrencyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.P2pMsgSet;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.NotificationUtils;
import com.fenvovio.yuanlian.utils.ScreenUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_rm_msg_list)
public class RmMsgListFragment extends BaseFragment
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Created in initView with data, which is still null at that point. Lists are handed over
     * later through setData, followed by notifyDataSetChanged.
     */
    public MessageListAdapter adapter;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;
    @ViewInject(R.id.constraint_layout)
    ConstraintLayout constraint_layout;
    @ViewInject(R.id.rl_empty)
    RelativeLayout rl_empty;
    @ViewInject(R.id.btn_left)
    ImageView btn_left;
    /**
     * Pinned sessions sit at the head in zdSession order, followed by unpinned sessions in query
     * order. The last element is the anchor for the next older page.
     */
    private List<RecentContact> data;//当前显示的所有会话（置顶和非置顶）
    /**
     * Null when no session is pinned, and can also be empty if no pinned id resolved to a local
     * contact. Each entry is tagged 1.
     */
    private List<RecentContact> zdSession;//所有的置顶会话
    /**
     * Written only by initSession. showPopWindows runs its own fresh query instead of reading this
     * field.
     */
    private List<StickTopSessionInfo> sticktopsession;//所有置顶会话的基本信息
    /**
     * Profile cache keyed by account id. This class only adds entries; it never removes them.
     */
    private Map<String, NimUserInfo> userInfoMap = new HashMap<>();
    /**
     * Set to false when a page query starts. It is set back to true once the profiles are fetched
     * or the query ends with nothing to fetch. The scroll listener will not request another page
     * while it is false.
     */
    private boolean isCompleteData = true;//上一次加载是否已完成
    /**
     * Comes from the constructor and only decides whether btn_left is shown.
     */
    private boolean isShowBack = false;

    //置顶Pup
    private PopupWindow popupWindow;
    /**
     * This field and the four view fields below are replaced each time showPopWindows runs, so
     * they always refer to the latest popup.
     */
    private View popView;
    private LinearLayout ll_zd;
    private LinearLayout ll_delete;
    private TextView tv_zd;
    private TextView tv_delete;
    /**
     * 最近联系人监听
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // Collects the contacts whose profiles must still be fetched. On the first event this
            // is the whole batch.
            List<RecentContact> recentContactList = new ArrayList<>();
            // This event arrived before any page was loaded, so the batch is taken as it comes,
            // without pin ordering.
            if (data == null) {
                data = new ArrayList<>();
                data.addAll(messages);
                recentContactList.addAll(messages);
            } else {
                // Keyed by contact id, so if one id appears twice in a batch, the later entry
                // wins.
                Map<String, RecentContact> contactSet = new HashMap<>();
                for (RecentContact recentContact : messages) {
                    contactSet.put(recentContact.getContactId(), recentContact);
                }

                // Drops the old copy of every updated contact so it can be re-inserted at the top
                // of its group.
                Iterator<RecentContact> it = data.iterator();
                while (it.hasNext()) {
                    RecentContact contact = it.next();
                    //删除已存在的同一会话
                    if (contactSet.containsKey(contact.getContactId())) {
                        it.remove();
                    }
                }
                //如果当前有置顶会话
                if (zdSession != null) {
                    //获取置顶会话
                    Set<String> zsSet = new HashSet<>();
                    // Pinned ids are compared by contact id only.
                    for (RecentContact rc : zdSession) {
                        zsSet.add(rc.getContactId());
                    }
                    List<RecentContact> zdList = new ArrayList<>();
                    List<RecentContact> wzdList = new ArrayList<>();
                    // Splits the batch into pinned and unpinned contacts. Pinned ones get tag 1,
                    // the same tag initSession gives them.
                    for (RecentContact contact : messages) {
                        if (zsSet.contains(contact.getContactId())) {
                            contact.setTag(1);
                            zdList.add(contact);
                        } else {
                            wzdList.add(contact);
                        }
                    }
                    //添加置顶聊天记录
                    if (zdList.size() > 0) {
                        // Updated pinned sessions go to the very front of the list.
                        data.addAll(0, zdList);
                    }
                    //添加非置顶聊天记录
                    //如果置顶会话为null 或者大小为0
                    if (zdSession == null || zdSession.size() == 0) {
                        // zdSession is not null here, so this branch only runs when it is empty.
                        // In that case the whole batch is put in front.
                        data.addAll(0, messages);
                    } else {
                        //如果有非置顶会话
                        if (wzdList.size() > 0) {
                            //判断当前数据集大小是否符合要求
                            if (data.size() >= zdSession.size()) {
                                // Unpinned updates go right after the pinned block. Example with
                                // two pinned sessions: data [P1,P2,A,B] plus an update to C gives
                                // [P1,P2,C,A,B].
                                data.addAll(zdSession.size(), wzdList);
                            } else {//如果不满足要求，则直接添加所有数据
                                // addAll(index) throws if the index is greater than the list size.
                                // When the list is shorter than the pinned count, the whole batch
                                // is put in front instead.
                                data.addAll(0, messages);
                            }
                        }
                    }
                } else {
                    // Nothing is pinned, so the updated sessions simply go to the top.
                    data.addAll(0, messages);
                }

                //查询缓存中没有的用户资料
                Iterator<String> idIterator = contactSet.keySet().iterator();
                while (idIterator.hasNext()) {
                    if (userInfoMap.containsKey(idIterator.next())) {
                        idIterator.remove();
                    }
                }
                if (contactSet.size() > 0) {
                    //重新设置到这次新的的数据集中
                    Collection<RecentContact> collection = contactSet.values();
                    for (Object o : collection) {
                        if (o instanceof RecentContact) {
                            recentContactList.add((RecentContact) o);
                        }
                    }
                }
            }
            // No profiles are missing, so the list is redrawn right away. Otherwise getUserInfo
            // redraws it from its callback.
            if (recentContactList.size() == 0) {
                if (adapter != null) {
                    adapter.setData(data);
                    adapter.setUserInfoMap(userInfoMap);
                    adapter.notifyDataSetChanged();
                    rl_empty.setVisibility(View.GONE);
                }
            } else {
                //  数据去重排序后获取用户资料
                getUserInfo(recentContactList);
            }
            //发出未读消息更新事件
            sendUnReadEvent();
        }
    };
    /**
     * 删除最近联系人监听
     */
    Observer<RecentContact> deleteMessageObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact messages) {
            //遍历data删除
            if (data != null) {
                // Removes every entry with the deleted contact id, not just the first match.
                Iterator<RecentContact> it = data.iterator();
                while (it.hasNext()) {
                    RecentContact contact = it.next();
                    if (Objects.equals(contact.getContactId(), messages.getContactId())) {
                        it.remove();
                    }
                }
            }
            if (adapter != null) {
                adapter.setData(data);
                adapter.setUserInfoMap(userInfoMap);
                adapter.notifyDataSetChanged();
                // The empty view is shown again once the last session is removed.
                rl_empty.setVisibility(data != null && data.size() > 0 ? View.GONE : View.VISIBLE);
            }

            //发出未读消息更新事件
            sendUnReadEvent();
        }
    };

    /**
     * A no-argument constructor lets the framework recreate the fragment. In that case isShowBack
     * stays false.
     */
    public RmMsgListFragment() {
    }

    /**
     * Lets a host show this list with a back button.
     */
    public RmMsgListFragment(boolean isShowBack) {
        this.isShowBack = isShowBack;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // btn_left closes the host activity, as handled in onclicks.
        if (isShowBack)
            btn_left.setVisibility(View.VISIBLE);
        else
            btn_left.setVisibility(View.GONE);

        // data is normally still null here, so the adapter starts empty until the first page
        // arrives.
        adapter = new MessageListAdapter(data, this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Keeps up to 300 off-screen rows cached instead of rebinding them.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动到底部且上一次加载已完成时，加载下一页
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    if (!isCompleteData)
                        return;
                    // The oldest session shown becomes the anchor for the next page of 20.
                    if (data != null && data.size() > 0) {
                        getRecentContact(data.get(data.size() - 1));
                    }
                }
            }
        });
        adapter.setItemClickListener(new IRcCurrencyClickListener() {
            @Override
            public void onItemClick(View view, int position, int group, int type) {
                // type 0 opens the session. type 1 opens the pin/delete popup for that row.
                if (type == 0) {//聊天
                    // These two fixed contact ids open their own screens instead of the one-to-one
                    // chat.
                    if (Objects.equals(data.get(position).getContactId(), "999999912653128")) {//订单消息
                        Intent intent = new Intent(getActivity(), OrderMsgAcitvity.class);
                        intent.putExtra("userid", "" + data.get(position).getContactId());
                        startActivity(intent);
                    } else if (Objects.equals(data.get(position).getContactId(), "999999914077725")) {//系统消息
                        Intent intent = new Intent(getActivity(), SystemMsgAcitvity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ChartP2PActivity.class);
                        // The contact id is converted by GradeUtils.AccountIdToUserid before it is
                        // passed on. The unread count travels with the intent.
                        intent.putExtra("userid", GradeUtils.AccountIdToUserid("" + data.get(position).getContactId()));
                        intent.putExtra("unread", data.get(position).getUnreadCount());
                        startActivity(intent);
                    }
                } else if (type == 1) {//更多展示
                    showPopWindows(data.get(position), view);
                }
            }
        });
        // Passing true registers the observer. onDestroy passes false with the same instances to
        // unregister.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deleteMessageObserver, true);
        // Observers are registered before the first load, so updates that arrive during the load
        // are still handled.
        initSession();
    }

    void initSession() {
        // Blocking SDK query for the pinned sessions, run on the calling thread.
        sticktopsession = NIMClient.getService(MsgService.class).queryStickTopSessionBlock();
        if (sticktopsession != null && sticktopsession.size() > 0) {
            zdSession = new ArrayList<>();
            for (StickTopSessionInfo stickTopSessionInfo : sticktopsession) {
                // Each pin is resolved to its local recent contact. Pins that have no local
                // contact or no contact id are skipped.
                RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(stickTopSessionInfo.getSessionId(), stickTopSessionInfo.getSessionType());
                if (recentContact != null && recentContact.getContactId() != null) {
                    recentContact.setTag(1);
                    zdSession.add(recentContact);
                }

            }
            // A null anchor requests the newest page and rebuilds data from scratch.
            getRecentContact(null);
        } else {
            // Null tells the observer and the paging code that there is no pinned block to
            // respect.
            zdSession = null;
            getRecentContact(null);
        }
    }

    /**
     * 单聊更多操作界面（置顶聊天，删除聊天等）
     */
    private void showPopWindows(RecentContact contact, View view) {
        // A new popup is built on every tap.
        popupWindow = new PopupWindow(getContext());
        popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_cr_session_more, null);
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        // Setting a background drawable together with setOutsideTouchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        ll_zd = popView.findViewById(R.id.ll_zd);
        ll_delete = popView.findViewById(R.id.ll_delete);
        tv_zd = popView.findViewById(R.id.tv_zd);
        tv_delete = popView.findViewById(R.id.tv_delete);
        boolean isZd = false;
        //查询置顶消息
        List<StickTopSessionInfo> sticktopsession = NIMClient.getService(MsgService.class).queryStickTopSessionBlock();
        if (sticktopsession != null) {
            for (StickTopSessionInfo s : sticktopsession) {
                if (Objects.equals(s.getSessionId(), contact.getContactId())) {
                    isZd = true;
                    break;
                }
            }
        }

        // Entry 0 is the pin or unpin label and entry 1 is the delete label. The pin handler below
        // chooses its action by comparing against entry 0.
        List<String> dataList = new ArrayList<>();
        if (isZd)
            dataList.add("取消置顶");
        else
            dataList.add("置顶该聊天");
        dataList.add("删除该聊天");
        tv_zd.setText(dataList.get(0));
        tv_delete.setText(dataList.get(1));

        //添加置顶
        ll_zd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();

                // The action follows the label text chosen above, so the label shown and the
                // action taken always agree.
                if (Objects.equals("取消置顶", dataList.get(0))) {//取消置顶
                    // On success initSession reloads the pinned list and the first page, which
                    // moves the session back among the unpinned ones.
                    NIMClient.getService(MsgService.class).removeStickTopSession(contact.getContactId(), contact.getSessionType(), "").setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            //取消置顶后重新加载会话列表
                            initSession();
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils.showShort("取消置顶失败");
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                } else {//置顶该聊天
                    // On success the reload puts the session into the pinned block at the head of
                    // the list.
                    NIMClient.getService(MsgService.class).addStickTopSession(contact.getContactId(), contact.getSessionType(), "").setCallback(new RequestCallback<StickTopSessionInfo>() {
                        @Override
                        public void onSuccess(StickTopSessionInfo param) {
                            //添加置顶后重新加载数据
                            initSession();
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils.showShort("置顶失败");
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }
        });

        //删除会话
        ll_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();

                //提示删除
                new MyDialogHint<>().create(1,
                        1,
                        "确定删除该会话",
                        "提示",
                        "确认",
                        "取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confrimtype, Object data) {
                        // Only the SDK call is made here. The row is removed from the list by
                        // deleteMessageObserver.
                        NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), contact.getSessionType());
                    }

                    @Override
                    public void dialogCancel(int cancelttype, Object data) {

                    }
                }).show(getFragmentManager(), MyDialogHint.class.getSimpleName());
            }
        });

        // Starts from the raw position and then adjusts it. x moves 30 mm left; y moves 50 mm up
        // when the popup sits below the row, or 20 mm down when it sits above.
        int[] windowPos = calculatePopWindowPos(view, popView);
        // These offsets are in AutoSize mm units and are converted to pixels for the current
        // screen.
        int xOff = AutoSizeUtils.mm2px(getContext(), 30);
        int yOff = AutoSizeUtils.mm2px(getContext(), 50);
        int yOff2 = AutoSizeUtils.mm2px(getContext(), 20);
        windowPos[0] -= xOff;
        // Index 2 is 0 when the popup is placed below the anchor.
        if (windowPos[2] == 0) {
            windowPos[1] -= yOff;
        } else {
            windowPos[1] += yOff2;
        }
        popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
    }

    /**
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Result layout: x, y, and then 1 if the popup goes above the anchor or 0 if it goes
        // below.
        final int windowPos[] = new int[3];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural wrap size
        // before it is shown.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // In both cases the popup's right edge lines up with the screen's right edge.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
            windowPos[2] = 1;//显示在view的上面
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
            windowPos[2] = 0;
        }
        return windowPos;
    }

    /**
     * 自己的消息接受
     */
    @Subscriber(tag = "p2pMessage")
    public void p2pMsgSubscriber(P2pMsgSet p2pMsgSet) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the banner hides after the user enables notifications in
        // settings and comes back.
        if (NotificationUtils.isNotificationEnabled(getContext()))
            constraint_layout.setVisibility(View.GONE);
        else
            constraint_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observer instances that initView registered.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deleteMessageObserver, false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * 获取会话列表
     */
    public synchronized void getRecentContact(final RecentContact anchor) {
        // The flag is set back to true on every path of the callback, either directly or through
        // getUserInfo.
        isCompleteData = false;
        // Asks for up to 20 sessions older than the anchor. A null anchor returns the newest
        // sessions.
        NIMClient.getService(MsgService.class).queryRecentContacts(anchor, QueryDirectionEnum.QUERY_OLD, 20).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // recents参数即为最近联系人列表（最近会话列表）
                if (code == 200) {
                    // A first page with no results shows the empty view, and loading stops here.
                    if (anchor == null && (recents == null || recents.size() == 0)) {
                        rl_empty.setVisibility(View.VISIBLE);
                        isCompleteData = true;
                        return;
                    }
                    //处理重复会话（同时出现在普通和置顶列表中）
                    if (recents != null && recents.size() != 0)
                        if (zdSession != null) {
                            // Pinned sessions are already at the head, so they are removed from
                            // the page results to avoid showing them twice.
                            Set<String> zsSet = new HashSet<>();
                            for (RecentContact rc : zdSession) {
                                zsSet.add(rc.getContactId());
                            }
                            Iterator<RecentContact> it = recents.iterator();
                            while (it.hasNext()) {
                                RecentContact contact = it.next();
                                if (zsSet.contains(contact.getContactId())) {
                                    it.remove();
                                }
                            }
                        }

                    //加载第一页，清空数据源
                    if (anchor == null) {
                        // A first page rebuilds the list as the pinned block followed by this
                        // page.
                        if (data == null)
                            data = new ArrayList<>();
                        else
                            data.clear();
                        if (zdSession != null)
                            data.addAll(zdSession);
                        data.addAll(recents);
                    } else {
                        // Later pages are appended after the current last row.
                        if (recents != null && recents.size() > 0)
                            data.addAll(recents);
                    }


                    // The empty view follows the merged list, which may hold only pinned sessions.
                    if (data.size() > 0)
                        rl_empty.setVisibility(View.GONE);
                    else
                        rl_empty.setVisibility(View.VISIBLE);
                    //发出未读消息更新事件
                    sendUnReadEvent();

                    // Profiles are fetched when this page returned sessions, or when a first page
                    // has pinned ones. Otherwise loading ends here.
                    if ((recents != null && recents.size() > 0) || (anchor == null && zdSession != null && zdSession.size() > 0)) {
                        //page为 1 的数据则增加置顶数据
                        if (anchor == null && zdSession != null) {
                            // recents is not null here because an empty first page already
                            // returned above. The first page also fetches the pinned profiles.
                            List<RecentContact> tmp = new ArrayList<>();
                            tmp.addAll(zdSession);
                            tmp.addAll(recents);
                            getUserInfo(tmp);
                        } else {
                            //获取对方用户资料
                            getUserInfo(recents);
                        }
                    } else {
                        // Nothing new to fetch, so paging is allowed again.
                        isCompleteData = true;
                    }
                } else {
                    isCompleteData = true;
                    ToastUtils.showLong("获取会话列表错误");
                }
            }
        });
    }

    /**
     * Posts 0 with tag updateMsgCount so EventBus subscribers can refresh unread counts.
     */
    private void sendUnReadEvent() {
        //发出未读消息更新事件
        EventBus.getDefault().post(0, "updateMsgCount");
    }

    /**
     * Fetches every given account from the server, including ones already cached. Each of the
     * three outcomes redraws the adapter and allows paging again.
     */
    public void getUserInfo(List<RecentContact> recents) {
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < recents.size(); i++) {
            accounts.add(recents.get(i).getContactId());
        }

        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                // Accounts that came back null are skipped, so those rows keep whatever profile is
                // already cached.
                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                    for (NimUserInfo nimUserInfo : nimUserInfos) {
                        if (nimUserInfo != null)
                            userInfoMap.put(nimUserInfo.getAccount(), nimUserInfo);
                    }
                }
                // The full data list is pushed, not just this batch, so every row redraws with the
                // merged profiles.
                adapter.setData(data);
                adapter.setUserInfoMap(userInfoMap);
                adapter.notifyDataSetChanged();
                rl_empty.setVisibility(View.GONE);
                isCompleteData = true;
            }

            @Override
            public void onFailed(int i) {
                // On failure the list is still shown, using the profiles cached so far.
                isCompleteData = true;
                adapter.setData(data);
                adapter.setUserInfoMap(userInfoMap);
                adapter.notifyDataSetChanged();
                rl_empty.setVisibility(View.GONE);
            }

            @Override
            public void onException(Throwable throwable) {
                isCompleteData = true;
                adapter.setData(data);
                adapter.setUserInfoMap(userInfoMap);
                adapter.notifyDataSetChanged();
                rl_empty.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the last row as the anchor. Returns true only when a load was started, and false
        // for an empty list.
        if (data != null && data.size() > 0) {
            getRecentContact(data.get(data.size() - 1));
            return true;
        }
        return false;
    }

    @Event(value = {R.id.tv_openb, R.id.btn_left})
    private void onclicks(View view) {
        // tv_openb opens the system notification settings. btn_left finishes the host activity.
        if (view.getId() == R.id.tv_openb) {
            NotificationUtils.openSystemSetEnabled(getContext());
        } else if (view.getId() == R.id.btn_left) {
            getActivity().finish();
        }
    }
}
