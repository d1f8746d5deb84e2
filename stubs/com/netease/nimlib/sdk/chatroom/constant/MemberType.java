/* Stand-in for the NetEase IM SDK (not served): a chat-room member's role. LIMITED: a guest that is muted or blacklisted (kept as a fixed member). */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    CREATOR, ADMIN, NORMAL, GUEST, LIMITED
}
