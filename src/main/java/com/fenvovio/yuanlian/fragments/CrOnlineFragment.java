/*
 * Shows who is online in a voice chat room, in a pull-to-refresh list. Loading is a chain of
 * asynchronous calls: getrooml fetches the seats and keeps only some of them, fetchRoomMemberz
 * loads up to 100 online normal members and labels each one, and fetchRoomMembers then pages
 * through guests through the shared callback until a page comes back empty. The final list is the
 * labelled members followed by the guests; it goes to the adapter, and its size is posted on the
 * event bus. isCompleteData is false while a chain runs and is set true again when it finishes or
 * any step fails, so refreshes are ignored in between.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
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
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.BTAudienceFragmenAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.HeadclickMsg;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cr_online)
public class CrOnlineFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private View view;
    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.item)
    RelativeLayout item;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private BTAudienceFragmenAdapter adapter;
    /**
     * Holds the guest pages gathered so far; each page is appended, so it must be cleared before a
     * new load.
     */
    private List<ChatRoomMember> memberList = new ArrayList<>();
    /**
     * The online normal members from fetchRoomMemberz, already labelled; they are placed ahead of
     * the guests in the final list.
     */
    private List<ChatRoomMember> gdMemberList;
    /**
     * The seats that survive the status filter in getrooml; members are matched against these by
     * account.
     */
    private List<VoiceRoomSeat> voiceRoomSeatslist;
    private Anchor anchor;
    private String curRoomId = "";
    /**
     * Starts true so the first pull-to-refresh is accepted.
     */
    private boolean isCompleteData = true;
    /**
     * Gates whether a tap on a row posts a HeadclickMsg.
     */
    private boolean ifsyste = false;

    /**
     * The keys written here are the ones initview reads back, so both places must change together.
     */
    public static CrOnlineFragment create(String roomid, boolean ifsyste) {
        CrOnlineFragment roomUserFragment228 = new CrOnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("curRoomId", roomid);
        bundle.putBoolean("ifsyste", ifsyste);
        roomUserFragment228.setArguments(bundle);
        return roomUserFragment228;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils injection fills the @ViewInject fields, so initview must run after this line.
        this.view = x.view().inject(this, inflater, container);
        initview();
        // Registers for @Subscriber methods; it is undone in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initview() {
        curRoomId = getArguments().getString("curRoomId");
        ifsyste = getArguments().getBoolean("ifsyste");
        initdataview();
    }

    private void initdataview() {

        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // Load-more is hidden and onBGARefreshLayoutBeginLoadingMore returns false, because guest
        // paging runs on its own inside one refresh.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        NERtcVoiceRoom voiceRoom = NERtcVoiceRoom.sharedInstance(getContext());
        // Every fetch below goes through this anchor, so it must be set before getrooml runs.
        anchor = voiceRoom.getAnchor();
        adapter = new BTAudienceFragmenAdapter(this, 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setMyClick(new IRcClickListener<ChatRoomMember>() {
            @Override
            public void onItemClick(View view, ChatRoomMember bean, int group, int i) {
                // A post is made only when the adapter reports i == 1 and the fragment was created
                // with ifsyste true. It carries the member's account and the id that GradeUtils
                // derives from the member.
                if (i == 1 && ifsyste) {
                    EventBus.getDefault().post(new HeadclickMsg(bean.getAccount(), GradeUtils.getjxUserid(bean)), "HeadclickMsg");//头像点击
                }
            }
        });
        // Starts the first load without a pull, so the list fills when the view is created.
        getrooml();
    }

    private void getrooml() {
        // Also cleared at the start of a guest page, but setting it here covers the seat request
        // as well.
        isCompleteData = false;
        anchor.fetchSeats(new RequestCallback<List<VoiceRoomSeat>>() {
            @Override
            public void onSuccess(List<VoiceRoomSeat> param) {
                voiceRoomSeatslist = param;
                // A null result is treated as an empty seat list, so the matching loops later can
                // still iterate.
                if (voiceRoomSeatslist == null) {
                    voiceRoomSeatslist = new ArrayList<>();
                }
                Iterator<VoiceRoomSeat> it = voiceRoomSeatslist.iterator();
                while (it.hasNext()) {
                    VoiceRoomSeat x = it.next();
                    // Seats with status 0, 1, 3 or 4 are removed through the iterator, which is
                    // the safe way to remove while iterating. For example, seats with statuses 0,
                    // 2 and 5 leave the two seats with 2 and 5.
                    if (x.getStatus() == 0 || x.getStatus() == 1 || x.getStatus() == 3 || x.getStatus() == 4) {
                        it.remove();
                    }
                }
                // Member loading starts only after the seats are known, because the labels depend
                // on them.
                fetchRoomMemberz();
            }

            @Override
            public void onFailed(int code) {
                isCompleteData = true;
                mRefreshLayout.endRefreshing();
                ToastUtils.showLong("获取列表错误！"+code);
            }

            @Override
            public void onException(Throwable exception) {
                isCompleteData = true;
                mRefreshLayout.endRefreshing();
                ToastUtils.showLong("获取列表错误！");
            }
        });
    }


    private void fetchRoomMemberz() {
        // One request from time 0 with a limit of 100; these members are not paged.
        anchor.getRoomQuery().fetchMembersByList(MemberQueryType.ONLINE_NORMAL, 0L, 100, new RequestCallback<List<ChatRoomMember>>() {
            @Override
            public void onSuccess(List<ChatRoomMember> param) {
                gdMemberList = param;
                for (int k = 0; k < gdMemberList.size(); k++) {
                    ChatRoomMember cc = gdMemberList.get(k);
                    Map<String, Object> extension = cc.getExtension();
                    if (extension == null) {
                        extension = new HashMap<>();
                    }
                    // A member whose account equals curRoomId is labelled as the host. Every other
                    // member first gets the default label, which is replaced by the on-mic label
                    // if the account matches a remaining seat.
                    if (curRoomId == null || cc == null || cc.getAccount() == null || !curRoomId.equals(cc.getAccount())) {
                        extension.put("levname", "管理");
                        cc.setExtension(extension);
                        for (int j = 0; j < voiceRoomSeatslist.size(); j++) {
                            VoiceRoomSeat vc = voiceRoomSeatslist.get(j);
                            // The break stops at the first seat that matches, so a member is
                            // labelled once.
                            if (cc.getAccount().equals(vc.getAccount())) {
                                extension.put("levname", "在麦上");
                                cc.setExtension(extension);
                                break;
                            }
                        }
                    } else {
                        extension.put("levname", "主持人");
                        cc.setExtension(extension);
                    }
                }
                // The guest paging starts from whatever memberList holds; on a refresh it was
                // cleared beforehand.
                fetchRoomMembers();
            }

            @Override
            public void onFailed(int code) {
                isCompleteData = true;
                mRefreshLayout.endRefreshing();
                // Only code 416 shows a toast; other codes end the refresh silently.
                if (code == 416) {

                    ToastUtils.showShort("刷新操作过于频繁，请稍后再试！");
                }
            }

            @Override
            public void onException(Throwable exception) {
                isCompleteData = true;
                mRefreshLayout.endRefreshing();
            }
        });
    }


    /**
     * Shared by every guest page request. A non-empty page is appended and the next page is
     * requested, which makes a loop through callbacks. An empty page ends it.
     */
    RequestCallback<List<ChatRoomMember>> callback = new RequestCallback<List<ChatRoomMember>>() {
        @Override
        public void onSuccess(List<ChatRoomMember> param) {
            if (param.size() != 0) {
                memberList.addAll(param);
                fetchRoomMembers();
            } else {

                isCompleteData = true;
                mRefreshLayout.endRefreshing();

                // Guests sitting on a remaining seat get the on-mic label; other guests keep
                // whatever extension they arrived with.
                for (int i = 0; i < memberList.size(); i++) {
                    ChatRoomMember cc = memberList.get(i);
                    for (int j = 0; j < voiceRoomSeatslist.size(); j++) {
                        VoiceRoomSeat vc = voiceRoomSeatslist.get(j);
                        if (cc.getAccount().equals(vc.getAccount())) {
                            Map<String, Object> extension = cc.getExtension();
                            if (extension == null) {
                                extension = new HashMap<>();
                            }
                            extension.put("levname", "在麦上");
                            cc.setExtension(extension);
                            break;
                        }
                    }
                }

                // A new list is built so the adapter does not hold memberList, which is cleared
                // and refilled on the next refresh.
                List<ChatRoomMember> mem = new ArrayList<>();
                mem.addAll(gdMemberList);
                mem.addAll(memberList);
                // The combined count is posted under the tag CRONLINESIZE for any subscriber on
                // that tag.
                EventBus.getDefault().post(mem.size(), "CRONLINESIZE");
                adapter.setLists(mem, null);
            }
        }

        @Override
        public void onFailed(int code) {
            if (code == 416) {
                ToastUtils.showShort("刷新操作过于频繁，请稍后再试！");
            }
            isCompleteData = true;
            mRefreshLayout.endRefreshing();
        }

        @Override
        public void onException(Throwable throwable) {
            isCompleteData = true;
            mRefreshLayout.endRefreshing();
            throwable.printStackTrace();
        }
    };

    private void fetchRoomMembers() {
        isCompleteData = false;
        // The first page asks for 50 guests from time 0. Later pages ask for 20 starting from the
        // enter time of the last guest held. For example, once 50 guests are held, the next
        // request uses the 50th guest's enter time.
        if (memberList != null && memberList.size() != 0) {
            ChatRoomMember lastMember = memberList.get(memberList.size() - 1);
            anchor.getRoomQuery().fetchMembersByList(MemberQueryType.GUEST_ASC, lastMember.getEnterTime(), 20, callback);
        } else {
            anchor.getRoomQuery().fetchMembersByList(MemberQueryType.GUEST_ASC, 0L, 50, callback);
        }
    }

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
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh is dropped while a load chain is still running, which stops two chains from
        // appending into memberList at once.
        if (!isCompleteData) {
            return;
        }
        // Cleared because the guest callback appends to this list rather than replacing it.
        memberList.clear();
        getrooml();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    /**
     *  用户被拉黑
     *
     */

    @Subscriber(tag = "")
    public void addBlackList(int msg) {

        // Reloads the whole list the same way a pull-to-refresh does.
        memberList.clear();
        getrooml();
    }
}
