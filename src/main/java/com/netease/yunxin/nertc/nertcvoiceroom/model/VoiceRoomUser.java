/*
 * Mutable record of a user held in public fields. The constructor sets identity and level,
 * diamondNumberTotal starts at 0, and the five decoration strings start empty rather than null.
 * Gson writes it as part of a VoiceRoomSeat, so these field names also appear in the seat JSON.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import java.io.Serializable;

/**
 * 房间内的用户（主持人或麦上用户）
 */
public class VoiceRoomUser implements Serializable {
    public String account;//云信账号
    public String userid;//用户ID
    public String nick;
    public String avatar;
    public int userLevel;
    public long diamondNumberTotal;//收到的钻石总数
    public String entrySE = "";
    public String wheatFrame = "";
    public String soundMovement = "";
    public String chatBubble = "";
    public String fontColor = "";

    public VoiceRoomUser(String account, String userid, String nick, String avatar, int userLevel) {
        this.account = account;
        this.userid = userid;
        this.nick = nick;
        this.avatar = avatar;
        this.userLevel = userLevel;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    @Override
    public String toString() {
        // Shows only account, userid and nick.
        return "VoiceRoomUser{account='" + account + "', userid='" + userid + "', nick='" + nick + "'}";
    }
}
