/*
 * Immutable value holder for a room: four strings set once in the constructor and read back
 * through getters. It is Serializable, so it can be put into an Intent or Bundle.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import java.io.Serializable;

/**
 * 房间信息：聊天室 id（也是音频频道名）、创建者账号、房间名、封面
 */
public class VoiceRoomInfo implements Serializable {
    private final String roomId;
    private final String creatorAccount;
    private final String name;
    private final String thumbnail;

    /**
     * Any argument may be null; nothing is checked.
     */
    public VoiceRoomInfo(String roomId, String creatorAccount, String name, String thumbnail) {
        this.roomId = roomId;
        this.creatorAccount = creatorAccount;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCreatorAccount() {
        return creatorAccount;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
