/*
 * Abstract facade for a voice room. sharedInstance and the static setters all hand off to
 * NERtcVoiceRoomImpl. init takes the app key and the RoomCallback that receives room events,
 * initRoom takes the room and the local user, and enterRoom and leaveRoom join and quit. Seat and
 * music work goes through the Anchor, Audience and AudioPlay objects it returns.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import android.content.Context;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.impl.NERtcVoiceRoomImpl;
import com.netease.yunxin.nertc.nertcvoiceroom.util.SuccessCallback;

import java.util.List;
import java.util.Map;

/**
 * 语聊房：聊天室（消息、成员、麦位队列）加音频频道
 */
public abstract class NERtcVoiceRoom {

    /**
     * 云信账号到音频 uid 的映射
     */
    public interface AccountMapper {
        /**
         * Lets the app choose the numeric uid the audio channel uses for each chat account; it is
         * registered through setAccountMapper.
         */
        long accountToVoiceUid(String account);
    }

    /**
     * Delegates to NERtcVoiceRoomImpl.sharedInstance, so that method decides which object is
     * returned and whether it is shared.
     */
    public static NERtcVoiceRoom sharedInstance(Context context) {
        return NERtcVoiceRoomImpl.sharedInstance(context);
    }

    /**
     * This setter and the next are static and go to the implementation class, not to any one room
     * object.
     */
    public static void setAccountMapper(AccountMapper mapper) {
        NERtcVoiceRoomImpl.setAccountMapper(mapper);
    }

    public static void setMessageTextBuilder(VoiceRoomMessage.MessageTextBuilder builder) {
        NERtcVoiceRoomImpl.setMessageTextBuilder(builder);
    }

    public abstract void init(String appKey, NERtcVoiceRoomDef.RoomCallback callback);

    public abstract void initRoom(VoiceRoomInfo voiceRoomInfo, VoiceRoomUser user);

    public abstract void setRoomToken(String token);

    /**
     * 自己在聊天室里的扩展信息（等级、装扮等）
     */
    public abstract void setExtension(Map<String, Object> extension);

    public abstract void setZcuser(VoiceRoomUser user);

    public abstract VoiceRoomUser getZcuser();

    /**
     * 进入房间；已在房间内时 anchor 为 true 表示自己接任主持人
     */
    public abstract void enterRoom(boolean anchor);

    public abstract void leaveRoom();

    public abstract void setLeaveChanneListener(NERtcVoiceRoomImpl.LeaveChanneListener listener);

    public abstract void setAnchorMode(boolean anchor);

    public abstract List<VoiceRoomSeat> getSeats();

    public abstract Anchor getAnchor();

    public abstract Audience getAudience();

    public abstract AudioPlay getAudioPlay();

    /**
     * Two separate switches: local mute covers your own microphone, while room mute covers what
     * you hear from everyone else.
     */
    public abstract boolean isLocalAudioMute();

    /**
     * @return 操作后的静音状态
     */
    public abstract boolean muteLocalAudio(boolean mute);

    public abstract boolean isRoomAudioMute();

    /**
     * 静音房间内所有人的声音
     *
     * @return 操作后的静音状态
     */
    public abstract boolean muteRoomAudio(boolean mute);

    public abstract void stopLocalAudio();

    public abstract void enableEarback(boolean enable);

    public abstract void fetchMember(String account, SuccessCallback<ChatRoomMember> callback);

    /**
     * The callback is a raw RequestCallback, so the caller gets no typed result.
     */
    public abstract void kickMember(String roomId, String account, RequestCallback callback);

    public abstract void markChatRoomBlackList(boolean add, String account, RequestCallback callback);

    public abstract void sendTextMessage(String text, Map<String, Object> remoteExtension);

    public abstract void sendMsgAttachment(MsgAttachment attachment);

    /**
     * 更新自己麦位上的钻石数，replace 为 false 时累加
     */
    public abstract void sendDBTLong(long diamonds, boolean replace);

    /**
     * 主持人公布自己收到的钻石数
     */
    public abstract void sendRoomStatistics(int diamonds);
}
