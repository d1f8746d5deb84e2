/*
 * Voice room engine that joins a chat room (its queue, messages and notifications) with a NERtc
 * audio channel. Entry runs enterRoom, onChatRoomEntered, a queue fetch, onSeatsFetched and
 * joinChannel, then finishes in onJoinChannel from the engine callback. Each step checks entering
 * or entered, so a leave or failure in between stops the chain. Nine seats live in one list shared
 * with AnchorImpl and AudienceImpl. Every seat change, from a local writeSeat or a queue
 * notification, passes through onSeatChanged, which drops repeats and raises own-seat events.
 * Incoming messages, member notifications and point-to-point commands are dispatched to the room,
 * anchor and audience callbacks.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.yunxin.nertc.nertcvoiceroom.RoomConstants;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Anchor;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Audience;
import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoomDef;
import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomQuery;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomInfo;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.CloseRoomAttach;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.CustomAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.MusicControl;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomHeatMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomOrderMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomPlayMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomUpgradeMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TransferOrderMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.ktv.MusicSing;
import com.netease.yunxin.nertc.nertcvoiceroom.util.JsonUtil;
import com.netease.yunxin.nertc.nertcvoiceroom.util.SuccessCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语聊房的实现。
 * 麦位：聊天室队列里 key 为麦位序号（"0" 嘉宾位，"1"~"8" 麦位），value 为麦位 JSON；key "anchor" 为主持人（含其钻石数）。
 * 谁改麦位谁写队列，队列变化以通知消息回到每个成员，再比较新旧麦位得出上麦、下麦、屏蔽等事件。
 * 上麦申请、取消申请、邀请上麦以点对点自定义通知发给主持人或被邀请人。
 * 麦位事件以带 {"type":"event"} 扩展的文本消息发到房间；成员进出来自聊天室通知。
 */
public class NERtcVoiceRoomImpl extends NERtcVoiceRoom {

    /**
     * 音频频道意外断开或加入失败
     */
    public interface LeaveChanneListener {
        void onLeaveChannel(int code);
    }

    /**
     * Seats use indexes 0 to 8, which are also their queue keys; seat() and onQueueChange reject
     * anything else.
     */
    static final int SEAT_COUNT = 9;
    /**
     * Queue key of the anchor's JSON; seatIndex gives -1 for it, so fillSeats never treats it as a
     * seat.
     */
    static final String KEY_ANCHOR = "anchor";

    /**
     * Values of the command field in point-to-point notifications; 1 to 3 are acted on only when
     * the notification's roomId matches this room.
     */
    static final int COMMAND_APPLY = 1;
    static final int COMMAND_CANCEL_APPLY = 2;
    static final int COMMAND_INVITE = 3;
    /**
     * Order commands are forwarded to the room callback before the roomId check.
     */
    private static final int COMMAND_START_ORDER = 90;
    private static final int COMMAND_ORDER_PLAY = 91;

    /**
     * Remote extension pair that marks a text message as a seat event; isEventMessage tests for
     * it.
     */
    private static final String KEY_EVENT = "type";
    private static final String VALUE_EVENT = "event";

    /**
     * Callback for writes whose result is not needed, as in sendDBTLong and muteLocalAudio.
     */
    private static final SuccessCallback<Void> IGNORE = new SuccessCallback<Void>() {
        @Override
        public void onSuccess(Void param) {
        }
    };

    /**
     * Static state shared by the whole process: the single instance, plus the mapper and text
     * builder set from outside.
     */
    private static NERtcVoiceRoomImpl instance;
    private static AccountMapper accountMapper;
    private static VoiceRoomMessage.MessageTextBuilder textBuilder;

    private final Context context;
    private final AnchorImpl anchor = new AnchorImpl(this);
    private final AudienceImpl audience = new AudienceImpl(this);
    private final AudioPlayImpl audioPlay;
    private NERtcVoiceRoomDef.RoomCallback callback;
    private LeaveChanneListener leaveChanneListener;

    private VoiceRoomInfo roomInfo;
    private VoiceRoomUser user;
    private VoiceRoomUser zcuser;
    private String token;
    private Map<String, Object> extension;
    /**
     * Always nine entries, and the same list object for the life of the instance. resetSeats,
     * fillSeats and onSeatChanged replace elements in place, and AnchorImpl reads the list through
     * seatList.
     */
    private final List<VoiceRoomSeat> seats = emptySeats();
    /**
     * 进房通知里带的成员信息，离开时用来找 userId
     */
    private final Map<String, Map<String, Object>> memberExtensions = new HashMap<>();

    /**
     * rtcReady means the engine was initialised; entering spans enterRoom to the join result;
     * entered means the chat room was joined. seatsReady is set once the first queue fetch is
     * applied, and seat changes before that raise no callbacks. guest means neither creator nor
     * admin.
     */
    private boolean rtcReady;
    private boolean entering;
    private boolean entered;
    private boolean seatsReady;
    private boolean anchorMode;
    private boolean guest = true;
    /**
     * localMute is the user's own mute, cleared on leaving a seat or the room; roomMute mutes
     * playout and is kept between rooms.
     */
    private boolean localMute;
    private boolean roomMute;
    /**
     * Starts from the count reported on entry and moves with member notifications.
     */
    private int onlineCount;

    private NERtcVoiceRoomImpl(Context context) {
        this.context = context;
        this.audioPlay = new AudioPlayImpl();
    }

    public static synchronized NERtcVoiceRoomImpl sharedInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used, reduced to the application context.
            instance = new NERtcVoiceRoomImpl(context.getApplicationContext());
        }
        return instance;
    }

    public static void setAccountMapper(AccountMapper mapper) {
        accountMapper = mapper;
    }

    public static void setMessageTextBuilder(VoiceRoomMessage.MessageTextBuilder builder) {
        textBuilder = builder;
    }

    // ------------------------------ 房间 ------------------------------

    @Override
    public void init(String appKey, NERtcVoiceRoomDef.RoomCallback callback) {
        // The callback is replaced on every call, but the engine is initialised only once, with
        // rtcCallback.
        this.callback = callback;
        if (!rtcReady) {
            NERtcEx.getInstance().init(context, appKey, rtcCallback);
            rtcReady = true;
        }
    }

    @Override
    public void initRoom(VoiceRoomInfo voiceRoomInfo, VoiceRoomUser user) {
        // Leaves any current room first (a no-op when not in one), so the new room starts from
        // default seats.
        leaveRoom();
        this.roomInfo = voiceRoomInfo;
        this.user = user;
        resetSeats();
        MusicSing.shareInstance().init(user.account, audioPlay);
    }

    @Override
    public void setRoomToken(String token) {
        this.token = token;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    @Override
    public void setZcuser(VoiceRoomUser user) {
        this.zcuser = user;
    }

    @Override
    public VoiceRoomUser getZcuser() {
        return zcuser;
    }

    @Override
    public void setLeaveChanneListener(LeaveChanneListener listener) {
        this.leaveChanneListener = listener;
    }

    String roomId() {
        return roomInfo == null ? null : roomInfo.getRoomId();
    }

    /**
     * 自己的用户信息（副本）
     */
    VoiceRoomUser me() {
        // A Gson round trip, so callers can change the copy, as applySeat does with the diamond
        // total, without touching the stored user.
        return GsonUtils.fromJson(GsonUtils.toJson(user), VoiceRoomUser.class);
    }

    ChatRoomService chatRoom() {
        return NIMClient.getService(ChatRoomService.class);
    }

    @Override
    public void enterRoom(boolean anchor) {
        // Ignored before initRoom or while an entry is in progress. When already entered, anchor
        // true only takes over as anchor, and anchor false changes nothing.
        if (roomInfo == null || user == null || entering) {
            return;
        }
        if (entered) {
            if (anchor) {
                becomeAnchor();
            }
            return;
        }
        entering = true;
        anchorMode = anchor;
        EnterChatRoomData data = new EnterChatRoomData(roomId());
        data.setNick(user.nick);
        data.setAvatar(user.avatar);
        data.setExtension(extension);
        data.setNotifyExtension(extension);
        chatRoom().enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onChatRoomEntered(result);
            }

            @Override
            public void onFailed(int code) {
                enterFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                enterFailed(-1);
            }
        });
    }

    private void onChatRoomEntered(EnterChatRoomResultData result) {
        // leaveRoom or enterFailed cleared entering while the request was in flight, so the chat
        // room just joined is exited again.
        if (!entering) {
            chatRoom().exitChatRoom(roomId());
            return;
        }
        entered = true;
        // Observers are registered before the queue fetch. Seat changes arriving earlier only
        // update the list, because seatsReady is still false.
        observe(true);
        ChatRoomMember member = result.getMember();
        // A missing member record counts as a guest.
        guest = member == null || (member.getMemberType() != MemberType.CREATOR && member.getMemberType() != MemberType.ADMIN);
        // Read as "own member muted" or "guest in a muted room", so creators and admins ignore a
        // room-wide mute.
        final boolean textMuted = member != null && member.isMuted() || guest && result.getRoomInfo().isMute();
        onlineCount = result.getRoomInfo().getOnlineUserCount();
        chatRoom().fetchQueue(roomId()).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                onSeatsFetched(entries, textMuted);
            }

            @Override
            public void onFailed(int code) {
                // A failed fetch, and through onFailed(-1) an exception, continues entry with no
                // entries, so all seats stay default.
                onSeatsFetched(new ArrayList<Entry<String, String>>(), textMuted);
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }

    private void onSeatsFetched(List<Entry<String, String>> entries, boolean textMuted) {
        // The room was left while the queue was being fetched.
        if (!entered) {
            return;
        }
        fillSeats(entries, seats);
        VoiceRoomUser published = null;
        for (Entry<String, String> entry : entries) {
            if (KEY_ANCHOR.equals(entry.key)) {
                published = parseUser(entry.value);
            }
        }
        // 重新进房时自己仍在麦上
        for (VoiceRoomSeat seat : seats) {
            if (seat.isOn() && seat.isSameAccount(user.account)) {
                audience.mySeat = seat;
            }
        }
        seatsReady = true;
        if (callback != null) {
            callback.updateSeats(copies(seats));
            callback.onOnlineUserCount(onlineCount);
            if (zcuser != null) {
                callback.onAnchorInfo(zcuser, false);
                // The published anchor entry is used only when it names the same account as
                // zcuser. In anchor mode the local total is kept, because publishAnchor is about
                // to overwrite the queue with it. For example, a viewer whose zcuser total is 0
                // sees a published 120 and shows 120.
                if (published != null && TextUtils.equals(published.account, zcuser.account)) {
                    if (!anchorMode) {
                        zcuser.diamondNumberTotal = published.diamondNumberTotal;
                    }
                    // The long total is cast to int for the callback.
                    callback.anchorAttNum((int) zcuser.diamondNumberTotal);
                }
            }
        }
        if (textMuted && audience.callback() != null) {
            audience.callback().onTextMuted(true);
        }
        if (anchorMode) {
            publishAnchor();
        }
        // The uid comes from the account mapper, 0 if none was set. A non-zero return fails entry
        // at once; otherwise the result arrives later in onJoinChannel.
        int code = NERtcEx.getInstance().joinChannel(token, roomId(), voiceUid(user.account));
        if (code != 0) {
            enterFailed(code);
        }
    }

    /**
     * 音频频道加入的结果
     */
    private void onJoinChannel(int result) {
        // entering is cleared only here, so enterRoom calls are ignored until the audio join has
        // answered.
        if (!entered) {
            return;
        }
        if (result != 0) {
            enterFailed(result);
            return;
        }
        entering = false;
        updateAudio();
        // Applies a room mute chosen before entry.
        NERtcEx.getInstance().setPlayoutDeviceMute(roomMute);
        if (callback != null) {
            callback.onEnterRoom(true);
        }
    }

    private void enterFailed(int code) {
        // Chat room, observers and channel are released only if the chat room had been joined. In
        // every case the seats reset, and both onEnterRoom(false) and the leave listener with the
        // code are reported.
        boolean wasEntered = entered;
        entering = false;
        if (wasEntered) {
            chatRoom().exitChatRoom(roomId());
            observe(false);
            NERtcEx.getInstance().leaveChannel();
        }
        entered = false;
        resetSeats();
        if (callback != null) {
            callback.onEnterRoom(false);
        }
        if (leaveChanneListener != null) {
            leaveChanneListener.onLeaveChannel(code);
        }
    }

    @Override
    public void leaveRoom() {
        if (!entered && !entering) {
            return;
        }
        // Frees the own seat with a direct queue write whose result is not awaited, since the chat
        // room is exited right after; other members then see the seat as left.
        if (audience.isOnSeat()) {
            chatRoom().updateQueue(roomId(), String.valueOf(audience.mySeat.getIndex()),
                    AudienceImpl.leftSeat(audience.mySeat).toJsonString());
        }
        audioPlay.stopKtvMusic();
        chatRoom().exitChatRoom(roomId());
        observe(false);
        NERtcEx.getInstance().leaveChannel();
        entering = false;
        entered = false;
        // anchorMode and localMute reset here, while roomMute stays.
        anchorMode = false;
        localMute = false;
        resetSeats();
        if (callback != null) {
            callback.onLeaveRoom();
        }
    }

    private void resetSeats() {
        // Elements are replaced rather than the list, so references obtained through seatList stay
        // valid. The own seat, the apply list and the member extensions are dropped too.
        seatsReady = false;
        List<VoiceRoomSeat> empty = emptySeats();
        for (int i = 0; i < SEAT_COUNT; i++) {
            seats.set(i, empty.get(i));
        }
        audience.mySeat = null;
        anchor.clear();
        memberExtensions.clear();
    }

    // ------------------------------ 主持人 ------------------------------

    /**
     * 已在房间内接任主持人：把自己写进队列，通知界面
     */
    private void becomeAnchor() {
        anchorMode = true;
        // An existing zcuser is kept only if it is already this user; otherwise a copy of the
        // local user becomes the anchor.
        if (zcuser == null || !TextUtils.equals(zcuser.account, user.account)) {
            zcuser = me();
        }
        updateAudio();
        publishAnchor();
        if (callback != null) {
            callback.onAnchorInfo(zcuser, true);
        }
    }

    private void publishAnchor() {
        // No-op before entry; onSeatsFetched calls it again once the room is entered.
        if (entered && anchorMode && zcuser != null) {
            chatRoom().updateQueue(roomId(), KEY_ANCHOR, GsonUtils.toJson(zcuser));
        }
    }

    private void onAnchorChanged(VoiceRoomUser published) {
        // Unparsable or account-less entries are ignored.
        if (published == null || TextUtils.isEmpty(published.account)) {
            return;
        }
        boolean changed = zcuser == null || !TextUtils.equals(zcuser.account, published.account);
        if (changed) {
            zcuser = published;
            // Another account has published itself as anchor. This client drops anchor mode and
            // its apply list, and through updateAudio loses speaking unless it is on a seat.
            if (anchorMode && !TextUtils.equals(published.account, user.account)) {
                anchorMode = false;
                anchor.clear();
                updateAudio();
            }
            if (callback != null) {
                callback.onAnchorInfo(published, true);
            }
        } else {
            // Same anchor: only the diamond total is refreshed.
            zcuser.diamondNumberTotal = published.diamondNumberTotal;
        }
        if (callback != null) {
            callback.anchorAttNum((int) published.diamondNumberTotal);
        }
    }

    @Override
    public void setAnchorMode(boolean anchor) {
        // Unlike becomeAnchor, this does not publish to the queue.
        anchorMode = anchor;
        if (!anchor) {
            this.anchor.clear();
        }
        updateAudio();
    }

    @Override
    public void sendRoomStatistics(int diamonds) {
        if (zcuser == null) {
            return;
        }
        // Republishing the anchor entry lets other members pick up the total through onQueueChange
        // and onAnchorChanged.
        zcuser.diamondNumberTotal = diamonds;
        publishAnchor();
    }

    // ------------------------------ 麦位 ------------------------------

    static List<VoiceRoomSeat> emptySeats() {
        List<VoiceRoomSeat> list = new ArrayList<>(SEAT_COUNT);
        for (int i = 0; i < SEAT_COUNT; i++) {
            list.add(new VoiceRoomSeat(i));
        }
        return list;
    }

    /**
     * 用队列元素填充麦位列表，key 不是麦位序号的元素（如主持人）跳过
     */
    public static void fillSeats(List<Entry<String, String>> entries, List<VoiceRoomSeat> seats) {
        if (entries == null || seats == null) {
            return;
        }
        for (Entry<String, String> entry : entries) {
            // For example, key 3 with a seat JSON of index 3 replaces seats[3]. Key anchor gives
            // -1 and is skipped, and key 3 carrying index 5 is skipped for the mismatch. Seats
            // with no entry keep their current value, so callers start from emptySeats.
            int index = seatIndex(entry.key);
            VoiceRoomSeat seat = index < 0 ? null : VoiceRoomSeat.fromJson(entry.value);
            if (seat != null && seat.getIndex() == index && index < seats.size()) {
                seats.set(index, seat);
            }
        }
    }

    private static int seatIndex(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static VoiceRoomSeat copy(VoiceRoomSeat seat) {
        // A JSON round trip that gives an independent object; onSeatChanged also compares seats by
        // this same JSON string.
        return VoiceRoomSeat.fromJson(seat.toJsonString());
    }

    private static List<VoiceRoomSeat> copies(List<VoiceRoomSeat> list) {
        List<VoiceRoomSeat> result = new ArrayList<>(list.size());
        for (VoiceRoomSeat seat : list) {
            result.add(copy(seat));
        }
        return result;
    }

    VoiceRoomSeat seat(int index) {
        // Returns the live element, not a copy; AnchorImpl and AudienceImpl only read it and make
        // changes through writeSeat.
        return index >= 0 && index < SEAT_COUNT ? seats.get(index) : null;
    }

    List<VoiceRoomSeat> seatList() {
        return seats;
    }

    @Override
    public List<VoiceRoomSeat> getSeats() {
        return copies(seats);
    }

    @Override
    public Anchor getAnchor() {
        return anchor;
    }

    @Override
    public Audience getAudience() {
        return audience;
    }

    @Override
    public AudioPlay getAudioPlay() {
        return audioPlay;
    }

    /**
     * 把麦位写进队列，成功后立即按新麦位处理（队列通知随后到达时已无变化）
     */
    void writeSeat(final VoiceRoomSeat seat, final RequestCallback<Void> callback) {
        if (!entered) {
            // Fails with 1000 when not in a room.
            callback.onFailed(1000);
            return;
        }
        chatRoom().updateQueue(roomId(), String.valueOf(seat.getIndex()), seat.toJsonString()).setCallback(new RoomQuery.Forward<Void, Void>(callback) {
            @Override
            public void onSuccess(Void param) {
                // Applied at once with a copy, so the caller's object never becomes the list
                // element. The queue notification that follows compares equal and is dropped.
                onSeatChanged(copy(seat));
                callback.onSuccess(null);
            }
        });
    }

    /**
     * 新麦位到达：更新列表，得出自己的上麦、下麦、被屏蔽、解除屏蔽
     */
    private void onSeatChanged(VoiceRoomSeat seat) {
        VoiceRoomSeat old = seat(seat.getIndex());
        // Identical JSON means no change, which is the case for the echo of a local write.
        if (old == null || old.toJsonString().equals(seat.toJsonString())) {
            return;
        }
        seats.set(seat.getIndex(), seat);
        // Before the first fetch the list is only kept current, without callbacks or events.
        if (!seatsReady) {
            return;
        }
        if (callback != null) {
            callback.updateSeat(copy(seat));
        }
        // The own seat is recognised by being on and holding this account.
        boolean wasMine = old.isOn() && old.isSameAccount(user.account);
        boolean isMine = seat.isOn() && seat.isSameAccount(user.account);
        Audience.Callback audienceCallback = audience.callback();
        // Newly taking a seat gives onEnterSeat and an up event. Staying on while becoming muted
        // gives onSeatMuted, and being unmuted gives onEnterSeat again. Losing the seat clears
        // mySeat and localMute, then gives onLeaveSeat, onSeatClosed if the seat was closed, and a
        // down event.
        if (isMine) {
            audience.mySeat = seat;
            // mySeat is replaced before updateAudio, which reads its mute.
            updateAudio();
            if (!wasMine) {
                if (audienceCallback != null) {
                    audienceCallback.onEnterSeat(copy(seat), false);
                }
                // This client sends events only for its own seat, so each member announces its own
                // up and down.
                sendEvent(textBuilder == null ? null : textBuilder.seatEvent(copy(seat), true));
            } else if (!old.isMuted() && seat.isMuted()) {
                if (audienceCallback != null) {
                    audienceCallback.onSeatMuted();
                }
            } else if (old.isMuted() && !seat.isMuted()) {
                if (audienceCallback != null) {
                    audienceCallback.onEnterSeat(copy(seat), false);
                }
            }
        } else if (wasMine) {
            audience.mySeat = null;
            localMute = false;
            updateAudio();
            if (audienceCallback != null) {
                // The flag is true only for REASON_LEAVE, which separates a voluntary leave from a
                // kick.
                audienceCallback.onLeaveSeat(copy(old), seat.getReason() == VoiceRoomSeat.REASON_LEAVE);
                if (seat.getStatus() == VoiceRoomSeat.CLOSED) {
                    audienceCallback.onSeatClosed();
                }
            }
            sendEvent(textBuilder == null ? null : textBuilder.seatEvent(copy(old), false));
        }
    }

    /**
     * 主持人清掉离开房间的成员的麦位
     */
    private void freeSeatsOf(String account) {
        // Only the anchor client clears seats, so a single member writes for a departed user.
        if (!anchorMode) {
            return;
        }
        // Also drops the departed user's pending application.
        anchor.onCancelApply(account);
        for (VoiceRoomSeat seat : seats) {
            if (seat.isOn() && seat.isSameAccount(account)) {
                // Written without a local update; the change comes back through the queue
                // notification.
                chatRoom().updateQueue(roomId(), String.valueOf(seat.getIndex()), AudienceImpl.leftSeat(seat).toJsonString());
            }
        }
    }

    @Override
    public void sendDBTLong(long diamonds, boolean replace) {
        if (!audience.isOnSeat()) {
            return;
        }
        // Works on a copy of the own seat, so the list element changes only through writeSeat.
        // With a total of 100 and diamonds 20, replace gives 20 and adding gives 120.
        VoiceRoomSeat seat = copy(audience.mySeat);
        VoiceRoomUser seatUser = seat.getUser();
        seatUser.diamondNumberTotal = replace ? diamonds : seatUser.diamondNumberTotal + diamonds;
        writeSeat(seat, IGNORE);
    }

    // ------------------------------ 音频 ------------------------------

    private boolean canSpeak() {
        // Anchors always speak; others only while on a seat.
        return anchorMode || audience.isOnSeat();
    }

    /**
     * 按主持人身份与麦位状态开关本地音频
     */
    private void updateAudio() {
        if (!entered) {
            return;
        }
        // Capture is on when speaking is allowed. The stream is muted when speaking is not
        // allowed, when locally muted, or when a non-anchor's seat reports isMuted.
        boolean speak = canSpeak();
        NERtcEx.getInstance().enableLocalAudio(speak);
        boolean seatMuted = !anchorMode && audience.isOnSeat() && audience.mySeat.isMuted();
        NERtcEx.getInstance().muteLocalAudioStream(!speak || localMute || seatMuted);
    }

    @Override
    public boolean isLocalAudioMute() {
        return localMute;
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        // The local mute is mirrored into the own seat so other members see it.
        localMute = mute;
        updateAudio();
        if (audience.isOnSeat()) {
            VoiceRoomSeat seat = copy(audience.mySeat);
            int status = seat.getStatus();
            // ON and AUDIO_CLOSED become AUDIO_CLOSED when muting and ON when unmuting. The
            // anchor-muted statuses keep that mute, so AUDIO_MUTED becomes AUDIO_CLOSED_AND_MUTED
            // and back. The reason is reset to REASON_NONE.
            if (status == VoiceRoomSeat.ON || status == VoiceRoomSeat.AUDIO_CLOSED) {
                seat.setStatus(mute ? VoiceRoomSeat.AUDIO_CLOSED : VoiceRoomSeat.ON);
            } else {
                seat.setStatus(mute ? VoiceRoomSeat.AUDIO_CLOSED_AND_MUTED : VoiceRoomSeat.AUDIO_MUTED);
            }
            seat.setReason(VoiceRoomSeat.REASON_NONE);
            // Written only when the status actually changes; the return value is the new local
            // flag whether or not the write succeeds.
            if (seat.getStatus() != status) {
                writeSeat(seat, IGNORE);
            }
        }
        return localMute;
    }

    @Override
    public boolean isRoomAudioMute() {
        return roomMute;
    }

    @Override
    public boolean muteRoomAudio(boolean mute) {
        roomMute = mute;
        // Outside a room only the flag is stored, and onJoinChannel applies it.
        if (entered) {
            NERtcEx.getInstance().setPlayoutDeviceMute(mute);
        }
        return roomMute;
    }

    @Override
    public void stopLocalAudio() {
        if (entered) {
            // Only disables capture; the next updateAudio turns it on again if speaking is
            // allowed.
            NERtcEx.getInstance().enableLocalAudio(false);
        }
    }

    @Override
    public void enableEarback(boolean enable) {
        NERtcEx.getInstance().enableEarback(enable, 100);
    }

    private static long voiceUid(String account) {
        return accountMapper != null ? accountMapper.accountToVoiceUid(account) : 0;
    }

    private final NERtcCallbackEx rtcCallback = new NERtcCallbackEx() {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            // The join result goes through onJoinChannel, which checks entered.
            NERtcVoiceRoomImpl.this.onJoinChannel(result);
        }

        @Override
        public void onAudioMixingStateChanged(int reason) {
            // Mixing end or failure is passed on to the music player.
            audioPlay.onMixingStateChanged(reason);
        }
    };

    // ------------------------------ 成员 ------------------------------

    @Override
    public void fetchMember(String account, SuccessCallback<ChatRoomMember> callback) {
        new RoomQuery(roomId()).fetchMember(account, callback);
    }

    @Override
    public void kickMember(String roomId, String account, RequestCallback callback) {
        chatRoom().kickMember(roomId, account, null).setCallback(callback);
    }

    @Override
    public void markChatRoomBlackList(boolean add, String account, RequestCallback callback) {
        new RoomQuery(roomId()).markChatRoomBlackList(add, account, callback);
    }

    // ------------------------------ 消息 ------------------------------

    @Override
    public void sendTextMessage(String text, Map<String, Object> remoteExtension) {
        if (!entered) {
            // Ignored outside a room.
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId(), text);
        message.setRemoteExtension(remoteExtension);
        chatRoom().sendMessage(message, false);
    }

    @Override
    public void sendMsgAttachment(MsgAttachment attachment) {
        if (!entered) {
            return;
        }
        chatRoom().sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId(), attachment), false);
    }

    /**
     * 发事件消息，自己这里直接显示
     */
    private void sendEvent(String content) {
        // Empty content, including a null from a missing text builder, sends nothing.
        if (TextUtils.isEmpty(content) || !entered) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId(), content);
        Map<String, Object> ext = new HashMap<>();
        ext.put(KEY_EVENT, VALUE_EVENT);
        message.setRemoteExtension(ext);
        chatRoom().sendMessage(message, false);
        if (callback != null) {
            // The sender's own screen gets the event through the room callback here.
            callback.onVoiceRoomMessage(VoiceRoomMessage.createEventMessage(content));
        }
    }

    public static boolean isEventMessage(ChatRoomMessage message) {
        // Only text messages whose remote extension has type set to event count.
        if (message == null || message.getMsgType() != MsgTypeEnum.text) {
            return false;
        }
        Map<String, Object> ext = message.getRemoteExtension();
        return ext != null && VALUE_EVENT.equals(ext.get(KEY_EVENT));
    }

    /**
     * 给某个账号发本房间的麦位指令
     */
    void sendCommand(String account, int command, VoiceRoomSeat seat, RequestCallback<Void> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("command", command);
            json.put("roomId", roomId());
            if (seat != null) {
                // The seat is nested as a JSON string, which onCommand reads back with optString.
                json.put("data", seat.toJsonString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        // The receiver compares this sender account with the applying seat's account.
        notification.setFromAccount(user.account);
        notification.setContent(json.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(callback);
    }

    /**
     * Both observers are registered and removed together.
     */
    private void observe(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // Messages for another room, or arriving after leaving, are skipped.
                if (!entered || !TextUtils.equals(message.getSessionId(), roomId())) {
                    continue;
                }
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    onNotification(message);
                } else if (message.getMsgType() == MsgTypeEnum.text) {
                    onTextMessage(message);
                } else if (message.getMsgType() == MsgTypeEnum.custom) {
                    onCustomMessage(message.getAttachment());
                }
            }
        }
    };

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            if (entered) {
                onCommand(notification);
            }
        }
    };

    private void onCommand(CustomNotification notification) {
        JSONObject json = JsonUtil.parse(notification.getContent());
        // Without a room callback, even apply and invite commands are dropped.
        if (json == null || callback == null) {
            return;
        }
        String from = notification.getFromAccount();
        int command = json.optInt("command");
        if (command == COMMAND_START_ORDER) {
            callback.startOrderMessage(from);
            return;
        }
        if (command == COMMAND_ORDER_PLAY) {
            callback.orderPlayMsg(notification.getContent(), from);
            return;
        }
        if (!TextUtils.equals(json.optString("roomId"), roomId())) {
            return;
        }
        VoiceRoomSeat seat = VoiceRoomSeat.fromJson(json.optString("data"));
        // An application is accepted only in anchor mode and only when the seat's account equals
        // the sender, so each listed entry belongs to its sender.
        if (command == COMMAND_APPLY && anchorMode && seat != null && seat.isSameAccount(from)) {
            anchor.onApply(seat);
        } else if (command == COMMAND_CANCEL_APPLY && anchorMode) {
            // Cancel needs no seat data, because the sender's account identifies the entry.
            anchor.onCancelApply(from);
        } else if (command == COMMAND_INVITE && seat != null && audience.callback() != null) {
            audience.callback().oninviteseat(seat);
        }
    }

    private void onNotification(ChatRoomMessage message) {
        if (message.getAttachment() instanceof ChatRoomQueueChangeAttachment) {
            onQueueChange((ChatRoomQueueChangeAttachment) message.getAttachment());
            return;
        }
        if (!(message.getAttachment() instanceof ChatRoomNotificationAttachment)) {
            return;
        }
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        List<String> targets = attachment.getTargets();
        List<String> nicks = attachment.getTargetNicks();
        // Whether this user is among the notification's targets.
        boolean toMe = targets != null && targets.contains(user.account);
        Audience.Callback audienceCallback = audience.callback();
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
            case ChatRoomMemberExit:
                boolean in = attachment.getType() == NotificationType.ChatRoomMemberIn;
                for (int i = 0; targets != null && i < targets.size(); i++) {
                    // Targets and nicks are parallel lists, and a missing nick falls back to the
                    // account.
                    onMember(in, targets.get(i), nicks != null && i < nicks.size() ? nicks.get(i) : targets.get(i), attachment.getExtension());
                }
                break;
            case ChatRoomMemberKicked:
            case ChatRoomMemberBlackAdd:
                boolean kicked = attachment.getType() == NotificationType.ChatRoomMemberKicked;
                if (toMe) {
                    if (callback != null) {
                        // 2 is passed for a kick and 3 for a blacklisting, while onCustomMessage
                        // passes 1 for CloseRoomAttach.
                        callback.onRoomDismiss(kicked ? 2 : 3);
                    }
                    break;
                }
                for (int i = 0; targets != null && i < targets.size(); i++) {
                    // For other members a kick counts as leaving (count, message and freed seat),
                    // while blacklisting only frees seats.
                    if (kicked) {
                        onMember(false, targets.get(i), nicks != null && i < nicks.size() ? nicks.get(i) : targets.get(i), null);
                    } else {
                        freeSeatsOf(targets.get(i));
                    }
                }
                break;
            case ChatRoomMemberMuteAdd:
            case ChatRoomMemberMuteRemove:
                if (toMe && audienceCallback != null) {
                    audienceCallback.onTextMuted(attachment.getType() == NotificationType.ChatRoomMemberMuteAdd);
                }
                break;
            case ChatRoomRoomMuted:
            case ChatRoomRoomDeMuted:
                // A room-wide mute matters only to guests.
                if (guest && audienceCallback != null) {
                    audienceCallback.onTextMuted(attachment.getType() == NotificationType.ChatRoomRoomMuted);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 成员进出：人数、公屏消息；离开的成员由主持人清掉其麦位
     */
    private void onMember(boolean in, String account, String nick, Map<String, Object> ext) {
        if (in) {
            // On exit the passed extension is replaced by the one stored at entry, which is null
            // for members who came in before this client.
            memberExtensions.put(account, ext);
        } else {
            ext = memberExtensions.remove(account);
            freeSeatsOf(account);
        }
        if (!TextUtils.equals(account, user.account)) {
            // This user's own entry is already in the entry count, and the count never drops below
            // 0.
            onlineCount = Math.max(0, onlineCount + (in ? 1 : -1));
        }
        if (callback == null) {
            return;
        }
        callback.onOnlineUserCount(onlineCount);
        String content = textBuilder == null ? null : textBuilder.roomEvent(nick, in);
        VoiceRoomMessage msg = VoiceRoomMessage.createMemberMessage(in, nick, content);
        msg.accid = account;
        fillSender(msg, ext);
        if (TextUtils.isEmpty(msg.userId)) {
            // If the extension had no userId, it is taken from a seat the account holds. On exit
            // the seat still holds the user, because freeSeatsOf only sent the write.
            for (VoiceRoomSeat seat : seats) {
                if (seat.isSameAccount(account)) {
                    msg.userId = seat.getUserid();
                }
            }
        }
        callback.onVoiceRoomMessage(msg);
    }

    private void onQueueChange(ChatRoomQueueChangeAttachment change) {
        if (change.getChatRoomQueueChangeType() == ChatRoomQueueChangeType.DROP) {
            // Dropping the whole queue resets every seat to default through onSeatChanged, so
            // losing the own seat is still detected.
            for (int i = 0; i < SEAT_COUNT; i++) {
                onSeatChanged(new VoiceRoomSeat(i));
            }
            return;
        }
        String key = change.getKey();
        boolean offer = change.getChatRoomQueueChangeType() == ChatRoomQueueChangeType.OFFER;
        if (KEY_ANCHOR.equals(key)) {
            // Only a new anchor entry is handled; its removal is ignored.
            if (offer) {
                onAnchorChanged(parseUser(change.getContent()));
            }
            return;
        }
        int index = seatIndex(key);
        if (index < 0 || index >= SEAT_COUNT) {
            return;
        }
        // Any change other than an offer clears that seat to default; unparsable JSON or an index
        // mismatch is ignored.
        VoiceRoomSeat seat = offer ? VoiceRoomSeat.fromJson(change.getContent()) : new VoiceRoomSeat(index);
        if (seat != null && seat.getIndex() == index) {
            onSeatChanged(seat);
        }
    }

    private static VoiceRoomUser parseUser(String json) {
        try {
            // Returns null on bad JSON, and callers ignore a null user.
            return GsonUtils.fromJson(json, VoiceRoomUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onTextMessage(ChatRoomMessage message) {
        if (callback == null) {
            return;
        }
        ChatRoomMessageExtension ext = message.getChatRoomMessageExtension();
        VoiceRoomMessage msg;
        if (isEventMessage(message)) {
            msg = VoiceRoomMessage.createEventMessage(message.getContent());
        } else {
            msg = VoiceRoomMessage.createTextMessage(ext != null ? ext.getSenderNick() : null, message.getContent());
        }
        msg.accid = message.getFromAccount();
        if (ext != null) {
            msg.avatar = ext.getSenderAvatar();
            fillSender(msg, ext.getSenderExtension());
        }
        Map<String, Object> remote = message.getRemoteExtension();
        if (remote != null) {
            // toInt accepts integral or decimal text, so 1 and 1.0 both give 1; anything else
            // gives 0.
            msg.isguest = toInt(remote.get(RoomConstants.ROOM_ISGUEST));
            msg.isHOST = toStr(remote.get(RoomConstants.ROOM_ISHOST));
            msg.room_message_type = toStr(remote.get(RoomConstants.ROOM_MESSAGE_TYPE));
            msg.receiveAccid = toStr(remote.get(RoomConstants.ROOM_MESSAGE_RECEIVEACCID));
            msg.receiveName = toStr(remote.get(RoomConstants.ROOM_MESSAGE_RECEIVENAME));
            msg.size = toStr(remote.get(RoomConstants.ROOM_MESSAGE_LUCKYSIZE));
        }
        callback.onVoiceRoomMessage(msg);
    }

    /**
     * 发送者在聊天室里的扩展信息（等级、装扮）
     */
    private static void fillSender(VoiceRoomMessage msg, Map<String, Object> ext) {
        if (ext == null) {
            return;
        }
        // accid is overwritten only when the extension has it, and avatar only while still empty.
        // The other fields are always overwritten, with null when absent.
        if (ext.get(RoomConstants.EXTENSION_ACCID) != null) {
            msg.accid = toStr(ext.get(RoomConstants.EXTENSION_ACCID));
        }
        if (TextUtils.isEmpty(msg.avatar)) {
            msg.avatar = toStr(ext.get(RoomConstants.EXTENSION_HEADIMAGE));
        }
        msg.userId = toStr(ext.get(RoomConstants.EXTENSION_USERID));
        msg.userLevel = toStr(ext.get(RoomConstants.EXTENSION_USERLEVEL));
        msg.entrySE = toStr(ext.get(RoomConstants.EXTENSION_ENTRYSE));
        msg.wheatFrame = toStr(ext.get(RoomConstants.EXTENSION_WHEATFRAME));
        msg.soundMovement = toStr(ext.get(RoomConstants.EXTENSION_SOUNDMOVEMENT));
        msg.chatBubble = toStr(ext.get(RoomConstants.EXTENSION_CHATBUBBLE));
        msg.fontColor = toStr(ext.get(RoomConstants.EXTENSION_FONTCOLOR));
        msg.nicknameColor = toStr(ext.get(RoomConstants.EXTENSION_NICKNAMECOLOR));
        msg.animation = toStr(ext.get(RoomConstants.EXTENSION_ANIMATION));
        msg.medal = toStr(ext.get(RoomConstants.EXTENSION_MEDAL));
    }

    private static String toStr(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private static int toInt(Object o) {
        try {
            return o == null ? 0 : (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onCustomMessage(MsgAttachment attachment) {
        // Attachments are matched by class in order, the first match wins, and unknown classes are
        // ignored.
        if (callback == null || !(attachment instanceof CustomAttachment)) {
            return;
        }
        if (attachment instanceof GiveGitfMsg) {
            callback.onGiveGitfMsg((GiveGitfMsg) attachment);
        } else if (attachment instanceof RoomMssage) {
            RoomMssage msg = (RoomMssage) attachment;
            // RoomMssage variants are told apart by getCustomType; start place and end place both
            // refresh orders.
            int type = msg.getCustomType();
            if (type == RoomMssage.ROOMMESSAGE_CLEAR) {
                callback.onClearRoom();
            } else if (type == RoomMssage.ROOMINFOREFRESH) {
                callback.onRoomInfoRefresh();
            } else if (type == RoomMssage.ROOM_INDEX_RQULIST0) {
                callback.roomIndexRqulist0(msg.getPositionWait());
            } else if (type == RoomMssage.ROOM_INDEX_RQULIST1) {
                callback.roomIndexRqulist1(msg.getPositionWait());
            } else if (type == RoomMssage.ROOM_START_PLACE || type == RoomMssage.ROOM_END_PLACE) {
                callback.onOrderRefresh();
            } else if (type == RoomMssage.ROOM_FUD_MES) {
                callback.onFudaiRefresh();
            }
        } else if (attachment instanceof RoomOrderMssage) {
            callback.onOrderRefresh();
        } else if (attachment instanceof RoomUpgradeMssage) {
            callback.onRoomUpgradeMssage((RoomUpgradeMssage) attachment);
        } else if (attachment instanceof TransferOrderMssage) {
            callback.onTransferOrderMssage((TransferOrderMssage) attachment);
        } else if (attachment instanceof RoomHeatMssage) {
            callback.onRoomUpgradeHeat(((RoomHeatMssage) attachment).getHeadNum());
        } else if (attachment instanceof RoomPlayMssage) {
            callback.onRoomPlayMssage((RoomPlayMssage) attachment);
        } else if (attachment instanceof TreasureChestMsg) {
            callback.onTreasureChestMsg((TreasureChestMsg) attachment);
        } else if (attachment instanceof CloseRoomAttach) {
            callback.onRoomDismiss(1);
        } else if (attachment instanceof MusicControl) {
            // The control's own type is passed on as the new music state.
            callback.onMusicStateChange(((MusicControl) attachment).getCustomType());
        }
    }
}
