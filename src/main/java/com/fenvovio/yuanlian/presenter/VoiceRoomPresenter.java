/*
 * Runs one voice chat room screen. It loads the user's props, the room record and an audio token
 * from the app's HTTP API, builds the NERtcVoiceRoom session, and then passes the SDK's room,
 * Anchor and Audience callbacks on to the CharRoomActivity and to EventBus as MsgEntity items.
 * Startup is a chain of requests: startRequstData asks for entry strings (type 12), whose success
 * calls getusers, which calls getroominfo (type 2), whose success calls getroomtoken (type 3),
 * whose success sets the host user and calls startInitRoom. Every callback shares the view, the
 * host user archuser, the seat cache guestPO/seats, the host flag ifzuc and the request guards, so
 * seat helpers only work after updateSeats has filled the cache. Seat applications and accepted
 * invitations first fetch the room's diamond total through getChatRoomStatistics, and the type
 * code of that response picks the follow-up action.
 */
package com.fenvovio.yuanlian.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Anchor;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Audience;
import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoomDef;
import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomBxModel;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomInfo;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomHeatMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomPlayMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomRecallAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomUpgradeMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TransferOrderMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.util.SuccessCallback;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IZcuserisOnline;
import com.fenvovio.yuanlian.models.AccountInfo;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.CheckUserFreeGiftModel;
import com.fenvovio.yuanlian.models.GiftOverallNoticeModel;
import com.fenvovio.yuanlian.models.InviteIdModel;
import com.fenvovio.yuanlian.models.LuckyTurntableRmMsgModel;
import com.fenvovio.yuanlian.models.MsgEntity;
import com.fenvovio.yuanlian.models.RoomEntryListModel;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.services.RoomServices;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.RoomSeatUtils;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.RMRequsteDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Receives callbacks from three SDK sources: room-wide events through
 * NERtcVoiceRoomDef.RoomCallback, host-side seat events through Anchor.Callback and listener-side
 * events through Audience.Callback. initVoiceRoom registers this one instance with the session,
 * the anchor and the audience.
 */
public class VoiceRoomPresenter implements NERtcVoiceRoomDef.RoomCallback, Anchor.Callback, Audience.Callback {
    private final String TAG = "VoiceRoomPresenter";
    /**
     * Session object taken from NERtcVoiceRoom.sharedInstance in initVoiceRoom. It stays null
     * until the token response has run startInitRoom, so methods that may run earlier check it
     * first.
     */
    protected NERtcVoiceRoom voiceRoom;
    /**
     * Room record parsed from Chatroom/GetChatRoom and replaced by every type 2 or type 5
     * response. The token request, the service status line, the statistics request, the clear
     * request and recall messages all read it, so they need a finished room fetch.
     */
    private RoomInfoModel roomdata;
    /**
     * WangYi room id passed to startInitRoom and used for VoiceRoomInfo and kickMember. myRoomId
     * is different: it is the app's own chat room id sent to the HTTP endpoints.
     */
    private String mRoomId = "";
    private String myRoomId = "";

    String userId1 = "1111";

    /**
     * Built in startInitRoom. replaceHost and clearRoom return early while it is null, which is
     * how they tell that the room session has not started yet.
     */
    protected VoiceRoomInfo voiceRoomInfo;
    private CharRoomActivity view;
    private Anchor anchor;
    private Audience audience;

    // 嘉宾位
    private VoiceRoomSeat guestPO;
    // 麦位
    private List<VoiceRoomSeat> seats;

    /**
     * Pending applicants for seat index 0 (the guest seat). On the host, onApplySeats rebuilds it.
     * On a listener whose pending kind is 1, roomIndexRqulist0 replaces it.
     */
    private List<VoiceRoomSeat> positionWait0;
    /**
     * Pending applicants for the numbered mic seats. On the host, onApplySeats rebuilds it. On a
     * listener whose pending kind is 2, roomIndexRqulist1 replaces it.
     */
    private List<VoiceRoomSeat> positionWait1;
    /**
     * Permission level. It comes from RoomUserInfo.getType in the user-props response, becomes 2
     * when the current user id matches the room creator, or is set through setRoomLevl. Levels 1
     * and 2 pass the locked-room check, and acceptInvitation refuses level 1 while the user is not
     * hosting.
     */
    private int roomLevl = 0;
    private AudioPlay audioPlay;
    private RoomUserInfo userInfo;
    /**
     * True while the current account is the room's host. Only onAnchorInfo changes it. It switches
     * the host-only paths: statistics broadcasts, skipping the microphone checks, and ignoring
     * seat invitations.
     */
    private boolean ifzuc = false;
    /**
     * Ten-second heat refresh timer. The first onRoomUpgradeHeat call that finds a view creates
     * it, and onDestroy disposes of it.
     */
    private Disposable disposable;

    /**
     * Text templates the SDK uses for its system lines. initVoiceRoom registers the builder
     * statically, before the shared session instance is fetched.
     */
    private final VoiceRoomMessage.MessageTextBuilder messageTextBuilder = new VoiceRoomMessage.MessageTextBuilder() {
        @Override
        public String roomEvent(String nick, boolean enter) {
            String who = "“" + nick + "”";
            String action = enter ? "进了房间" : "离开了房间";
            return who + action;
        }

        @Override
        public String seatEvent(VoiceRoomSeat seat, boolean enter) {
            // A null seat gives an empty line instead of a quoted empty nick.
            if (seat == null) {
                return "";
            }
            JcLog.d("ddds", "seatEvent___" + seat.toString());
            VoiceRoomUser user = seat.getUser();
            String nick = user != null ? user.getNick() : "";
            String who = "“" + nick + "”";
            // Seat index 0 is reported as the guest seat. Any other index is reported as a
            // numbered mic seat; for example, a user entering seat 3 gives the quoted nick
            // followed by 进入了麦位3.
            if (seat.getIndex() == 0) {
                return who + (enter ? "进入了嘉宾位" : "退出了嘉宾位");
            }
            return who + (enter ? "进入了麦位" : "退出了麦位") + seat.getIndex();
        }

        @Override
        public String musicEvent(String nick, boolean isPause) {
            // Music events produce no text.
            return "";
        }
    };

    /**
     * Stores only the activity and the app room id. No request or SDK call happens until
     * startRequstData is called.
     */
    public VoiceRoomPresenter(CharRoomActivity view, String myRoomId) {
        this.view = view;
        this.myRoomId = myRoomId;
    }

    public boolean isIfzuc() {
        return ifzuc;
    }

    public List<VoiceRoomSeat> getSeats() {
        return seats;
    }

    public RoomInfoModel getRoomdata() {
        return roomdata;
    }

    public List<VoiceRoomSeat> getPositionWait0() {
        return positionWait0;
    }

    public List<VoiceRoomSeat> getPositionWait1() {
        return positionWait1;
    }

    public void setInput(int input) {
        this.input = input;
    }

    public void setRoomdata(RoomInfoModel roomdata) {
        this.roomdata = roomdata;
    }

    /**
     * Entry mode, read once in onEnterRoom. 3 opens the mic-seat picker when the user is not
     * seated, and 5 replays a gift notice carried in the activity intent.
     */
    private int input = 0;

    public int getIsrequstIndex() {
        return isrequstIndex;
    }

    /**
     * The seat kind this listener has a pending application for: 1 for the guest seat, 2 for a mic
     * seat, 0 for none. roomIndexRqulist0 and roomIndexRqulist1 only accept queue broadcasts that
     * match it, and leaving, cancelling or an approval resets it to 0.
     */
    private int isrequstIndex = 0;

    /**
     * Starts the startup chain. getCrEntryList shows the loading dialog and its response leads on
     * to getusers.
     */
    public void startRequstData() {
        getCrEntryList();
    }

    /**
     * Called from the type 3 token response, and the order of steps matters. voiceRoomInfo must
     * exist before initVoiceRoom passes it to initRoom. The token can only be set once voiceRoom
     * exists. initIdentity needs voiceRoom for setExtension and needs roomdata for the foreground
     * service. The two waiting lists start empty for the new room.
     */
    public void startInitRoom(String roomId, String creatorAccount, String roomName, String token) {
        JcLog.d("ddds", "startInitRoom___" + roomId);
        this.mRoomId = roomId;
        voiceRoomInfo = new VoiceRoomInfo("" + mRoomId, creatorAccount, roomName, "");
        initVoiceRoom();
        voiceRoom.setRoomToken(token);
        initIdentity();
        positionWait0 = new ArrayList<>();
        positionWait1 = new ArrayList<>();
    }


    public void playOrPauseMixing() {
        if (audioPlay != null) {
            audioPlay.playOrPauseMixing();
        }
    }

    public void stopMixing() {
        if (audioPlay != null) {
            audioPlay.stopKtvMusic();
        }
    }

    public VoiceRoomUser getArchuser() {
        return archuser;
    }

    /**
     * Current host as known here. The token response builds it from the room record's host fields,
     * and each onAnchorInfo replaces it. Its account is compared with the current account to
     * decide host-only behaviour and whether the service starts in host mode.
     */
    private VoiceRoomUser archuser;

    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Installs the account mapper and message builder, which are static settings, before fetching
     * and initialising the shared instance. createUser supplies the local user; it carries
     * decorations only if userInfo has already loaded. setZcuser hands over archuser, which the
     * token response sets just before this runs. The anchor, audio-play and audience objects are
     * cached, and their callbacks point to this presenter.
     */
    protected void initVoiceRoom() {
        NERtcVoiceRoom.setAccountMapper(AccountInfo::accountToVoiceUid);
        NERtcVoiceRoom.setMessageTextBuilder(messageTextBuilder);

        voiceRoom = NERtcVoiceRoom.sharedInstance(view);
        voiceRoom.init("YOUR_NIM_APP_KEY", this);
        voiceRoom.initRoom(voiceRoomInfo,
                createUser());//创建一个用户

        voiceRoom.setZcuser(archuser);
        anchor = voiceRoom.getAnchor();
        audioPlay = voiceRoom.getAudioPlay();
        anchor.setCallback(this);

        JcLog.d("ddds", "getAudience ");
        audience = voiceRoom.getAudience();
        audience.setCallback(this);
    }

    /**
     * GET request for the current user's props in this app room. GetUserinf type 1 stores userInfo
     * and then requests the room record, continuing the startup chain.
     */
    private void getusers() {
        String url = "User/GetUserPropsInfo";
        String[] bodypams = {"UserId", "ChatroomId"};
        List<String> values = new ArrayList<String>();
        values.add(GradeUtils.getUserID());
        values.add("" + myRoomId);
        GetUserinf(1, url, bodypams, values);
    }


    /**
     * Type 2 room fetch of the startup chain. Its response runs the closed, locked and creator
     * checks and then asks for the audio token.
     */
    private void getroominfo() {

        String url = "Chatroom/GetChatRoom";
        String[] bodypams = {"ChatRoomId"};
        List<String> values = new ArrayList<String>();
        values.add("" + myRoomId);
        values.add(GradeUtils.getUserID());
        GetHttp1(2, url, bodypams, values);

    }

    /**
     * Same room request, sent as type 5. The response only refreshes roomdata, the creator level
     * and the view. It does not fetch a new token or reinitialise the room, which is why
     * onRoomInfoRefresh uses it.
     */
    public void regetroominfo() {

        String url = "Chatroom/GetChatRoom";
        String[] bodypams = {"ChatRoomId"};
        List<String> values = new ArrayList<String>();
        values.add("" + myRoomId);
        values.add(GradeUtils.getUserID());
        GetHttp1(5, url, bodypams, values);

    }


    /**
     * Requests an audio token for the WangYi room id held in roomdata, so it can only run after a
     * type 2 response. The type 3 response passes the returned Data string to startInitRoom as the
     * room token.
     */
    private void getroomtoken() {

        String url = "WangYiChatroom/GetToken";
        String[] bodypams = {"uid", "channelName", "repeatUse", "expireAt"};
        List<String> values = new ArrayList<String>();
        values.add(GradeUtils.getUserID());
        values.add("" + roomdata.getWangYiRoomId());  //房间号。
        values.add("true");
        values.add("86400");
        GetHttp1(3, url, bodypams, values);


    }

    /**
     * Type 10 in GetHttp1. On success it calls getroominfo, so the whole type 2 path runs again,
     * including the token request.
     */
    private void setChatRoomHeat(String chatroomid) {

        String url = "Chatroom/SetChatRoomHeat";
        String[] bodypams = {"ChatRoomId",};
        List<String> values = new ArrayList<String>();
        values.add("" + chatroomid); //房间id
        GetHttp1(10, url, bodypams, values);


    }


    /**
     * Shows the loading dialog that later steps of the startup chain dismiss, and requests entry
     * strings of Type 2. The type 12 response gives the strings to the view and then calls
     * getusers.
     */
    public void getCrEntryList() {

        Util.showDialog(view.getSupportFragmentManager());
        String url = "Entry/GetCrEntryList";
        String[] bodypams = {"Type"};
        List<String> values = new ArrayList<String>();
        values.add("" + 2);
        GetHttp1(12, url, bodypams, values);

    }

    //替换主持人
    public void replaceHost() {

        // Makes the current user the host through the API, and returns before the room session
        // exists. The type 4 response sets the SDK host to createUser, calls anchorExit and then
        // broadcasts a fresh diamond total through statistics type 15.
        if (voiceRoomInfo == null) {
            return;
        }
        Util.showDialog(view.getSupportFragmentManager());
        String url = "Chatroom/SetChatRoomHost";
        String[] bodypams = {"ChatRoomId", "UserId", "NickName", "IconUrl"};
        List<String> values = new ArrayList<String>();
        values.add("" + myRoomId); //房间id
        values.add(GradeUtils.getUserID());
        values.add("" + GradeUtils.getName());
        values.add("" + GradeUtils.getImHeadurl());
        GetHttp1(4, url, bodypams, values);
    }


    //清除房屏
    public void clearRoom() {
        // Only acts once the room session exists. The clearing itself is the ToggleCloseStat
        // request that rqustclearroom sends.
        if (voiceRoomInfo == null) {
            return;
        }
        dropQueue();
    }


    /**
     * Type 7 request that sends the app's room id with valid set to false. On success it dismisses
     * the loading and tells the view to clear its room display.
     */
    public void rqustclearroom() {
        Util.showDialog(view.getSupportFragmentManager());
        String url = "WangYiChatroom/ToggleCloseStat";
        String[] bodypams = {"accid", "roomid", "valid"};
        List<String> values = new ArrayList<String>();
        values.add(GradeUtils.getUserID());
        values.add("" + roomdata.getId()); //房间id
        values.add("false");
        GetHttp1(7, url, bodypams, values);
    }

    /**
     * Checks the text against the sensitive-word endpoint. Only a Tag of 1 (type 9 in GetHttp2)
     * sends the text to the room and clears the input box; otherwise the server's Message is
     * toasted and nothing is sent.
     */
    public void filerText(String text) {
        Util.showDialog(view.getSupportFragmentManager());
        String url = "Chatroom/IsSensitiveWord";
        String[] bodypams = {"SensitiveWord"};
        List<String> values = new ArrayList<String>();
        values.add("" + text);
        GetHttp2(9, url, bodypams, values, text);

    }

   /**
    * Shared POST handler for room setup and admin calls. The subscription ends at the activity's
    * DESTROY event and delivers on the main thread, so the branches may touch the view. A null or
    * empty body is ignored. A Tag other than 1 dismisses the loading and toasts the server's
    * Message. Parse and network errors dismiss the loading and toast a generic text. On success
    * the type code chooses what happens with Data.
    */
   public  void GetHttp1(int type, String url, String[] bodypams, List<String> values) {

        Observable.getInstance().NewPost(url, bodypams, values).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("Tag") == 1) {


                                // Heat update succeeded, so the room record is fetched again
                                // through the type 2 path.
                                if (type == 10) {
                                    String msg = jsonObject.getString("Data");

                                    getroominfo();
                                } else if (type == 2) {
                                    // Startup room record. A null parse, a status of 0, or a
                                    // locked room for a level other than 1 or 2 stops the chain
                                    // here, so no token is requested and the room is never
                                    // initialised.
                                    String msg = jsonObject.getString("Data");
                                    roomdata = GsonTools.changeGsonToBean(msg, RoomInfoModel.class);
                                    if (roomdata == null) {
                                        ToastUtils.showShort("进入房间错误!");
                                        Util.dismissLoading();
                                        return;
                                    }
                                    if (roomdata.getStatus() == 0) {
                                        view.showmessage("房间已经关闭!");
                                        return;
                                    }

                                    if (roomdata.getLocking() == 1 && roomLevl != 1 && roomLevl != 2) {
                                        view.showmessage("房间已经锁定,无法进入!");
                                        return;
                                    }


                                    // Compares the current user id with the creator id as strings.
                                    // A match sets level 2, which the view receives in the type 3
                                    // response through userLav.
                                    if (Objects.equals(GradeUtils.getUserID(), "" + roomdata.getBaseCreatorId())) {
                                        roomLevl = 2;
                                    }

                                    getroomtoken();
                                } else if (type == 5) {
                                    // Refresh path used by onRoomInfoRefresh. A null parse is
                                    // ignored without a message, and nothing is restarted.
                                    String msg = jsonObject.getString("Data");
                                    roomdata = GsonTools.changeGsonToBean(msg, RoomInfoModel.class);

                                    if (roomdata == null) {
                                        return;
                                    }

                                    if (Objects.equals(GradeUtils.getUserID(), "" + roomdata.getBaseCreatorId())) {
                                        roomLevl = 2;
                                    }


                                    view.setRoomInfoModel(roomdata);
                                } else if (type == 3) {
                                    // Token response. archuser must be set before startInitRoom,
                                    // because initVoiceRoom passes it to setZcuser and
                                    // initIdentity compares it with the current account to start
                                    // the foreground service in host mode.
                                    Util.dismissLoading();
                                    String msg = jsonObject.getString("Data");
                                    archuser = new VoiceRoomUser(GradeUtils.useridIdToAccountId(roomdata.getHostUserId()), roomdata.getHostUserId(),
                                            roomdata.getHostNickname(), roomdata.getHostIconUrl(), 0);
                                    startInitRoom(roomdata.getWangYiRoomId(), roomdata.getBaseCreatorId() + "", roomdata.getChatRoomName(), msg);

                                    view.userLav(roomLevl);
                                    view.datainit(roomdata);
                                    // When the current user is the host, statistics type 14
                                    // fetches the diamond total, so the host count in the view and
                                    // the count broadcast to the room start from the server value.
                                    if (Objects.equals(archuser.getAccount(), GradeUtils.getAccountId())) {
                                        getChatRoomStatistics(14, null);
                                    }

                                } else if (type == 4) {
                                    Util.dismissLoading();
                                    // Host replacement succeeded. The SDK host becomes the local
                                    // user before anchorExit calls enterRoom with true, and
                                    // statistics type 15 then broadcasts the fresh diamond total.
                                    VoiceRoomUser user = createUser();
                                    voiceRoom.setZcuser(user);
                                    anchorExit();
                                    getChatRoomStatistics(15, null);

                                } else if (type == 7) {
                                    Util.dismissLoading();
                                    if (view != null) {
                                        view.onclearRoom();
                                    }
                                } else if (type == 11) {
                                    if (view == null) {
                                        return;
                                    }
                                    // Only the first advertisement is used. A missing or empty
                                    // list sends null to the view.
                                    List<AdRoomModels> adRoomModellist = GsonTools.fromJsonArray(jsonObject.getString("Data"), AdRoomModels.class);
                                    if (adRoomModellist == null || adRoomModellist.size() <= 0) {
                                        view.onAdRoomModels(null);
                                        return;
                                    }
                                    AdRoomModels adRoomModels = adRoomModellist.get(0);
                                    view.onAdRoomModels(adRoomModels);
                                } else if (type == 12) {
                                    if (view == null) {
                                        return;
                                    }
                                    // Copies each entry's content, in order, into an array for the
                                    // view. An empty list skips the view call, but getusers still
                                    // runs, so the chain goes on whenever the Tag was 1.
                                    List<RoomEntryListModel> resultList = GsonTools.fromJsonArray(jsonObject.getString("Data"), RoomEntryListModel.class);
                                    if (resultList != null && resultList.size() > 0) {
                                        String[] enstring = new String[resultList.size()];
                                        for (int i = 0; i < resultList.size(); i++) {
                                            RoomEntryListModel model = resultList.get(i);
                                            enstring[i] = model.getContent();
                                        }
                                        view.setRoomEnString(enstring);
                                    }

                                    //获取用户信息
                                    getusers();

                                }

                            } else {
                                // Unsuccessful Tag. No type branch runs, so the startup chain ends
                                // at whichever step failed.
                                Util.dismissLoading();
                                String msg = jsonObject.getString("Message");
                                ToastUtils.showShort("" + msg);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            Util.dismissLoading();
                            ToastUtils.showShort("请求错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

   /**
    * Response handler for the diamond-statistics request. It clears issendInvitation first so the
    * next getChatRoomStatistics call can go out. It reads DiamondNumberTotal from the first
    * element of the Data array, and uses 0 for an empty body, a Tag other than 1, an empty array
    * or a parse failure. onError runs the same type dispatch with 0, so the follow-up action
    * happens even when the request fails.
    */
   public  void GetHttp3(int type, String url, String[] bodypams, List<String> values, VoiceRoomSeat index) {

        Observable.getInstance().NewPost(url, bodypams, values).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {

                        issendInvitation = false;

                        Util.dismissLoading();
                        // Example: for Data [{"DiamondNumberTotal":1500}] the total is 1500, and
                        // type 14 then shows 1500 in the view and sends 1500 as the room
                        // statistic. The int read is widened to long here and cast back to int for
                        // the SDK calls.
                        long DiamondNumberTotal = 0;
                        if (result == null || TextUtils.isEmpty(result)) {

                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("Tag") == 1) {
                                    String msg = jsonObject.getString("Data");
                                    JSONArray jsonArray = new JSONArray(msg);
                                    if (jsonArray.length() > 0) {
                                        JSONObject jsonobject = jsonArray.getJSONObject(0);
                                        DiamondNumberTotal = jsonobject.getInt("DiamondNumberTotal");
                                    }
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // Type codes. 12 applies for the chosen seat with the total. 13 stores the
                        // total on the invited seat's user and takes the seat. 14 updates the view
                        // and broadcasts the host count. 15 broadcasts it after a host change. 16
                        // broadcasts it when hosting, and otherwise sends it through sendDBTLong
                        // with true.
                        if (type == 12) {
                            applySeat(index, DiamondNumberTotal);
                        } else if (type == 13) {
                            // Type 13 needs index to carry a user. oninviteseat sets one with
                            // createUser before starting the request.
                            index.getUser().diamondNumberTotal = DiamondNumberTotal;
                            myRSeat(index);
                        } else if (type == 14) {
                            if (view != null) {
                                view.anchorAttNum((int) DiamondNumberTotal);
                            }
                            voiceRoom.sendRoomStatistics((int) DiamondNumberTotal);

                        } else if (type == 15) {
                            voiceRoom.sendRoomStatistics((int) DiamondNumberTotal);

                        } else if (type == 16) {
                            if (isIfzuc()) {
                                voiceRoom.sendRoomStatistics((int) DiamondNumberTotal);
                            } else {
                                voiceRoom.sendDBTLong((int) DiamondNumberTotal, true);
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same dispatch as onNext, using a total of zero.
                        issendInvitation = false;
                        Util.dismissLoading();

                        if (type == 12) {
                            applySeat(index, 0);
                        } else if (type == 13) {
                            index.getUser().diamondNumberTotal = 0;
                            myRSeat(index);
                        } else if (type == 14) {
                            if (view != null) {
                                view.anchorAttNum((int) 0);
                            }
                            voiceRoom.sendRoomStatistics((int) 0);


                        } else if (type == 15) {
                            voiceRoom.sendRoomStatistics((int) 0);
                        } else if (type == 16) {
                            if (isIfzuc()) {
                                voiceRoom.sendRoomStatistics((int) 0);
                            } else {
                                voiceRoom.sendDBTLong(0L, true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Last step of accepting a host invitation: the audience takes the seat. Success is only
     * logged, and failure goes to SuccessCallback's own onFailed handling.
     */
    private void myRSeat(VoiceRoomSeat index) {
        audience.myupSeat(index, new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                JcLog.d("ddds", "myupSeat leaveSeat 成功");
            }

            @Override
            public void onFailed(int code) {
                super.onFailed(code);
            }
        });
    }


    /**
     * GET variant, used for the user-props request. Type 1 keeps the parsed RoomUserInfo, takes
     * its type as roomLevl and saves its grade under userLevel. getroominfo runs even when the
     * parse gives null, so the chain continues without decorations or a level from the server.
     */
    public  void GetUserinf(int type, String url, String[] bodypams, List<String> values) {

        Observable.getInstance().NewGet(url, bodypams, values).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("Tag") == 1) {
                                if (type == 1) {
                                    String msg = jsonObject.getString("Data");
                                    userInfo = GsonTools.changeGsonToBean(msg, RoomUserInfo.class);
                                    if (userInfo != null) {

                                        roomLevl = userInfo.getType();
                                        SPHelper.putDefaultString(MyApplication.getInstance(), "userLevel", userInfo.getGrade()+"");
                                    }
                                    getroominfo();
                                }
                            } else {
                                Util.dismissLoading();
                                String msg = jsonObject.getString("Message");
                                ToastUtils.showShort("" + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.dismissLoading();
                            ToastUtils.showShort("请求错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络错误，请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Handler for requests that carry a text. Type 9 is the sensitive-word check before sending
     * chat. Type 10 resolves a WangYi account id from Data and sends it a recall message whose
     * title is that text. A Tag other than 1 and any parse error dismiss the loading and toast.
     */
    public void GetHttp2(int type, String url, String[] bodypams, List<String> values, String text) {
        Observable.getInstance().NewPost(url, bodypams, values).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        if (result == null || TextUtils.isEmpty(result)) {

                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("Tag") == 1) {
                                    if (type == 9) {
                                        Util.dismissLoading();
                                        sendRoomTextMsg(text, "", "", "");
                                        view.cleartextMessag();
                                    } else if (type == 10) {
                                        // Here Data is an object, not an array. Its WangYiAccId
                                        // becomes the P2P target, and the loading that dlttoUserid
                                        // shows is dismissed by the callbacks of sendGuest.
                                        String userid = jsonObject.getJSONObject("Data").getString("WangYiAccId");
                                        sendGuest("" + userid, text, false);
                                    }

                                } else {
                                    Util.dismissLoading();
                                    String msg = jsonObject.getString("Message");
                                    ToastUtils.showShort("" + msg);
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                e.printStackTrace();
                                ToastUtils.showShort("请求错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String msg = jsonObject.getString("Data");
    }


    /**
     * Builds the local user from the GradeUtils profile. Each decoration field is copied from
     * userInfo through Util.filterNullString, but only once the user-props response has arrived;
     * before that the user has no decorations.
     */
    protected VoiceRoomUser createUser() {
        VoiceRoomUser user = new VoiceRoomUser(GradeUtils.getAccountId(),
                GradeUtils.getUserID(), GradeUtils.getName(), GradeUtils.getImHeadurl(), GradeUtils.getGrade());

        if (userInfo != null) {
            user.entrySE = Util.filterNullString(userInfo.getEntrySE());
            user.wheatFrame = Util.filterNullString(userInfo.getWheatFrame());
            user.soundMovement = Util.filterNullString(userInfo.getSoundMovement());
            user.chatBubble = Util.filterNullString(userInfo.getChatBubble());
            user.fontColor = Util.filterNullString(userInfo.getFontColor());
        }

        return user;

    }

    //授权设置
    public void setRoomLevl(int roomLevl) {
        this.roomLevl = roomLevl;
    }


    /**
     * Builds the extension map the SDK attaches to this user: ids, level, avatar under two keys,
     * each decoration and the device name. When userInfo is missing, an empty map is still set.
     * Afterwards the room foreground service starts, in host mode only when archuser's account
     * equals the current account.
     */
    public void initIdentity() {
        Map<String, Object> extension = new HashMap<>();
        if (userInfo != null) {
            extension.put("userId", GradeUtils.getUserID());
            extension.put("accid", GradeUtils.getAccountId());
            extension.put("userLevel", "" + userInfo.getGrade());
            extension.put("headImage", GradeUtils.getImHeadurl());//用户头像
            extension.put("imgUrl", GradeUtils.getImHeadurl());//用户头像


            extension.put("EntrySE", Util.filterNullString(userInfo.getEntrySE()));
            extension.put("WheatFrame", Util.filterNullString(userInfo.getWheatFrame()));
            extension.put("SoundMovement", Util.filterNullString(userInfo.getSoundMovement()));
            extension.put("ChatBubble", Util.filterNullString(userInfo.getChatBubble()));
            extension.put("FontColor", Util.filterNullString(userInfo.getFontColor()));
            extension.put("NicknameColor", Util.filterNullString(userInfo.getNicknameColor()));
            extension.put("Animation", Util.filterNullString(userInfo.getAnimation()));
            extension.put("Medal", Util.filterNullString(userInfo.getMedal()));
            extension.put("device", "android");


            SPHelper.putDefaultString(MyApplication.getInstance(), "userLevel", userInfo.getGrade()+"");
        }
        voiceRoom.setExtension(extension);

        if (archuser != null && archuser.account.equals(GradeUtils.getAccountId())) {
            startservices(true);
        } else {
            startservices(false);
        }
    }

    /**
     * Starts RoomServices with ROOM_ENTER, the app room id, the host flag and a status line. For
     * example, a type 1 room with code 123 named X gives 正在房间中：[派单厅123]X, and any other type uses
     * 娱乐厅. Nothing starts before roomdata has loaded.
     */
    public void startservices(boolean isanhcor) {

        if (roomdata == null) {
            return;
        }

        String name = "";
        if (roomdata.getType() == 1) {  //派单厅
            name = "正在房间中：[派单厅" + roomdata.getCode() + "]" + roomdata.getChatRoomName();
        } else {
            //娱乐厅
            name = "正在房间中：[娱乐厅" + roomdata.getCode() + "]" + roomdata.getChatRoomName();
        }
        Intent it = new Intent(view, RoomServices.class);
        it.putExtra("type", RoomServices.ROOM_ENTER);
        it.putExtra("roomid", myRoomId);
        it.putExtra("isanchor", isanhcor);
        it.putExtra("content", name);

        view.startService(it);

    }

    public void anchorExit() {
        voiceRoom.enterRoom(true);
    }


    /**
     * Applies for a seat only when RoomSeatUtils.checkMySeat accepts the audience's current seat.
     * The diamond total is fetched first, and its type 12 response then calls applySeat with that
     * seat.
     */
    public void sendInvitation(VoiceRoomSeat index) {
        if (RoomSeatUtils.checkMySeat(audience.getSeat())) {
            getChatRoomStatistics(12, index);
        }
    }

    /**
     * Single-flight guard for getChatRoomStatistics. While one statistics request is running,
     * further calls are dropped, and both result callbacks of GetHttp3 clear it.
     */
    private boolean issendInvitation = false;

    /**
     * Sends roomdata's own id, not the WangYi room id, so roomdata must be loaded. index is the
     * seat the follow-up acts on for types 12 and 13, and null for types 14 to 16.
     */
    public void getChatRoomStatistics(int type, VoiceRoomSeat index) {
        if (issendInvitation) {
            return;
        }
        issendInvitation = true;

        String url = "Gift/GetChatRoomStatistics";
        String[] bodypams = {"ChatRoomId", "UserId"};
        List<String> values = new ArrayList<String>();
        values.add("" + roomdata.getId());
        values.add("" + GradeUtils.getUserID());
        GetHttp3(type, url, bodypams, values, index);
    }

    /**
     * Refuses when no host account is known locally. Otherwise it asks the SDK whether the host
     * member is online, and only an online host leads to the application, which carries the
     * diamond total. On success the pending kind becomes 1 for the guest seat or 2 for a mic seat;
     * that decides which queue broadcasts this listener accepts.
     */
    public void applySeat(VoiceRoomSeat seat, long DiamondNumberTotal) {
        if (voiceRoom == null || audience == null) {
            return;
        }
        if (voiceRoom.getZcuser() == null || TextUtils.isEmpty(voiceRoom.getZcuser().getAccount())) {
            //没有主播需要等待主播
            ToastUtils.showLong("主持人没在线，无法申请上麦!");
            return;
        }
        voiceRoom.fetchMember(voiceRoom.getZcuser().getAccount(), new SuccessCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                if (param == null || !param.isOnline()) {
                    ToastUtils.showLong("主持人没在线，无法申请上麦!");
                } else {
                    audience.applySeat(seat, DiamondNumberTotal, new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            if (view != null) {
                                if (seat.getIndex() == 0) {
                                    isrequstIndex = 1;
                                } else {
                                    isrequstIndex = 2;
                                }

                                view.setDdText("等待");
                                view.onApplySeatSuccess();
                            }
                            ToastUtils.showLong("请求连麦成功！");
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils.showLong("请求连麦失败 ， code = " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {

                            ToastUtils.showLong("请求连麦异常 ， e = " + exception);
                        }
                    });

                }

            }
        });
    }

    /**
     * Reports the host's online state to the caller. It answers false at once when no host account
     * is known; otherwise it answers asynchronously from fetchMember, and a null member counts as
     * offline.
     */
    public void ZcuserisOnline(IZcuserisOnline iZcuserisOnline) {
        if (voiceRoom.getZcuser() == null || TextUtils.isEmpty(voiceRoom.getZcuser().getAccount())) {
            //没有主播需要等待主播
            iZcuserisOnline.online(false);
            return;
        }

        voiceRoom.fetchMember(voiceRoom.getZcuser().getAccount(), new SuccessCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                if (param == null || !param.isOnline()) {
                    iZcuserisOnline.online(false);
                } else {
                    iZcuserisOnline.online(true);
                }

            }
        });


    }


    // ---------------------- 用户 管理 ------------------//
    public void kickMember(String account) {
        // Uses mRoomId, the WangYi room. A failure code of 403 gets a no-permission message, any
        // other code a plain failure message, and exceptions are not reported.
        voiceRoom.kickMember(mRoomId, account, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                ToastUtils.showLong("踢出成功!");
            }

            @Override
            public void onFailed(int code) {
                if (Objects.equals(code, 403)) {
                    ToastUtils.showLong("当前暂无权限，踢出失败");
                } else {
                    ToastUtils.showLong("踢出失败");
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    public void addBlackList(String account) {
        voiceRoom.markChatRoomBlackList
                (true, account, new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        // On success, posts the integer 1 under an empty tag before toasting;
                        // removeBlackList posts the same event.
                        EventBus.getDefault().post(1, "");
                        ToastUtils.showLong("拉入黑名单成功!");
                    }

                    @Override
                    public void onFailed(int code) {

                        if (Objects.equals(code, 403)) {
                            ToastUtils.showLong("当前暂无权限，拉入黑名单失败");
                        } else {
                            ToastUtils.showLong("拉入黑名单失败");
                        }
                    }
                    @Override
                    public void onException(Throwable exception) {

                    }
                });

    }

    public void removeBlackList(String account) {
        voiceRoom.markChatRoomBlackList(false, account, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                EventBus.getDefault().post(1, "");
                ToastUtils.showLong("解除黑名单成功!");
            }

            @Override
            public void onFailed(int code) {
                if (Objects.equals(code, 403)) {
                    ToastUtils.showLong("当前暂无权限，解除黑名单失败");
                } else {
                    ToastUtils.showLong("解除黑名单失败");
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });


    }

    /**
     * Goes through the anchor's room query, so the anchor must exist (after initVoiceRoom and
     * before onDestroy). A failure code of 403 gets a no-permission message.
     */
    public void muteMember(VoiceRoomUser member) {
        anchor.getRoomQuery().muteMember(member, true, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                String name = member.getNick();
                ToastUtils.showLong(name + "已被禁言");
            }

            @Override
            public void onFailed(int code) {
                if (Objects.equals(code, 403)) {
                    ToastUtils.showLong("当前暂无权限，禁言失败");
                } else {
                    ToastUtils.showLong("禁言失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showLong("禁言异常" + exception.getMessage());
            }
        });
    }

    /**
     * Same room-query call with false. A failure toasts the raw code and an exception toasts its
     * message.
     */
    private void removeMuteMember(int p, VoiceRoomUser member) {
        anchor.getRoomQuery().muteMember(member, false,
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtils.showLong(member.getNick() + "已被解除禁言");
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showLong("解禁失败" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {

                        ToastUtils.showLong("解禁异常" + exception.getMessage());
                    }
                });
    }




    /**
     * True only when the audience's seat has a status other than 0, 1, 3 or 4 and its user's
     * account is the current account. A missing audience or seat gives false.
     */
    public boolean checkSeat() {
        if (audience == null) {
            return false;
        }
        VoiceRoomSeat seat = audience.getSeat();
        JcLog.d("ddds", " checkSeat" + seat);
        if (seat == null || seat.getStatus() == 0 || seat.getStatus() == 1 || seat.getStatus() == 3 || seat.getStatus() == 4) {
            return false;
        }
        if (seat != null) {
            return seat.getUser().account.equals(GradeUtils.getAccountId());
        }
        return true;
    }

    /**
     * Checks through RoomSeatUtils whether the current account appears in the session's full seat
     * list. It returns false before the session exists.
     */
    public boolean sySeatReturnIndex() {
        if (voiceRoom == null) {
            return false;
        }
        return RoomSeatUtils.checkisSeat(GradeUtils.getAccountId(), voiceRoom.getSeats());
    }

    //-1 是没有上麦   0 是在嘉宾位   其他位置就是在麦位
    public int checkSeatReturnIndex() {
        // Same status filter as checkSeat, but returns the seat index. For example, a seat with
        // index 2, status 2 and the current account gives 2; the guest seat gives 0; a filtered
        // status gives -1.
        if (audience == null) {
            return -1;
        }
        VoiceRoomSeat seat = audience.getSeat();
        if (seat == null || seat.getStatus() == 0 || seat.getStatus() == 1 || seat.getStatus() == 3 || seat.getStatus() == 4) {
            return -1;
        }

        if (seat == null || seat.getUser().account.equals(GradeUtils.getAccountId())) {
            return seat.getIndex();
        } else {
            return -1;
        }
    }

    private void showMessag(int type, String mesage) {
        if (view == null) {
            return;
        }
        view.showmessage(type, mesage);
    }

    /**
     * Posts a local MsgEntity to EventBus for the sender's own message list, then sends the text
     * through the SDK with an extension map. The map marks guest-seat senders with isguest 1, the
     * host with isHOST, and type 2 messages with rm_msg_type. Receiver fields are added only when
     * non-empty. onVoiceRoomMessage reads the same fields on the receiving side.
     */
    public void sendRoomTextMsg(String content, String room_message_type, String mreceiveAccid, String receiveName) {
        JcLog.d("ddds", "sendRoomTextMsg " + content);
        Map<String, Object> localExtension = new HashMap<>();
        MsgEntity danbi = new MsgEntity();
        danbi.userName = "我";
        danbi.content = content;
        danbi.userId = GradeUtils.getUserID();
        danbi.accid = GradeUtils.getAccountId();
        danbi.type = 1;
        danbi.level = GradeUtils.getGrade() + "";

        if (userInfo != null) {
        danbi.medal = userInfo.getMedal();//勋章
        danbi.entrySE = userInfo.getEntrySE();//入场特效
        danbi.wheatFrame = userInfo.getWheatFrame(); //麦上框
        danbi.soundMovement = userInfo.getSoundMovement();//动画特效
        danbi.chatBubble = userInfo.getChatBubble(); //聊天气泡
        danbi.fontColor = userInfo.getFontColor(); //字体颜色
        danbi.nicknameColor = userInfo.getNicknameColor();
        }


        if (checkSeatReturnIndex() == 0) {
            localExtension.put("isguest", 1);
            danbi.isguest = 1;
        }
        if (isIfzuc()) {
            localExtension.put("isHOST", "1");

        }
        // Room message type 2 becomes display type 30 in the local copy, matching how
        // onVoiceRoomMessage maps it for other users.
        if ("2".equals(room_message_type)) {
            danbi.type = 30;
            danbi.room_message_type = room_message_type;
            localExtension.put("rm_msg_type", room_message_type);
        }

        if (!TextUtils.isEmpty(mreceiveAccid)) {
            danbi.receiveAccid = mreceiveAccid;
            localExtension.put("receiveAccid", mreceiveAccid);
        }
        if (!TextUtils.isEmpty(receiveName)) {
            danbi.receiveName = receiveName;
            localExtension.put("receiveName", receiveName);
        }


        EventBus.getDefault().post(danbi);
        voiceRoom.sendTextMessage(content, localExtension);

        if (view != null) {
            view.participateBlessingBag(content, GradeUtils.getUserID());
        }

    }


    /**
     * Announces lucky-star purchases (roomTypeIndex 1: display type 31, rm_msg_type 3) or
     * turntable results (roomTypeIndex 2: display type 32, rm_msg_type 4). Any other index sends
     * empty content as type 1. userInfo must already be loaded, because its fields are read
     * directly.
     */
    public void sendRoomLuckyMsg(int roomTypeIndex, List<LuckyTurntableRmMsgModel> datalist, int number) {
        String content = "";
        MsgEntity danbi = new MsgEntity();
        Map<String, Object> localExtension = new HashMap<>();
        danbi.userName = "我";
        danbi.userId = GradeUtils.getUserID();
        danbi.accid = GradeUtils.getAccountId();
        danbi.type = 1;
        danbi.level = GradeUtils.getGrade() + "";
        danbi.medal = userInfo.getMedal();//勋章
        danbi.chatBubble = userInfo.getChatBubble(); //聊天气泡
        danbi.fontColor = userInfo.getFontColor(); //字体颜色
        danbi.nicknameColor = userInfo.getNicknameColor();
        if (roomTypeIndex == 1) {
            //自定义内容
            danbi.type = 31;
            // Example: number 5 gives 购买了 5个幸运星 下一个幸运之星就是我啦！, and luckysize 5 goes into the
            // extension map.
            StringBuffer msgBuffer = new StringBuffer();
            msgBuffer.append("购买了 ");
            msgBuffer.append(number + "");
            msgBuffer.append("个幸运星 ");
            msgBuffer.append("下一个幸运之星就是我啦！");
            content = msgBuffer.toString();
            danbi.number = number + "";
            localExtension.put("rm_msg_type", "3");
            localExtension.put("luckysize", number + "");
        } else if (roomTypeIndex == 2) {
            //自定义内容
            danbi.type = 32;
            StringBuffer msgBuffer = new StringBuffer();
            msgBuffer.append("在幸运大转盘，抽到了 ");
            // Each prize adds its name, x, its size and a 、 separator. For example, A with size 1
            // and B with size 2 give 在幸运大转盘，抽到了 Ax1、Bx2 once deleteCharAt drops the last
            // separator. With no prizes, deleteCharAt removes the prefix's trailing space instead.
            if (datalist != null) {
                for (int i = 0; i < datalist.size(); i++) {
                    LuckyTurntableRmMsgModel datalistmodel = datalist.get(i);
                    msgBuffer.append(datalistmodel.getGiftName());
                    msgBuffer.append("x" + datalistmodel.getSize());
                    msgBuffer.append("、");
                }
            }
            msgBuffer.deleteCharAt(msgBuffer.length() - 1);
            content = msgBuffer.toString();
            localExtension.put("rm_msg_type", "4");
        }
        danbi.content = content;
        EventBus.getDefault().post(danbi);
        voiceRoom.sendTextMessage(content, localExtension);
    }

    /**
     * 发送消息
     *
     * @param msgAttachment
     */
    public void sendMMsg(MsgAttachment msgAttachment) {
        // msgAttachment must be non-null, because it is logged before the session check. With no
        // session the attachment is dropped.
        Log.d("rmMssage", "~!~~~" + msgAttachment.toString());
        if (voiceRoom == null) {
            return;
        }
        voiceRoom.sendMsgAttachment(msgAttachment);
    }


    public List<VoiceRoomSeat> getApplySeats() {
        return anchor.getApplySeats();
    }


    /**
     * Posts the room notice from roomdata as a type 0 entry, so roomdata must be set.
     */
    private void showMessageGg() {
        MsgEntity danbi = new MsgEntity();
        danbi.content = roomdata.getNotice();
        danbi.type = 0;
        //告示
        EventBus.getDefault().post(danbi);
    }


    // --------------------- 麦位管理  -----------------------
    public void closeSeat(VoiceRoomSeat seat) {
        JcLog.d("ddds", "closeSeat " + seat.toString());
        String text = "\"麦位" + seat.getIndex() + "\"已关闭";
        anchor.closeSeat(
                seat, new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtils.showLong(text);
                    }
                });
    }

    /**
     * Picks the toast texts from the seat status: 3 reopens a numbered seat, while 4, 5 and 7 lift
     * a voice block. For any other status no text is set and the method returns without calling
     * the anchor.
     */
    public void openSeat(VoiceRoomSeat seat) {
        String msg = "";
        String msgError = "";
        switch (seat.getStatus()) {
            case 3: {
                int index = seat.getIndex();
                msg = "“麦位" + index + "已打开";
                msgError = "“麦位" + index + "”打开失败”";
                break;
            }
            case 4:
            case 5:
                msg = "“该麦位已“解除语音屏蔽”";
                msgError = "该麦位“解除语音屏蔽”失败";
                break;
            case 7:
                msg = "该麦位已“解除语音屏蔽”";
                msgError = "该麦位“解除语音屏蔽”失败";
                break;
            default:
                break;
        }
        String text = msg;
        String textError = msgError;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JcLog.d("ddds", "openSeat " + seat.toString());
        anchor.openSeat(
                seat,
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ToastUtils.showLong(text);

                    }

                    @Override
                    public void onFailed(int i) {

                        ToastUtils.showLong(textError + " code " + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                        ToastUtils.showLong(textError + " " + throwable.getMessage());
                    }
                });
    }

    /**
     * A seat without a user still gets kicked; the toast then shows an empty nick.
     */
    public void kickSeat(VoiceRoomSeat seat) {
        VoiceRoomUser member = seat.getUser();
        String nick;
        if (member != null) {
            nick = member.getNick();
        } else {
            nick = "";
        }
        String text = "已将“" + nick + "”踢下麦位";
        JcLog.d("ddds", "kickSeat " + text);
        anchor.kickSeat(
                seat, new SuccessCallback<Void>() {
                    @Override

                    public void onSuccess(Void param) {
                        ToastUtils.showLong(text);
                    }
                });
    }

    public void muteSeat(VoiceRoomSeat seat) {
        anchor.muteSeat(seat, new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

                ToastUtils.showLong("该麦位语音已被屏蔽，无法发言");
            }
        });

    }


    /**
     * Mutes the guest seat, if known, and each cached mic seat, so updateSeats must have filled
     * seats first. The summary toast is shown at once, not after the callbacks.
     */
    public void muteAllSeat() {

        if (guestPO != null) {
            anchor.muteSeat(this.guestPO, new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void param) {


                }
            });
        }

        for (VoiceRoomSeat seat : seats) {
            anchor.muteSeat(seat, new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void param) {


                }
            });
        }


        ToastUtils.showLong("全体语音已被屏蔽，无法发言");
    }


    //--------------------------
    public void onDestroy() {
        // Stops the heat timer, detaches the anchor, audio-play and audience callbacks, and drops
        // the view. Many SDK callbacks check the view for null, so they do nothing after this.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (anchor != null) {
            this.anchor.setCallback(null);
        }
        if (audioPlay != null) {
            audioPlay.setCallback(null);
        }
        anchor = null;
        audioPlay = null;

        if (audience != null) {
            this.audience.setCallback(null);
        }
        audience = null;
        view = null;
    }

    /**
     * Returns the session's audience rather than the cached field, which onDestroy sets to null.
     */
    public Audience getAudience() {
        return voiceRoom.getAudience();
    }

    /**
     * On success the pending kind goes back to 0, so later queue broadcasts are ignored, and the
     * view's button text is reset.
     */
    public void cancelSeatApply() {
        JcLog.d("ddds", "cancelSeatApply ");
        audience.cancelSeatApply(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showLong("已取消申请上麦");
                isrequstIndex = 0;
                view.setDdText("上麦");
            }

            @Override
            public void onFailed(int i) {

                ToastUtils.showLong("操作失败");
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLong("操作失败");
            }
        });
    }

    /**
     * A listener may only toggle the microphone while holding a seat whose status is not 5 or 7;
     * the host skips these checks. The new state returned by muteLocalAudio decides which view
     * method runs, so the UI follows the SDK's result.
     */
    public void toggleMuteLocalAudio() {


        if (!ifzuc) {
            if (audience == null) {
                ToastUtils.showLong("数据异常无法操作!");
                return;
            }
            VoiceRoomSeat seat = audience.getSeat();
            if (seat == null) {
                ToastUtils.showLong("数据异常无法操作!");
                return;
            }
            if (seat.getStatus() == 5 ||
                    seat.getStatus() == 7) {
                ToastUtils.showLong("主持人禁麦,无法操作!");
                return;
            }

            if (checkSeatReturnIndex() == -1) {
                ToastUtils.showLong("没有上麦，无法开关麦克风");
                return;
            }
        }

        JcLog.d("ddds", "toggleMuteLocalAudio1 " + voiceRoom.isLocalAudioMute());
        boolean isMute = voiceRoom.muteLocalAudio(!voiceRoom.isLocalAudioMute());
        if (view == null) {
            return;
        }
        JcLog.d("ddds", "toggleMuteLocalAudio2 " + voiceRoom.isLocalAudioMute());

        if (isMute) {
            view.clearMuteLocalAudio(true);
        } else {
            view.openMuteLocalAudio(true);
        }
    }

    public boolean isLocalAudioMute() {
        return voiceRoom.isLocalAudioMute();
    }

    public boolean isRoomAudioMute() {
        return voiceRoom.isRoomAudioMute();
    }

    /**
     * Flips the playback mute for the whole room and updates the view from the state the SDK
     * returns.
     */
    public void toggleRoomAudioMute() {
        boolean isMute = voiceRoom.muteRoomAudio(!voiceRoom.isRoomAudioMute());
        if (view == null) {
            return;
        }

        if (isMute) {
            view.clearRoomAudioMute();
        } else {
            view.openRoomAudioMute();
        }
    }


    // ----------
    @Override
    public void onEnterRoom(boolean success) {
        // On success it broadcasts the current heat, posts the notice and informs the view. A
        // non-host user then follows the entry mode: a user named in the view's place model takes
        // the guest seat, input 3 opens the seat picker when not seated, input 5 replays a gift
        // notice, and any other case shows a reminder. A failed entry closes the activity.
        JcLog.d("ddds", "onEnterRoom " + success);
        if (success && view != null) {
            if (roomdata != null) {
                sendMMsg(new RoomHeatMssage(roomdata.getHeat()));
            }
            showMessageGg();
            if (view != null) {
                view.onEnterRoom();
            }

            if (!isIfzuc()) {
                if (view != null) {
                    if (view.getRoomPlaceModel() != null &&
                            Objects.equals(GradeUtils.getUserID(), "" + view.getRoomPlaceModel().getUserId())) {
                        //需要上嘉宾位
                        if (view != null) {
                            Util.showDialog(view.getSupportFragmentManager());
                        }

                        // myupseat handles a null or occupied guestPO by toasting; the callback
                        // dismisses the loading on success and on failure.
                        myupseat(guestPO, new SuccessCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                Util.dismissLoading();
                            }

                            @Override
                            public void onFailed(int code) {
                                super.onFailed(code);
                                Util.dismissLoading();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                super.onException(exception);
                                Util.dismissLoading();
                            }
                        });

                    } else if (input == 3) {
                        if (!checkSeat()) {
                            sIndeSeat();
                        }
                    } else if (input == 5) {
                        if (view != null) {
                            // The notice arrives as a Serializable extra named model. It becomes a
                            // GiveGitfMsg with a single receiver, a diamond count of 0 and no
                            // special effects, and goes through onGiveGitfMsg like a live gift
                            // message.
                            GiftOverallNoticeModel giftOverallNoticeModel = (GiftOverallNoticeModel) view.getActivity().getIntent().getSerializableExtra("model");
                            if (giftOverallNoticeModel != null) {
                                GiveGitfMsg giveGitfMsg = new GiveGitfMsg();
                                giveGitfMsg.setGiveUserID(giftOverallNoticeModel.getGiveUserUID());
                                giveGitfMsg.setGiveUserName(giftOverallNoticeModel.getGiveUserName());
                                giveGitfMsg.setNumber(giftOverallNoticeModel.getNumber() + "");
                                giveGitfMsg.setDiamondsNumber(0);
                                giveGitfMsg.setGiveUserHeanUrl(giftOverallNoticeModel.getGiveUserHeadUrl());

                                List<GiveGitfMsg.AcceptUserListBean> acceptUserList = new ArrayList<>();

                                GiveGitfMsg.AcceptUserListBean acceptUserListBean = new GiveGitfMsg.AcceptUserListBean(giftOverallNoticeModel.getAcceptUserUID(),
                                        GradeUtils.getNickName(giftOverallNoticeModel.getAcceptUserName(), giftOverallNoticeModel.getAcceptUserUID())
                                );
                                acceptUserList.add(acceptUserListBean);
                                giveGitfMsg.setListBeans(acceptUserList);
                                giveGitfMsg.setGiftId(giftOverallNoticeModel.getGiftId());
                                giveGitfMsg.setGiftName(giftOverallNoticeModel.getGiftName());
                                giveGitfMsg.setSpecialEffects("");
                                giveGitfMsg.setGiftIcon(giftOverallNoticeModel.getGiftIcon());

                                onGiveGitfMsg(giveGitfMsg);
                            }
                        }
                    } else {
                        if (view != null) {
                            view.showRemind();
                        }
                    }
                }
            }
        } else {
            if (view != null && !view.isFinishing()) {
                view.finish();
            }
            ToastUtils.showLong("进入聊天室失败");
        }
    }

    @Override
    public void onLeaveRoom() {

    }

    @Override
    public void onRoomDismiss(int type) {
        // Types 1 to 3 choose the toast text; the view is finished whatever the type.
        if (type == 1) {
            //房间已经解散
            ToastUtils.showLong("房间已经解散!");
        } else if (type == 2) {

            ToastUtils.showLong("您已经被踢出房间!");
        } else if (type == 3) {
            ToastUtils.showLong("您已被房间加入黑名单!");
        }
        if (view != null) {
            view.finishroom();
        }
    }

    @Override
    public void onOnlineUserCount(int count) {
        if (view != null) {
            view.onOnlineUserCount(count);
        }
    }

    @Override
    public void onAnchorInfo(VoiceRoomUser member, boolean ismag) {
        if (view == null) {
            return;
        }
        // member must be non-null. When its account is the current one, this user becomes host
        // with order state 8. When another account takes over with ismag set and this user was
        // host, local audio stops and the view drops its host controls. Any other non-empty
        // account clears the host flag and anchor mode. An empty account changes nothing except
        // archuser.
        archuser = member;
        if (!TextUtils.isEmpty(member.getAccount())) {

            if (archuser.getAccount().equals(GradeUtils.getAccountId())) {
                ifzuc = true;
                view.setDOrder(8);
                view.reqZCMw();
            } else {
                if (ismag) {
                    if (ifzuc) {
                        voiceRoom.stopLocalAudio();
                        view.xAnchorInfo();
                        ifzuc = false;
                        view.reqZCMw();
                    }
                }
                view.setDOrder(0);
                ifzuc = false;
                voiceRoom.setAnchorMode(false);
            }
        }
        if (view != null) {
            view.onAnchorInfo(member);
        }
    }

    @Override
    public void onAnchorMute(boolean mute) {
    }


    @Override
    public void anchorAttNum(Integer num) {
        if (view != null) {
            view.anchorAttNum(num);
        }
    }

    /**
     * Added to the gift value when the host computes its total in isMyGift.
     */
    public int anchorAttNum = 0;

    @Override
    public void onAnchorVolume(int volume) {
        if (view != null) {
            view.onAnchorVolume(volume);
        }
    }

    @Override
    public void onMute(boolean isMute) {
        if (view == null) {
            return;
        }
        if (isMute) {
            view.clearMuteLocalAudio(true);
        } else {
            view.openMuteLocalAudio(true);
        }
    }

    public VoiceRoomSeat getGuestPO() {
        return guestPO;
    }

    /**
     * pos -2 asks whether a host is known, and -1 whether the guest seat is occupied. 0 or more
     * indexes the mic-seat cache, which excludes the guest seat. A seat counts as occupied when it
     * exists and its status is not 0, 1, 3 or 4.
     */
    public boolean isexi(int pos) {
        boolean expu;

        if (pos == -2) {   //主播
            if (archuser != null) {
                expu = true;
            } else {
                expu = false;
            }
        } else if (pos == -1) {
            //嘉宾位
            if (guestPO == null || guestPO.getStatus() == 3 ||
                    guestPO.getStatus() == 4
                    || guestPO.getStatus() == 0
                    || guestPO.getStatus() == 1) {
                expu = false;
            } else {
                expu = true;
            }
        } else {
            //其他麦位
            VoiceRoomSeat voiceRoomSeat = seats.get(pos);
            if (voiceRoomSeat == null || voiceRoomSeat.getStatus() == 3 ||
                    voiceRoomSeat.getStatus() == 4
                    || voiceRoomSeat.getStatus() == 0
                    || voiceRoomSeat.getStatus() == 1) {
                expu = false;
            } else {
                expu = true;
            }
        }
        JcLog.d("ddds", "isexi " + expu);
        return expu;
    }

    /**
     * On the host, a seat reaching status 2, 7 or 8 removes the matching account from the apply
     * list. The seat then replaces its cache entry: index 0 is the guest seat, and any other index
     * n goes to seats[n-1], so index 3 lands in position 2.
     */
    @Override
    public void updateSeat(VoiceRoomSeat seat) {
        JcLog.d("ddds", "updateSeat " + seats.toString());
        if (view == null) {
            return;
        }

        if (anchor != null) {
            if (isIfzuc()) {
                for (int i = 0; i < anchor.getApplySeats().size(); i++) {
                    VoiceRoomSeat seatc = anchor.getApplySeats().get(i);
                    if (seatc.isSameAccount(seat.getAccount())) {
                        if (seat.getStatus() == 2 || seat.getStatus() == 7 || seat.getStatus() == 8) {
                            //已经上麦了
                            anchor.removeApplySeat(seat);
                            break;
                        }
                    }
                }
            }
        }


        if (seat.getIndex() == 0) {
            guestPO = seat;
            view.updateJb(seat);
            return;
        }
        seats.set(seat.getIndex() - 1, seat);
        view.updateSeat(seat, seat.getIndex() - 1);
    }

    /**
     * Element 0 of the SDK list is the guest seat, and the rest become the mic-seat cache. subList
     * gives a view backed by the passed list, so later writes from updateSeat also change that
     * list.
     */
    @Override
    public void updateSeats(List<VoiceRoomSeat> seats) {
        JcLog.d("ddds", "updateSeats " + seats.toString());
        this.guestPO = seats.get(0);
        this.seats = seats.subList(1, seats.size());
        if (view != null) {
            if (this.guestPO != null) {
                view.updateJb(guestPO);
            }
            view.updateSeats(this.seats);
        }
    }


    @Override
    public void onSeatVolume(VoiceRoomSeat seat, int volume) {
        if (view != null) {
            view.onSeatVolume(seat, volume);
        }
    }

    /**
     * If the user is already seated or hosting, this only refreshes the view with the current
     * level. Otherwise it picks the first mic seat that isyr reports free and opens a request
     * dialog for it; choosing in the dialog calls sendInvitation.
     */
    public void sIndeSeat() {

        if (checkSeat() || isIfzuc()) {
            //自己已经上麦了
            ToastUtils.showLong("您已经在麦上");
            if (view != null) {
                view.internalCreateRoom(roomLevl);
            }
            return;
        }
        JcLog.d("ddds", " sIndeSeat1 ");
        int index = -1;
        for (int i = 0; i < seats.size(); i++) {
            VoiceRoomSeat seat = seats.get(i);
            if (isyr(seat))
                continue;
            index = i;
            break;
        }
        // When every mic seat is taken the dialog still opens, using index 7, so the cache needs
        // at least eight mic seats.
        if (index == -1) {
            index = 7;
        }

        // Only one request dialog at a time: while the previous one is still added, the call does
        // nothing.
        if (dialog != null) {
            if (dialog.isAdded()) {
                return;
            }
        }

        JcLog.d("ddds", " sIndeSeat1 " + index);

        dialog = RMRequsteDialog.create(seats.get(index), "上麦互动").setmChooseListener(new RMRequsteDialog.ChooseClickListener() {
            @Override
            public void click(VoiceRoomSeat seat, String type) {
                sendInvitation(seat);

            }
        });
        dialog.show(view.getSupportFragmentManager(), "");
    }


    /**
     * Occupied test used when taking a seat: the seat exists and its status is not 4, 0 or 1.
     * Unlike isexi, status 3 counts as occupied here.
     */
    private boolean isyr(VoiceRoomSeat s) {
        boolean isyr;
        if (s != null && s.getStatus() != 4 &&
                s.getStatus() != 0 && s.getStatus() != 1) {
            isyr = true;
        } else {
            isyr = false;
        }
        JcLog.d("ddds", " isyr " + isyr);
        return isyr;
    }


    RMRequsteDialog dialog;


    /**
     * Stops a second leave request while one is running. Each callback clears it and dismisses the
     * loading.
     */
    private boolean isleave = false;

    public void leaveSeat() {

        if (isleave) {
            return;
        }
        isleave = true;

        Util.showDialog(view.getSupportFragmentManager());
        audience.myleaveSeat(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                JcLog.d("ddds", "leaveSeat 成功");
                ToastUtils.showLong("您已下麦");
                Util.dismissLoading();
                isleave = false;
                if (view != null) {
                    isrequstIndex = 0;
                    view.remaiStutas();
                    view.reqZCMw();
                }
            }

            @Override
            public void onFailed(int code) {
                super.onFailed(code);
                Util.dismissLoading();
                isleave = false;
                JcLog.d("ddds", "leaveSeat 失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                super.onException(exception);
                Util.dismissLoading();
                isleave = false;
            }
        });
    }


    /**
     * Turns SDK room messages into MsgEntity items for EventBus. Type 2 stays 2. Type 22 is a host
     * transfer. Type 23 only updates the view and is not posted. Any other type is chat, where
     * rm_msg_type 2, 3 or 4 becomes display type 30, 31 or 32. Sender, level and decoration fields
     * are copied for every posted item.
     */
    @Override
    public void onVoiceRoomMessage(VoiceRoomMessage message) {

        JcLog.d("ddds", "onVoiceRoomMessage " + message.toString());

        MsgEntity danbi = new MsgEntity();

        if (message.type == 2) {
            danbi.type = 2;

        } else if (message.type == 22) {
            danbi.type = 22;
            danbi.headurl = message.avatar;
            //转移主持人
            if (archuser != null && Objects.equals(archuser.account, message.accid)) {
                view.onAnchorInfo(archuser);
            } else {
                danbi.isMessageCurrent = 1;
            }
        } else if (message.type == 23) {
            danbi.type = 23;
            if (archuser != null && Objects.equals(archuser.account, message.accid)) {
                // For a type 23 about the known host, the view gets that host's account and user
                // id with an empty nick and avatar. For anyone else, the sender's user id goes to
                // onGuestLeave.
                view.onAnchorInfo(new VoiceRoomUser(archuser.account, archuser.userid, "", "", 0));
            } else {


                if (view != null) {
                    view.onGuestLeave(message.userId);
                }

            }
            return;
        } else {
            danbi.type = 1;
            danbi.isguest = message.isguest;
            if ("2".equals(message.room_message_type)) {

                danbi.room_message_type = message.room_message_type;
                danbi.type = 30;
                danbi.receiveAccid = message.receiveAccid;
                danbi.isHOST = message.isHOST;
                danbi.receiveName = message.receiveName;
            } else if ("3".equals(message.room_message_type)) {
                //幸运星
                danbi.type = 31;
                danbi.number = message.size;
            } else if ("4".equals(message.room_message_type)) {
                //幸运转盘
                danbi.type = 32;
            }
        }


        danbi.content = message.content;
        danbi.userName = message.nick;
        danbi.userId = message.userId;
        danbi.accid = message.accid;
        danbi.level = message.userLevel;


        danbi.entrySE = message.entrySE;//入场特效
        danbi.wheatFrame = message.wheatFrame; //麦上框
        danbi.soundMovement = message.soundMovement;//动画特效
        danbi.chatBubble = message.chatBubble; //聊天气泡
        danbi.fontColor = message.fontColor; //字体颜色
        danbi.nicknameColor = message.nicknameColor;
        danbi.animation = message.animation;
        danbi.medal = message.medal;  //勋章
        EventBus.getDefault().post(danbi);
    }


    @Override
    public void onMusicStateChange(int musicState) {

    }


    @Override
    public void onGiveGitfMsg(GiveGitfMsg msg) {
        JcLog.d("ddds", "onGiveGitfMsg " + msg.toString());
        if (view != null) {
            view.onGiveGitfMsg(msg);
        }
    }

    /**
     * The host ignores invitations. A hint dialog replaces any earlier one. On confirm, the seat
     * is looked up in the local cache and refused if occupied (isyr) or if this account already
     * holds a seat. Otherwise the seat gets createUser as its user, and statistics type 13 fetches
     * the diamond total; that response takes the seat.
     */
    @Override
    public void oninviteseat(VoiceRoomSeat seat) {

        JcLog.d("ddds", "oninviteseat " + seat.toString());
        if (view == null) {
            return;
        }


        if (seat != null) {

            if (ifzuc) {
                return;
            }
            String hint = "主持人邀请您上";
            if (seat.getIndex() == 0) {
                hint += "嘉宾位";
            } else {
                hint += seat.getIndex() + "号麦位";
            }
            if (inviteseatDialog != null) {
                inviteseatDialog.dismiss();
            }

            inviteseatDialog = new MyDialogHint().
                    create(1, 1, hint + "", "提示", "上麦", "拒绝")
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int type, Object data) {
                            JcLog.d("ddds", "oninviteseat dialogconfirm1");
                            VoiceRoomSeat seat2 = null;
                            if (seat.getIndex() == 0) {
                                seat2 = guestPO;
                            } else {
                                if (seat.getIndex() >= 1)
                                    seat2 = seats.get(seat.getIndex() - 1);
                            }
                            if (seat2 == null) {
                                ToastUtils.showLong("上麦失败");
                                return;
                            }
                            boolean yr = isyr(seat2);
                            if (yr) {
                                ToastUtils.showLong("位置上已经有人了~！");
                                return;
                            }
                            seat2.setUser(createUser());
                            boolean isseat = RoomSeatUtils.checkisSeat(seat2.getAccount(), voiceRoom.getSeats());
                            if (isseat) {
                                ToastUtils.showLong("您已经在麦位上了");
                                return;
                            }
                            getChatRoomStatistics(13, seat2);
                        }

                        @Override
                        public void dialogCancel(int type, Object data) {
                        }
                    });

            inviteseatDialog.show(view.getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }

    /**
     * Refuses a null seat with a toast, and an occupied seat with onFailed(1000). Otherwise it
     * puts the local user on the seat object and asks the audience to take it.
     */
    public void myupseat(VoiceRoomSeat seat, SuccessCallback<Void> successCallback) {
        if (seat == null) {
            ToastUtils.showLong("上麦失败");
            return;
        }
        JcLog.d("ddds", "myupseat " + seat.toString());

        boolean yr = isyr(seat);
        if (yr) {
            ToastUtils.showLong("位置上已经有人了~！");
            successCallback.onFailed(1000);
            return;
        }

        seat.setUser(createUser());
        audience.myupSeat(seat, successCallback);
    }


    MyDialogHint inviteseatDialog;

    @Override
    public void onClearRoom() {
        if (view != null) {
            view.clearMesage();
        }
    }


    @Override
    public void onRoomInfoRefresh() {
        //房间设置改变数据封装更新
        regetroominfo();
    }

    @Override
    public void onOrderRefresh() {
        if (view != null) {
            view.onOrderRefresh();
        }
    }


    @Override
    public void onGetkicked() {
        ToastUtils.showLong("您已经被踢出房间!");
        if (view != null) {
            view.finishroom();
        }
    }

    /**
     * Host side. Splits the SDK apply list into guest-seat applicants (index 0) and mic-seat
     * applicants, and shows or hides and fills the two host panels. Both lists are then broadcast
     * as RoomMssage attachments, which listeners receive through roomIndexRqulist0 and
     * roomIndexRqulist1.
     */
    @Override
    public void onApplySeats(List<VoiceRoomSeat> seats, boolean remove) {
        JcLog.d("ddds", "onApplySeats " + seats.toString());
        this.positionWait0 = new ArrayList<>();
        this.positionWait1 = new ArrayList<>();
        VoiceRoomSeat seatcp;
        for (int i = 0; i < seats.size(); i++) {
            seatcp = seats.get(i);
            if (seatcp.getIndex() == 0) {
                positionWait0.add(seatcp);
            } else {
                positionWait1.add(seatcp);
            }
        }

        if (positionWait0.size() > 0) {
            //需要显示在主持人端
            view.sheviewg2Visi(true);
        } else {
            view.sheviewg2Visi(false);
        }
        if (positionWait1.size() > 0) {
            //需要显示在主持人端
            view.sheviewg1Visi(true);
        } else {
            view.sheviewg1Visi(false);
        }
        view.positionWait0(positionWait0);
        view.positionWait1(positionWait1);


        RoomMssage mssage = new RoomMssage(RoomMssage.ROOM_INDEX_RQULIST0);
        mssage.setPositionWait(positionWait0);
        sendMMsg(mssage);


        mssage = new RoomMssage(RoomMssage.ROOM_INDEX_RQULIST1);
        mssage.setPositionWait(positionWait1);
        sendMMsg(mssage);


    }

    /**
     * Allows one approval at a time; each approval callback clears it.
     */
    private boolean isaccept = false;

    /**
     * Checks the target seat in the local cache with the same rule as isyr, then shows the loading
     * and approves through the anchor. If approveSeatApply returns false, denySeatApply is called
     * for the seat.
     */
    public void acceptInvitation(VoiceRoomSeat seat) {

        JcLog.d("ddds", "acceptInvitation 1");
        if (seat.getIndex() == 0) {
            if (guestPO != null && guestPO.getStatus() != 4 &&
                    guestPO.getStatus() != 0 && guestPO.getStatus() != 1) {
                ToastUtils.showLong("嘉宾位现在有人,或者位置已经关闭");
                return;
            }
        } else {
            VoiceRoomSeat seatcp = seats.get(seat.getIndex() - 1);
            if (seatcp != null && seatcp.getStatus() != 4 &&
                    seatcp.getStatus() != 0 && seatcp.getStatus() != 1) {
                ToastUtils.showLong("麦位上现在有人,或者位置已经关闭");
                return;
            }
        }



        if (isaccept) {
            return;
        }
        JcLog.d("ddds", "acceptInvitation 2");
        Util.showDialog(view.getSupportFragmentManager());
        isaccept = true;
        boolean ret = anchor.approveSeatApply(seat, new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                JcLog.d("ddds", "acceptInvitation onSuccess");
                Util.dismissLoading();
                isaccept = false;
                ToastUtils.showLong("成功通过连麦请求");
            }

            @Override
            public void onFailed(int code) {
                super.onFailed(code);
                JcLog.d("ddds", "acceptInvitation onFailed");
                Util.dismissLoading();
                isaccept = false;
            }

            @Override
            public void onException(Throwable exception) {
                super.onException(exception);
                JcLog.d("ddds", "acceptInvitation onException");
                Util.dismissLoading();
                isaccept = false;
            }
        });
        if (!ret) {
            denySeatApply(seat);
        }
    }

    ///查看麦位是否有你
    public boolean checkisSeat(String accountId) {
        if (voiceRoom == null) {
            return false;
        }
        return RoomSeatUtils.checkisSeat(accountId, voiceRoom.getSeats());
    }

    //是否是我的礼物
    public void isMyGift(GiveGitfMsg body) {
        // Handles gifts that list the current user among the receivers; gift type 2 is skipped.
        // Type 3 refetches statistics with type 16. For other types, the host adds number times
        // diamonds to anchorAttNum and broadcasts the sum, while a seated listener sends number
        // times diamonds with sendDBTLong; number 3 of a 10-diamond gift sends 30. A non-numeric
        // number is caught, and nothing is sent.
        if (body.getListBeans() == null) {
            return;
        }

        if (body.getGiftType() == 2) {
            return;
        }
        boolean issmy = false;
        for (GiveGitfMsg.AcceptUserListBean acceptUserListBean : body.getListBeans()) {
            if (Objects.equals(acceptUserListBean.getAcceptUserID(), GradeUtils.getUserID())) {
                issmy = true;
                break;
            }
        }
        if (!issmy) {
            return;
        }

        if (body.getGiftType() == 3) {
            getChatRoomStatistics(16, null);
            return;
        } else {
            //其他礼物
            if (ifzuc) {
                //主播
                try {
                    int numberdis = Integer.parseInt(body.getNumber()) * body.getDiamondsNumber();  //主播的礼物获得的数量
                    numberdis = numberdis + anchorAttNum;
                    voiceRoom.sendRoomStatistics(numberdis);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (checkisSeat(GradeUtils.getAccountId() + "")) {
                    try {
                        int number = Integer.parseInt(body.getNumber());
                        voiceRoom.sendDBTLong(body.getDiamondsNumber() * number, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }


    }

    /**
     * Host approval of an application that arrives in a message, which must carry the invited seat
     * and its user. A non-host at level 1 is refused, as is a user already seated or the current
     * account. Index 0 uses the guest seat. If the requested mic seat is occupied, the first free
     * mic seat is used, and a full room is refused. The applicant is set on the seat's clone, not
     * on the cached seat, before acceptInvitation(seat).
     */
    public void acceptInvitation(InviteIdModel inviteIdModel) {


        if (inviteIdModel == null || inviteIdModel.getMsgEntity() == null ||
                inviteIdModel.getMsgEntity().invitedIndex == null) {
            return;
        }

        if (!isIfzuc() && roomLevl == 1) {
            ToastUtils.showLong("您已经下了主持人位，无法操作!");
            return;
        }


        try {
            VoiceRoomSeat myseat = null;
            VoiceRoomSeat seatcpoy = null;
            int index = inviteIdModel.getMsgEntity().invitedIndex.getIndex();

            boolean ischeck = RoomSeatUtils.checkisSeat(inviteIdModel.getMsgEntity().invitedIndex.getUser().account, voiceRoom.getSeats());
            if (ischeck) {
                ToastUtils.showLong("该用户已经上麦");
                return;
            }

            if (index == 0) {
                myseat = getGuestPO();
            } else {
                // index - 1 turns the full seat index into a position in the mic-seat cache; for
                // example, index 4 checks seats[3].
                if (isexi(index - 1)) {
                    //找一个空闲的麦位
                    boolean isyr = false;
                    for (int j = 0; j < getSeats().size(); j++) {
                        if (!isexi(j)) {
                            myseat = getSeats().get(j);
                            isyr = true;
                            break;
                        }
                    }
                    if (!isyr) {
                        ToastUtils.showLong("麦位已满");
                        return;
                    }
                } else {
                    myseat = getSeats().get(index - 1);
                }
            }

            if (Objects.equals(inviteIdModel.getMsgEntity().invitedIndex.getUser().account, GradeUtils.getAccountId())) {
                ToastUtils.showLong("您已经是主持人了,无法再上麦");
                return;
            }

            if (myseat != null) {
                seatcpoy = (VoiceRoomSeat) myseat.clone();
            }
            if (seatcpoy == null) {
                ToastUtils.showLong("数据错误无法操作");
            } else {
                seatcpoy.setUser(inviteIdModel.getMsgEntity().invitedIndex.getUser());
                acceptInvitation(seatcpoy);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong("通过申请上麦失败!");
        }

    }


    @Override
    public void onSeatApplyDenied(boolean otherReject) {
    }

    private void denySeatApply(VoiceRoomSeat seat) {


    }

    /**
     * Refreshes the view's level-dependent state and, unless the SDK reports a failure, shows the
     * reason through hintSeatState.
     */
    @Override
    public void onEnterSeat(VoiceRoomSeat seat, boolean isfaild) {
        JcLog.d("ddds", "onEnterSeat");
        view.internalCreateRoom(roomLevl);
        if (!isfaild) {
            hintSeatState(seat, true);
        }
    }

    /**
     * Reads seat.getReason. 1 is an approved application. 2 is an invitation: the view gets 嘉宾位
     * for index 0, or for example 3号麦位 for index 3. 8 calls view.onjcSeatMuted. Reasons 1 and 2
     * also clear the pending application.
     */
    public void hintSeatState(VoiceRoomSeat seat, boolean on) {
        JcLog.d("ddds", "hintSeatState " + seat.toJsonString());
        int index = seat.getReason();
        switch (index) {
            case 1:
                isrequstIndex = 0;
                view.remaiStutas();
                ToastUtils.showLong("麦位申请通过");
                break;
            case 2:
                int num = seat.getIndex();
                String positionname = "嘉宾位";
                if (seat.getIndex() != 0) {
                    positionname = num + "号麦位";
                }
                isrequstIndex = 0;
                view.remaiStutas();
                view.upinvite(positionname, num);
                break;
            case 8:
                //主持人禁麦
                view.onjcSeatMuted();
                break;
            default:
                break;
        }
    }

    /**
     * Whenever a view is attached its state is refreshed. Only a leave that is not marked
     * innerStop clears the pending application and tells the view the user left.
     */
    @Override
    public void onLeaveSeat(VoiceRoomSeat seat, boolean innerStop) {
        if (view == null) {
            return;
        }
        view.internalCreateRoom(roomLevl);
        if (!innerStop) {
            isrequstIndex = 0;
            view.remaiStutas();
            view.onLeaveSeat();
        }
    }

    @Override
    public void onSeatMuted() {
        view.onSeatMuted();
    }

    @Override
    public void onSeatClosed() {

    }

    @Override
    public void onTextMuted(boolean isMute) {
        if (isMute) {
            //开启文本禁言
            view.openTextMuted();
        } else {
            view.cleanTextMuted();
        }

    }


    /**
     * Host pulls a member onto a seat. It first checks through the room query that the member is
     * still in the room, then fetches fresh seats from the anchor before deciding.
     */
    public void inviteSeat(VoiceRoomUser member, int index) {
        anchor.getRoomQuery().isMember(member.getAccount(), new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    ToastUtils.showLong("操作失败:用户离开房间");
                    return;
                }
                anchor.fetchSeats(new SuccessCallback<List<VoiceRoomSeat>>() {
                    @Override
                    public void onSuccess(List<VoiceRoomSeat> seatInfos) {
                        inviteSeat(member, index, seatInfos);
                    }
                });
            }
        });
    }

    /**
     * Refuses if the member already holds a seat that isOn. Otherwise it passes another user's
     * status 1 entry on the target seat, and the member's own status 1 entry on a different seat,
     * to denySeatApply, then sends a new seat. index counts the guest seat as 0, since it indexes
     * the full fetched list.
     */
    private void inviteSeat(VoiceRoomUser member, int index, List<VoiceRoomSeat> seats) {
        String account = member.getAccount();

        List<VoiceRoomSeat> userSeats = VoiceRoomSeat.find(seats, account);
        for (VoiceRoomSeat seat : userSeats) {
            if (seat != null && seat.isOn()) {
                ToastUtils.showLong("操作失败:当前用户已在麦位上");
                return;
            }
        }
        int applyIndex = -1;

        VoiceRoomSeat applySeat = VoiceRoomSeat.findByStatus(userSeats,
                account, 1);
        if (applySeat != null) {
            applyIndex = applySeat.getIndex();
        }

        VoiceRoomSeat seat = anchor.getSeat(index);
        if (seat.getStatus() == 1 && !seat.isSameAccount(account)) {
            denySeatApply(seat);
        }
        if (applyIndex != -1 && applyIndex != index) {
            denySeatApply(anchor.getSeat(applyIndex));
        }

        // The second constructor argument is 4 when the fetched seat's status is 4, and 2
        // otherwise.
        inviteSeat(new VoiceRoomSeat(index,
                seats.get(index).getStatus() != 4 ?
                        2 : 4,
                2, member));
    }


    /**
     * Listener-side invitation path. It makes the same membership check and seat fetch as
     * inviteSeat, then doinviteSeat sends the invitation with createUser as the inviter.
     */
    public void minviteSeat(VoiceRoomUser member, int index) {
        JcLog.d("ddds", index + "minviteSeat1 要请" + member.toString());
        anchor.getRoomQuery().isMember(member.getAccount(), new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    ToastUtils.showLong("操作失败:用户离开房间");
                    return;
                }
                anchor.fetchSeats(new SuccessCallback<List<VoiceRoomSeat>>() {
                    @Override
                    public void onSuccess(List<VoiceRoomSeat> seatInfos) {
                        doinviteSeat(member, index, createUser(), seatInfos);
                    }
                });
            }
        });
    }

    /**
     * Refuses when the member already has a seat that isOn. Otherwise it sends the invitation
     * through the audience for the anchor's seat at index. The success toast names the guest seat
     * for index 0 and the numbered mic seat for any other index.
     */
    public void doinviteSeat(
            VoiceRoomUser member, int index, VoiceRoomUser myuser, List<VoiceRoomSeat> seatInfos) {
        String account = member.getAccount();

        List<VoiceRoomSeat> userSeats = VoiceRoomSeat.find(seatInfos, account);
        for (VoiceRoomSeat seat : userSeats) {
            if (seat != null && seat.isOn()) {
                ToastUtils.showLong("操作失败:当前用户已在麦位上");
                return;
            }
        }
        int applyIndex = -1;

        VoiceRoomSeat applySeat = VoiceRoomSeat.findByStatus(userSeats,
                account, 1);
        if (applySeat != null) {
            applyIndex = applySeat.getIndex();
        }

        final VoiceRoomSeat seat = anchor.getSeat(index);


        final VoiceRoomUser user = member;

        JcLog.d("ddds", index + "doinviteSeat 要请" + user.toString());
        audience.doinviteSeat(user, myuser, seat, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                JcLog.d("ddds", "doinviteSeat onSuccess " + index);
                String name2 = user != null ? user.getNick() : "";
                String text = "";
                if (index == 0) {
                    text = "已邀请" + name2 + "上嘉宾位";
                } else {
                    text = "已邀请" + name2 + "上麦位" + index;
                }
                ToastUtils.showLong(text);

            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showLong("邀请上麦失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });


    }

    /**
     * On success, posts ok under the tag smcg to EventBus and toasts. If the anchor refuses at
     * once, denySeatApply is called for the seat.
     */
    private void inviteSeat(VoiceRoomSeat seat) {
        JcLog.d("ddds", "inviteSeat " + seat.toString());
        VoiceRoomUser user = seat.getUser();
        String name2 = user != null ? user.getNick() : "";
        String text = "已将" + name2 + "抱上麦位" + seat.getIndex();
        boolean ret = anchor.inviteSeat(seat, new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                EventBus.getDefault().post("ok", "smcg");
                ToastUtils.showLong(text);
            }
        });
        if (!ret) {
            denySeatApply(seat);
        }
    }

    public void dropQueue() {
        rqustclearroom();
    }

    /**
     * Queue broadcast for the guest seat. It is ignored by the host and by listeners whose pending
     * kind is not 1.
     */
    @Override
    public void roomIndexRqulist0(List<VoiceRoomSeat> positionWait) {
        if (ifzuc) {
            //主持人
            return;
        } else if (isrequstIndex != 1) {
            return;
        }
        this.positionWait0 = positionWait;

        if (view != null) {
            view.positionWait0(positionWait);
        }
    }

    /**
     * The same toast is shown whatever str holds.
     */
    @Override
    public void onRoomOrder(String str) {

        ToastUtils.showLong("无法派送该订单,请提醒老板修改订单");

    }

    /**
     * Acts only while the guest seat is occupied by accid; the view then gets the guest's user id.
     */
    @Override
    public void startOrderMessage(String accid) {
        if (!isexi(-1)) {
            return;
        }
        if (Objects.equals(guestPO.getAccount(), accid)) {
            if (view != null) {
                view.startOrderMessage(guestPO.getUserid());
            }
        }
    }

    /**
     * Needs a known host. orderId is JSON whose data field holds the serial number, and a parse
     * failure leaves it empty. Only messages whose userId equals the host's account reach the
     * view.
     */
    @Override
    public void orderPlayMsg(String orderId, String userId) {

        if (!isexi(-2)) {
            return;
        }
        String serialno = "";
        try {
            JSONObject jsonObject = new JSONObject(orderId);
            serialno = jsonObject.getString("data");
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (Objects.equals(archuser.getAccount(), userId)) {
            if (view != null) {
                view.orderPlayMsg(serialno, userId);
            }
        }

    }


    @Override
    public void onFudaiRefresh() {
        if (view != null) {
            view.onFudaiRefresh();
        }

    }


    /**
     * Queue broadcast for the mic seats. It is ignored by the host and by listeners whose pending
     * kind is not 2.
     */
    @Override
    public void roomIndexRqulist1(List<VoiceRoomSeat> positionWait) {
        if (ifzuc) {
            //主持人
            return;
        } else if (isrequstIndex != 2) {
            return;
        }
        this.positionWait1 = positionWait;


        if (view != null) {
            view.positionWait1(positionWait);
        }
    }

    /**
     * Sends a P2P custom message with a RoomRecallAttachment that carries the app room id, the
     * title and the room name, so roomdata must be set. Every callback dismisses the loading; only
     * success and exceptions show a toast.
     */
    public void sendGuest(String userid, String title, boolean isshowloading) {


        if (isshowloading) {
            Util.showDialog(view.getSupportFragmentManager());
        }

        SessionTypeEnum sessionType = SessionTypeEnum.P2P;

        RoomRecallAttachment attachment = new RoomRecallAttachment();
        attachment.setRoomId(myRoomId);
        attachment.setTitle(title);
        attachment.setRoomName(roomdata.getChatRoomName());


        IMMessage textMessage = MessageBuilder.createCustomMessage(
                userid,
                sessionType,
                attachment
        );

        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Util.dismissLoading();
                ToastUtils.showLong("唤回消息已发送");

            }

            @Override
            public void onFailed(int i) {
                Util.dismissLoading();
            }

            @Override
            public void onException(Throwable throwable) {
                Util.dismissLoading();
                ToastUtils.showLong("唤回消息发送失败");
            }
        });


    }


    @Override
    public void onRoomUpgradeMssage(RoomUpgradeMssage mssage) {

        if (TextUtils.isEmpty(mssage.getUserName()))
            return;
        //房间升级
        if (view != null) {
            view.onRoomUpgradeMssage(mssage);
        }
    }

    /**
     * Shown only to the two users named in the message (AsId or HostID), as a type 0 notice entry.
     */
    @Override
    public void onRoomPlayMssage(RoomPlayMssage mssage) {
        if (mssage == null) {
            return;
        }

        if (Objects.equals(GradeUtils.getUserID(), mssage.getAsId()) || Objects.equals(GradeUtils.getUserID(), mssage.getHostID())) {

            MsgEntity danbi = new MsgEntity();
            danbi.content = mssage.getContent();
            danbi.type = 0;
            EventBus.getDefault().post(danbi);
        }
    }

    /**
     * Chest messages with a missing or empty gift list are dropped. If the current user is seated
     * or hosting and the first bean's user id is theirs, statistics type 16 refetches the diamond
     * total. Every non-empty message is posted as a type 5 entry.
     */
    @Override
    public void onTreasureChestMsg(TreasureChestMsg mssage) {
        //宝箱礼物消息
        if (mssage != null) {
            JcLog.d("rmMssage", "~!~~~" + mssage.toString());
        }
        if (mssage.getGiftBeans() == null) {
            return;
        }
        if (mssage.getGiftBeans().size() == 0) {
            return;
        }

        if (checkisSeat(GradeUtils.getAccountId() + "") || isIfzuc()) {
            if (Objects.equals(((RoomBxModel) mssage.getGiftBeans().get(0)).getUserId(), GradeUtils.getUserID() + "")) {
                getChatRoomStatistics(16, null);
            }
        }

        MsgEntity danbi = new MsgEntity();
        danbi.type = 5;
        danbi.treasureChestMsg = mssage;
        EventBus.getDefault().post(danbi);
    }

    @Override
    public void onTransferOrderMssage(TransferOrderMssage mssage) {
        if (mssage == null) {
            return;
        }
        if (Objects.equals(mssage.getAcceptuserid(), GradeUtils.getUserID())) {
            view.onTransferOrderMssage(mssage.getSerialno());
        }


    }

    /**
     * Highest heat value received so far; the heat timer pushes it to roomdata and the view.
     */
    private long mesnum = 0;

    /**
     * Keeps the largest heat seen in mesnum. On the first call that finds a view, it starts a
     * 10-second interval bound through the view's transformer. A tick only updates roomdata and
     * the view when mesnum is above the stored heat. Example: with heat 100 and messages of 120
     * and then 110, mesnum stays 120; the next tick sets heat to 120 and notifies the view; later
     * ticks return until a higher value arrives.
     */
    @Override
    public void onRoomUpgradeHeat(Long mssage) {
        //房间热度消息
        if (mssage == null) {
            return;
        }

        if (mssage > mesnum) {
            mesnum = mssage;
        }
        if (disposable == null) {
            if (view != null) {
                disposable = io.reactivex.Observable.interval(10, TimeUnit.SECONDS)
                        .compose(view.getObservableTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {

                                JcLog.d("disposable", "onRoomUpgradeHeat~~~~~~~~~~~~~~@@@@@@@@ 1");
                                if (view == null) {
                                    return;
                                }
                                if (roomdata == null) {
                                    return;
                                }

                                // Skips the update when the stored heat already equals or exceeds
                                // the highest value received.
                                if (roomdata.getHeat() >= mesnum) {
                                    return;
                                }
                                roomdata.setHeat(mesnum);
                                JcLog.d("disposable", "~~~~~~~~~~~~~~" + mesnum);
                                view.onRoomUpgradeHeat(mesnum);
                            }
                        });
            }
        }
    }

    public void sendMyNotification(CustomNotification customNotification, RequestCallback<Void> requestCallback) {
        if (audience != null) {
            audience.sendMyNotification(customNotification, requestCallback);
        }
    }


    public void getroomadlist() {
        String url = "Advertising/GetListJson";
        String[] bodypams = {"Position", "GameID", "UserType",};
        List<String> values = new ArrayList<String>();
        values.add("" + 7);
        values.add("" + 0);
        values.add("" + 0);
        GetHttp1(11, url, bodypams, values);

    }

    //通过 DLTUserId 查询云信账号后发送唤回消息
    public void dlttoUserid(String saleuserid, String content) {
        // Uses the activity's fragment manager for the loading. GetHttp2 type 10 resolves the
        // WangYi account, and sendGuest sends the recall with content as its title.
        Util.showDialog(view.getActivity().getSupportFragmentManager());
        String url = "User/GetUserAccId";
        String[] bodypams = {"DLTUserId"};
        List<String> values = new ArrayList<String>();
        values.add("" + saleuserid);
        GetHttp2(10, url, bodypams, values, content);
    }


    /**
     * Sends the user id and the given chat room id; the four-argument GetHttp3 handles the type 10
     * response.
     */
    public void checkUserFreeGift(String chartid) {

        String url = "Gift/CheckUserFreeGift";
        String[] bodypams = {"UserId", "ChatRoomId"};
        List<String> values = new ArrayList<String>();
        values.add("" + GradeUtils.getUserID());
        values.add("" + chartid);
        GetHttp3(10, url, bodypams, values);
    }


    /**
     * Free-gift check handler. With a Tag of 1 and type 10, the parsed CheckUserFreeGiftModel,
     * which may be null, goes to the view. Any other outcome, including a network error, shows
     * nothing to the user.
     */
    public void GetHttp3(int type, String url, String[] bodypams, List<String> values) {

        Observable.getInstance().NewPost(url, bodypams, values).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {

                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("Tag") == 1) {
                                if (type == 10) {

                                    String msg = jsonObject.getString("Data");

                                    CheckUserFreeGiftModel checkUserFreeGiftModel =  GsonTools.changeGsonToBean(msg, CheckUserFreeGiftModel.class);

                                    if (view != null) {
                                        view.setcheckUserFreeGiftModel(checkUserFreeGiftModel);
                                    }
                                }

                            }

                        } catch (Exception e) {

                            Util.dismissLoading();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();


                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
