/*
 * Shows the room's blacklisted members. fetchRoomMembers and callback page through NORMAL members
 * 100 at a time, and each non-empty page asks for the next one. When an empty page arrives, the
 * collected list is cut down to blacklisted entries, a copy goes to the adapter and the count is
 * posted under "CRBLACKSIZE". isCompleteData is false while a request is pending, so a
 * pull-to-refresh cannot start a second pass. Removing a member from the blacklist, after a
 * confirmation dialog, leads to a full reload through an EventBus event. The fragment registers
 * for EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Anchor;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.BTBlackListAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.HeadclickMsg;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cr_online)
public class CrBlacklistFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final String ADD_BLACK_LIST = "";
    public static final String REMOVE_BLACK_LIST = "";
    @ViewInject(R.id.item)
    RelativeLayout item;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    private BTBlackListAdapter adapter;
    private Anchor anchor;
    private List<ChatRoomMember> memberList = new ArrayList<>();
    private View view;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private String curRoomId = "";
    private boolean isCompleteData= true;
    private boolean ifsyste=false;

    /**
     * The room id and the ifsyste flag travel in the arguments and are read back in initview.
     */
    public static CrBlacklistFragment create(String curRoomId,boolean ifsyste) {
        CrBlacklistFragment blacklistFragment = new CrBlacklistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("curRoomId", curRoomId);
        bundle.putBoolean("ifsyste", ifsyste);
        blacklistFragment.setArguments(bundle);
        return blacklistFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection fills the @ViewInject fields, so it must run before initview, which uses
        // mRefreshLayout and recyclerView. EventBus registration comes after, so the reload event
        // can only arrive once the list is set up.
        view = x.view().inject(this, inflater, container);
        initview();
        EventBus.getDefault().register(this);
        return view;
    }

    private void initview() {
        curRoomId = getArguments().getString("curRoomId");
        ifsyste = getArguments().getBoolean("ifsyste");
        initdataview();
    }

    private void initdataview() {
        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // The load-more footer is hidden because every page is fetched in one pass.
        // onBGARefreshLayoutBeginLoadingMore returns false for the same reason.
        mRefreshLayout.setIsShowLoadingMoreView(false);


        NERtcVoiceRoom instance = NERtcVoiceRoom.sharedInstance(getContext());
        anchor = instance.getAnchor();
        adapter = new BTBlackListAdapter(this,3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setMyClick(new IRcClickListener<ChatRoomMember>() {
            @Override
            public void onItemClick(View view, ChatRoomMember bean, int pos, int istype) {
                // Head clicks do anything only when ifsyste is true. A member with no id from
                // GradeUtils.getjxUserid gets a toast and no event.
                if(istype==1&&ifsyste) {
                    String jxUserid = GradeUtils.getjxUserid(bean);
                    if (TextUtils.isEmpty(jxUserid)) {
                        ToastUtils.showShort("用户信息不存在");
                        return;
                    }
                    EventBus.getDefault().post(new HeadclickMsg(bean.getAccount(),jxUserid),"HeadclickMsg");
                }else if(istype==2){
                    MyDialogHint<Object> objectMyDialogHint = new MyDialogHint<>();
                    objectMyDialogHint.create(1, 1, "您确定将此用户解除黑名单？", "提示","确认","取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int dtype, Object ob) {
                            // Passing false removes the account from the room blacklist. On
                            // success, the posted REMOVE_BLACK_LIST event clears the list and
                            // reloads it from the first page.
                            anchor.getRoomQuery().markChatRoomBlackList(false, bean.getAccount(), new RequestCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    EventBus.getDefault().post(1,REMOVE_BLACK_LIST);
                                    ToastUtils.showLong("解除黑名单成功!");
                                }

                                @Override
                                public void onFailed(int code) {
                                    // Error code 403 gets the not-a-room-admin message, and any
                                    // other code gets the general failure text.
                                    if(Objects.equals(code, 403)) {
                                        ToastUtils.showLong("您不是房间管理员，无法解除黑名单");
                                    }else{
                                        ToastUtils.showLong("解除黑名单失败");
                                    }
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    ToastUtils.showLong("解除黑名单失败");
                                }
                            });
                        }

                        @Override
                        public void dialogCancel(int dtype, Object ob) {

                        }
                    }).show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());

                }
            }
        });
        fetchRoomMembers();
    }

    /**
     * Clears isCompleteData before each request. The next page starts from the update time of the
     * last member collected, or from 0 when the list is empty.
     */
    private void fetchRoomMembers() {
        isCompleteData=false;
        if (memberList != null && memberList.size() != 0) {
            ChatRoomMember voiceRoomUser = memberList.get(memberList.size() - 1);
            anchor.getRoomQuery().fetchMembersByList(MemberQueryType.NORMAL, voiceRoomUser.getUpdateTime(), 100, callback);
        } else {
            anchor.getRoomQuery().fetchMembersByList(MemberQueryType.NORMAL, 0, 100, callback);
        }
    }

    RequestCallback<List<ChatRoomMember>> callback = new RequestCallback<List<ChatRoomMember>>() {
        @Override
        public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
            isCompleteData=true;

            // Each non-empty page is appended and the next page is requested at once. For example,
            // 250 members arrive as pages of 100, 100 and 50, and the following empty page ends
            // the loop. A null result also counts as the end.
            if (chatRoomMembers != null && chatRoomMembers.size() != 0) {
                memberList.addAll(chatRoomMembers);
                fetchRoomMembers();
            } else {
                // The filter runs in place, so memberList then holds only blacklisted members.
                // This is why refresh and removal clear it first, so paging restarts at 0 and not
                // from the last blacklisted entry.
                Iterator<ChatRoomMember> iterator = memberList.iterator();
                while (iterator.hasNext()) {
                    ChatRoomMember chatUser = iterator.next();
                    if(!chatUser.isInBlackList()){
                        iterator.remove();
                    }
                }
                // The adapter gets a copy, so a later clear of memberList does not empty the
                // visible list before new data arrives.
                adapter.setLists(new ArrayList<ChatRoomMember>(memberList), null);
                EventBus.getDefault().post(memberList.size(),"CRBLACKSIZE");
                mRefreshLayout.endRefreshing();


            }
        }

        @Override
        public void onFailed(int code) {
            Log.e("aa", "" + code);
            isCompleteData=true;
            mRefreshLayout.endRefreshing();
            ToastUtils.showShort("获取黑名单失败");
        }

        @Override
        public void onException(Throwable throwable) {
            throwable.printStackTrace();
            isCompleteData=true;
            mRefreshLayout.endRefreshing();
            ToastUtils.showShort("获取黑名单失败");
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull while pages are still loading is left to that load, which ends the refresh.
        if (!isCompleteData) return;
        memberList.clear();
        fetchRoomMembers();
    }

    /**
     * The position value is not used. Any post under this tag clears the list and reloads it from
     * the first page.
     */
    @Subscriber(tag = REMOVE_BLACK_LIST)
    public void removeBlackList(int position){
        memberList.clear();
        fetchRoomMembers();
    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no EventBus event reaches the fragment after its views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
