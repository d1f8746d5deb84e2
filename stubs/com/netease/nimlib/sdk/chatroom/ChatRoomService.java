/* Stand-in for the NetEase IM SDK (not served): chat rooms as the signed-in account sees them. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

/**
 * The signed-in account acting on chat rooms (state in com.netease.nimlib.impl.Room). Refusals come back through
 * onFailed: 403 not allowed, 404 no such member/element, 1000 signed out or not in the room, 13003 blacklisted,
 * 13004 muted, 13006 room muted.
 */
public interface ChatRoomService {
    /** Enters as a guest, or as creator when the room is new or was created for this account. */
    InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

    InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    /** Stores the message in the room's history; the other members get it, the sender does not. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** From startTime (0: now) towards older (newest first) or newer (oldest first) messages; types null: all. */
    InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit, QueryDirectionEnum direction, MsgTypeEnum[] types);

    InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId);

    /** time: the update/enter time of the last member of the previous page, 0 for the first page. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

    InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts);

    /** Creator or managers only; the kicked member leaves the room. */
    InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension);

    /** Creator or managers only; a blacklisted member leaves the room and cannot enter again. */
    InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option);

    InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option);

    /** Creator only. */
    InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option);

    /** Adds the element at the end of the queue, or replaces the value of an existing key in place. */
    InvocationFuture<Void> updateQueue(String roomId, String key, String value);

    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);

    /** Removes and returns the element with this key (null: the first one). */
    InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key);

    InvocationFuture<Void> dropQueue(String roomId);
}
