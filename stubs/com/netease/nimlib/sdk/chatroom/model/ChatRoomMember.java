/* Stand-in for the NetEase IM SDK (not served): a member of a chat room. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.util.Map;

/**
 * The real class also carries temporary-mute and validity state, which this stub does not have.
 */
public class ChatRoomMember {
    private String roomId;
    private String account;
    private String nick;
    private String avatar;
    private Map<String, Object> extension;
    private MemberType memberType = MemberType.GUEST;
    private long enterTime;
    private long updateTime;
    private boolean inBlackList;
    private boolean muted;
    private boolean online;

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    /** The extension given on entering (EnterChatRoomData.setExtension). */
    public Map<String, Object> getExtension() { return extension; }
    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    public MemberType getMemberType() { return memberType; }
    public void setMemberType(MemberType memberType) { this.memberType = memberType; }
    public long getEnterTime() { return enterTime; }
    public void setEnterTime(long enterTime) { this.enterTime = enterTime; }
    /** When the member's role or marks last changed. */
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public boolean isInBlackList() { return inBlackList; }
    public void setInBlackList(boolean inBlackList) { this.inBlackList = inBlackList; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
}
