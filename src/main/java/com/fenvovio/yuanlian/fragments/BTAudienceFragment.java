/*
 * Lists voice-room members in one of three modes picked by the "type" argument. Type 0 builds a
 * member list through a chain of calls: getrooml loads the occupied seats, fetchRoomMemberz loads
 * online normal members, then fetchRoomMembers loads a page of guests, and each step labels
 * members through an extension "levname" entry. Type 1 shows the anchor's pending seat
 * applications. Any other type shows muted members and lifts a mute when a row is clicked. Clicks
 * leave the fragment as EventBus posts. The chain's order matters, because the guest callback
 * reads both voiceRoomSeatslist and gdMemberList.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Anchor;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.BTAudienceFragmen1Adapter;
import com.fenvovio.yuanlian.adapters.BTAudienceFragmenAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.InviteIdModel;
import com.fenvovio.yuanlian.models.MemberEntity;
import com.fenvovio.yuanlian.models.MsgEntity;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_recycleview)
public class BTAudienceFragment extends BaseFragment {
    /**
     * EventBus tags: an INVITEMSG post carries the clicked ChatRoomMember, and a HEADCLICKMSG post
     * carries only the account string.
     */
    public static final String INVITEMSG = "INVITEMSG";
    public static final String HEADCLICKMSG = "HeadclickMsg";
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    BTAudienceFragmenAdapter adapter;
    private List<MemberEntity> mMemberEntityList;
    private Map<String, MemberEntity> mMemberEntityMap;
    List<String> datalist;
    private List<ChatRoomMember> members;
    /**
     * Seats left after the status filter in getrooml. Both member callbacks read this list to mark
     * members who are on a seat.
     */
    private List<VoiceRoomSeat> voiceRoomSeatslist;
    /**
     * Members from the ONLINE_NORMAL query. They are placed ahead of guests in every list that
     * type 0 shows.
     */
    private List<ChatRoomMember> gdMemberList;
    private Anchor anchor;
    /**
     * Read from the arguments with an unchecked cast, so the caller must put a HashMap under
     * "qimap".
     */
    private HashMap<String,InviteIdModel> qimap;
    BTAudienceFragmen1Adapter adapter1;
    /**
     * Replaced in initView by the "curRoomId" argument and compared with member accounts to find
     * the host. The member callbacks call equals on it, so type 0 needs this argument present.
     */
    private String curRoomId = "";
    private String roomid = "";

    private int type=0;
    public void setLists(List<String> datalist) {
    }

    /**
     * Writes "type" into the caller's own Bundle when one is given, so the roomid, curRoomId and
     * qimap entries the caller put there travel with it. A null arg yields arguments holding only
     * the type.
     */
    public static BTAudienceFragment create(int type,Bundle arg) {
        BTAudienceFragment btAudienceFragment=new BTAudienceFragment();
        if(arg!=null) {
            arg.putInt("type", type);
            btAudienceFragment.setArguments(arg);
        }else {
            Bundle bundle=new Bundle();
            bundle.putInt("type", type);
            btAudienceFragment.setArguments(bundle);

        }
        return btAudienceFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() is non-null when the fragment is built through create, which always sets
        // a bundle.
        type=getArguments().getInt("type");
        roomid = getArguments().getString("roomid");
        curRoomId = getArguments().getString("curRoomId");
        qimap=(HashMap<String, InviteIdModel>) getArguments().getSerializable("qimap");
        mMemberEntityList = new ArrayList<>();
        datalist=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setHasFixedSize(true);
        switch (type){
            case 0:
                NERtcVoiceRoom instance = NERtcVoiceRoom.sharedInstance(getContext());
                anchor = instance.getAnchor();
                adapter = new BTAudienceFragmenAdapter(this,1);
                recyclerView.setAdapter(adapter);
                adapter.setMyClick(new IRcClickListener<ChatRoomMember>() {
                    @Override
                    public void onItemClick(View view, ChatRoomMember bean, int pos, int istype) {
                        // In type 0, istype 1 is a head click and 3 is an invite. Other values do
                        // nothing.
                        if(istype==1) {
                            EventBus.getDefault().post(bean.getAccount(),HEADCLICKMSG);
                        }else if(istype==3){
                            EventBus.getDefault().post(bean,INVITEMSG);
                        }
                    }
                });
                // Starts the seat, online-member, guest chain. The list stays empty until the last
                // step succeeds.
                getrooml();

                break;
            case 1:
                adapter1 = new BTAudienceFragmen1Adapter(this);
                recyclerView.setAdapter(adapter1);
                NERtcVoiceRoom instance1 = NERtcVoiceRoom.sharedInstance(getContext());
                Anchor roomAnchor = instance1.getAnchor();
                // The adapter shows the anchor's own applySeats list, so the setReason call below
                // changes that same seat object.
                List<VoiceRoomSeat> applySeats =  roomAnchor.getApplySeats();
                adapter1.setLists(applySeats,null);
                adapter1.setMyClick(new MyClickListener<VoiceRoomSeat>() {
                    @Override
                    public void onClick(VoiceRoomSeat bean, int position) {
                        InviteIdModel inviteIdModel=new InviteIdModel();
                        inviteIdModel.setIndex(position);
                        MsgEntity msgEntity=new MsgEntity();
                        msgEntity.invitedIndex=bean;
                        inviteIdModel.setMsgEntity(msgEntity);
                        // Posted without a tag, so only default-tag subscribers that accept
                        // InviteIdModel receive it. The index is the row position in the adapter.
                        EventBus.getDefault().post(inviteIdModel);
                        // Marks the clicked application with reason 1 and rebinds only that row
                        // rather than the whole list.
                        adapter1.getLists().get(position).setReason(1);
                        adapter1.notifyItemChanged(position);

                    }
                });
                break;
            default:
                NERtcVoiceRoom instance2 = NERtcVoiceRoom.sharedInstance(getContext());
                anchor = instance2.getAnchor();
                adapter = new BTAudienceFragmenAdapter(this,2);
                recyclerView.setAdapter(adapter);
                adapter.setMyClick(new IRcClickListener<ChatRoomMember>() {
                    @Override
                    public void onItemClick(View view, ChatRoomMember bean, int pos, int istype) {
                        if(istype==1) {
                            EventBus.getDefault().post(bean.getAccount(),HEADCLICKMSG);
                        }else{
                            removeMuteMember(bean);

                        }
                    }
                });
                // The two queries run at the same time. Only fetchMutedRoomMembers changes the
                // list, while the mute status is just stored in isAllMute.
                fetchRoomMute();
                fetchMutedRoomMembers();

                break;
        }
    }

    /**
     * Pages guests in ascending order, 20 at a time, using the enter time of the last entry in
     * members as the start point. While members is null or empty, the query starts from 0.
     */
    private void fetchRoomMembers() {
        if (members != null && members.size() != 0) {
            ChatRoomMember voiceRoomUser = members.get(members.size() - 1);
            anchor.getRoomQuery().fetchMembersByList(MemberQueryType.GUEST_ASC, voiceRoomUser.getEnterTime(), 20, callback);
        } else {
            anchor.getRoomQuery().fetchMembersByList(MemberQueryType.GUEST_ASC, 0, 20, callback);
        }
    }

    /**
     * Guest pages build up here on each success and are not cleared in this class.
     */
    private List<ChatRoomMember> memberList = new ArrayList<>();
    RequestCallback<List<ChatRoomMember>> callback = new RequestCallback<List<ChatRoomMember>>() {
        @Override
        public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
            // Runs a seat scan for each member. The host check comes after it, so a host who is
            // also on a seat ends with the host label.
            if (chatRoomMembers.size() != 0) {
                for (int i = 0; i < chatRoomMembers.size(); i++) {
                    ChatRoomMember chatRoomMember=chatRoomMembers.get(i);
                    for (int j = 0; j < voiceRoomSeatslist.size(); j++) {
                        VoiceRoomSeat voiceRoomSeat=voiceRoomSeatslist.get(j);
                        if(chatRoomMember.getAccount().equals(voiceRoomSeat.getAccount())){
                            Map<String, Object> extension = chatRoomMember.getExtension();
                            // A member with no extension gets a new map, which is stored back with
                            // setExtension so the label sticks.
                            if(extension==null){
                                extension=new HashMap<>();
                            }
                            extension.put("levname","在麦上");
                            chatRoomMember.setExtension(extension);
                        }
                    }
                    if(curRoomId.equals(chatRoomMember.getAccount())){
                        Map<String, Object> extension = chatRoomMember.getExtension();
                        if(extension==null){
                            extension=new HashMap<>();
                        }
                        extension.put("levname","主持人");
                        chatRoomMember.setExtension(extension);
                    }
                }
                memberList.addAll(chatRoomMembers);
                // The shown list is a new list with the online normal members first and then every
                // guest collected so far. For example, 3 online members plus one 20-guest page
                // gives 23 rows.
                List<ChatRoomMember> chatRoomMembers1=new ArrayList<>();
                chatRoomMembers1.addAll(gdMemberList);
                chatRoomMembers1.addAll(memberList);
                adapter.setLists(chatRoomMembers1, null);
            } else {
                // An empty page only fills the adapter when it has nothing yet, so the online
                // members still appear when there are no guests. Otherwise the rows already shown
                // are kept.
                if (adapter.getLists() == null||adapter.getLists().size()==0) {
                    List<ChatRoomMember> chatRoomMembers1=new ArrayList<>();
                    chatRoomMembers1.addAll(gdMemberList);
                    chatRoomMembers1.addAll(memberList);
                    adapter.setLists(chatRoomMembers1, null);
                }
            }
        }

        @Override
        public void onFailed(int i) {
        }

        @Override
        public void onException(Throwable throwable) {
            throwable.printStackTrace();
        }
    };
    /**
     * Set by fetchRoomMute on success. A failed query leaves the previous value.
     */
    private boolean isAllMute=false;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    /**
     * Loads the seats and keeps only those whose status is not 0, 1, 3 or 4. A null result becomes
     * an empty list so the later seat scans can run. The chain goes on to fetchRoomMemberz only on
     * success; a failure shows a toast, with the code for onFailed.
     */
    private void getrooml(){
        anchor.fetchSeats(new RequestCallback<List<VoiceRoomSeat>>() {
            @Override
            public void onSuccess(List<VoiceRoomSeat> voiceRoomSeats) {
                voiceRoomSeatslist = voiceRoomSeats;
                if(voiceRoomSeatslist==null){
                    voiceRoomSeatslist=new ArrayList<>();
                }else {
                    Iterator<VoiceRoomSeat> iterator = voiceRoomSeatslist.iterator();
                    while (iterator.hasNext()) {
                        VoiceRoomSeat chatRoomMember = iterator.next();
                        // The empty if branch keeps the seat, and the else branch removes it. For
                        // example, statuses [0, 2, 1, 5] leave the seats with status 2 and 5.
                        if (!(chatRoomMember.getStatus() == 0 || chatRoomMember.getStatus() == 1 || chatRoomMember.getStatus() == 3 || chatRoomMember.getStatus() == 4)) {
                        }else{
                            iterator.remove();
                        }
                    }
                }


                fetchRoomMemberz();
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLong("获取列表错误！"+i);

            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLong("获取列表错误！");
            }
        });
    }
    /**
     * Loads up to 100 online normal members from start point 0 in a single request. Each non-host
     * gets the admin label, and it is overwritten with the on-seat label when a seat has the same
     * account. The host gets the host label. On success it continues to fetchRoomMembers.
     */
    private void fetchRoomMemberz() {
        anchor.getRoomQuery().fetchMembersByList(MemberQueryType.ONLINE_NORMAL, 0, 100, new RequestCallback<List<ChatRoomMember>>() {
            @Override
            public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
                gdMemberList = chatRoomMembers;
                for (int i = 0; i < gdMemberList.size(); i++) {
                    ChatRoomMember chatRoomMember = gdMemberList.get(i);
                    Map<String, Object> extension = chatRoomMember.getExtension();
                    if (extension == null) {
                        extension = new HashMap<>();
                    }
                    if (!curRoomId.equals(chatRoomMember.getAccount())) {
                        extension.put("levname", "管理");
                        chatRoomMember.setExtension(extension);
                        for (int j = 0; j < voiceRoomSeatslist.size(); j++) {
                            VoiceRoomSeat voiceRoomSeat = voiceRoomSeatslist.get(j);
                            if (chatRoomMember.getAccount().equals(voiceRoomSeat.getAccount())) {
                                extension.put("levname", "在麦上");
                                chatRoomMember.setExtension(extension);
                                // The first matching seat decides the label, so the scan stops
                                // there.
                                break;
                            }
                        }
                    } else {
                        extension.put("levname", "主持人");
                        chatRoomMember.setExtension(extension);
                    }
                }

                fetchRoomMembers();
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLong("获取列表错误！"+i);

            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLong("获取列表错误！");
            }
        });
    }


    /**
     * 查询房间禁言状态
     */
    private void fetchRoomMute() {
        anchor.getRoomQuery().fetchRoomMute(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isMute) {
                if (isMute) {
                    isAllMute = true;
                } else {
                    isAllMute = false;
                }

            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLong("获取禁言状态失败");
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showLong("获取禁言状态失败");
            }
        });
    }
    private void fetchMutedRoomMembers() {

        // An empty result leaves the adapter as it was, which is an empty list on first load.
        anchor.getRoomQuery().fetchMembersByMuted1(true, new RequestCallback<List<ChatRoomMember>>() {
            @Override
            public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
                if (chatRoomMembers.size() != 0) {
                    adapter.setLists(chatRoomMembers, null);
                }
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLong("获取禁言列表失败" + i);

            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLong("获取禁言列表失败");
            }
        });
    }
    private void removeMuteMember(ChatRoomMember member) {
        // Passing false lifts the mute. On success the clicked object is removed from the
        // adapter's list, which works because the click handed over the same instance the list
        // holds, and the whole list is redrawn.
        anchor.getRoomQuery().muteMember(member, false, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                //移除成功通知界面
                ToastUtils.showLong(member.getNick() + "已被解除禁言");
                adapter.getLists().remove(member);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLong("解禁失败" + i);

            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLong("解禁异常" + throwable.getMessage());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
