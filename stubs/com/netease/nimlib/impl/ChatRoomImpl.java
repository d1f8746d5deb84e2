/* Stand-in for the NetEase IM SDK (not served): ChatRoomService and its observer: the signed-in account acting on a Room. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChatRoomImpl implements ChatRoomService, ChatRoomServiceObserver {
    private static String me() {
        return NimServer.account;
    }

    @Override
    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        if (me() == null) {
            return NimFuture.fail(1000);
        }
        Room room = NimServer.room(data.getRoomId());
        int code = room.enter(me(), data.getNick(), data.getAvatar(), data.getExtension(), data.getNotifyExtension());
        return code == 200 ? NimFuture.ok(new EnterChatRoomResultData(room.id, room.info(), room.member(me())))
                : NimFuture.<EnterChatRoomResultData>fail(code);
    }

    @Override
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        // retryCount is ignored here and only one enter is tried, unlike the NetEase IM SDK, which
        // retries entering up to that many times.
        return enterChatRoom(data);
    }

    @Override
    public void exitChatRoom(String roomId) {
        if (me() != null) {
            NimServer.room(roomId).exit(me());
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        int code = NimServer.room(message.getSessionId()).send(me(), message);
        if (code != 200) {
            ((ChatRoomMessageImpl) message).status = MsgStatusEnum.fail;
        }
        return NimFuture.of(code);
    }

    @Override
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit, QueryDirectionEnum direction, MsgTypeEnum[] types) {
        return NimFuture.ok(NimServer.room(roomId).history(startTime, limit, direction, types));
    }

    @Override
    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        return NimFuture.ok(NimServer.room(roomId).info());
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        return NimFuture.ok(NimServer.room(roomId).members(type, time, limit));
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> out = new ArrayList<>();
        for (String account : accounts) {
            ChatRoomMember m = NimServer.room(roomId).member(account);
            if (m != null) {
                out.add(m);
            }
        }
        return NimFuture.ok(out);
    }

    @Override
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        return NimFuture.of(NimServer.room(roomId).kick(me(), account, notifyExtension));
    }

    @Override
    public InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option) {
        return marked(option, NimServer.room(option.getRoomId()).markBlackList(me(), option.getAccount(), isAdd));
    }

    @Override
    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        return marked(option, NimServer.room(option.getRoomId()).markMuted(me(), option.getAccount(), isAdd));
    }

    @Override
    public InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option) {
        return marked(option, NimServer.room(option.getRoomId()).markManager(me(), option.getAccount(), isAdd));
    }

    /** The target's record after the mark (null when a cleared guest has left). */
    private static InvocationFuture<ChatRoomMember> marked(MemberOption option, int code) {
        return code == 200 ? NimFuture.ok(NimServer.room(option.getRoomId()).member(option.getAccount()))
                : NimFuture.<ChatRoomMember>fail(code);
    }

    @Override
    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        return NimFuture.of(NimServer.room(roomId).offer(me(), key, value));
    }

    @Override
    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        return NimFuture.ok(NimServer.room(roomId).queue());
    }

    @Override
    public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        Entry<String, String> entry = NimServer.room(roomId).poll(me(), key);
        return entry != null ? NimFuture.ok(entry) : NimFuture.<Entry<String, String>>fail(404);
    }

    @Override
    public InvocationFuture<Void> dropQueue(String roomId) {
        return NimFuture.of(NimServer.room(roomId).drop(me()));
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimServer.observe("chatroom", observer, register);
    }
}
