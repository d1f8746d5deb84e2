/* Stand-in for the NetEase IM SDK (not served): a chat-room message; getSessionId() is the room id. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    /** The sender's nick, avatar and member extension at sending time. */
    ChatRoomMessageExtension getChatRoomMessageExtension();
}
