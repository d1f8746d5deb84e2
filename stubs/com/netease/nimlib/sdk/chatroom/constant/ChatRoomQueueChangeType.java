/* Stand-in for the NetEase IM SDK (not served): what changed in a chat-room queue. */
package com.netease.nimlib.sdk.chatroom.constant;

public enum ChatRoomQueueChangeType {
    OFFER, POLL, DROP
}
