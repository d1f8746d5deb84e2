/* Stand-in for the NetEase IM SDK (not served): a chat room's state. */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomInfo {
    private final String roomId;
    private final String name;
    private final String creator;
    private final int onlineUserCount;
    private final boolean mute;

    public ChatRoomInfo(String roomId, String name, String creator, int onlineUserCount, boolean mute) {
        this.roomId = roomId;
        this.name = name;
        this.creator = creator;
        this.onlineUserCount = onlineUserCount;
        this.mute = mute;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    /** Whole room muted: only the creator and managers may send. */
    public boolean isMute() {
        return mute;
    }
}
