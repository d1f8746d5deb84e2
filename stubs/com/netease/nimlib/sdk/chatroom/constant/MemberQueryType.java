/* Stand-in for the NetEase IM SDK (not served): which members fetchRoomMembers lists. */
package com.netease.nimlib.sdk.chatroom.constant;

/**
 * NORMAL: fixed members (creator, managers, normal, muted/blacklisted) by update time, newest first;
 * ONLINE_NORMAL: the online ones of those; GUEST_DESC / GUEST_ASC: online guests by enter time, newest / oldest first.
 */
public enum MemberQueryType {
    NORMAL, ONLINE_NORMAL, GUEST_DESC, GUEST_ASC
}
