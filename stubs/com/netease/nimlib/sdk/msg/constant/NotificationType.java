/* Stand-in for the NetEase IM SDK (not served): kinds of chat-room notification messages. */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberKicked,
    ChatRoomMemberBlackAdd, ChatRoomMemberBlackRemove, ChatRoomMemberMuteAdd, ChatRoomMemberMuteRemove,
    ChatRoomManagerAdd, ChatRoomManagerRemove, ChatRoomRoomMuted, ChatRoomRoomDeMuted, ChatRoomQueueChange
}
