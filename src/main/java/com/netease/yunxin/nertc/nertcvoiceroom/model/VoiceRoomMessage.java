/*
 * One line on the room's public screen. New instances come from the three factory methods, which
 * set type, nick and content. Callers fill in the other public fields, for sender identity and for
 * decoration such as bubble, colours and medal, after creation. MessageTextBuilder supplies the
 * wording for event lines.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

/**
 * 房间公屏消息：文本、事件（麦位/音乐）、成员进出
 */
public class VoiceRoomMessage {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_EVENT = 2;
    public static final int TYPE_MEMBER_IN = 22;//进房间
    public static final int TYPE_MEMBER_OUT = 23;//离开房间

    public int type;
    public String content;
    public String nick;
    public String accid;
    public String userId;
    public String avatar;
    public String userLevel;

    public String entrySE;
    public String wheatFrame;
    public String soundMovement;
    public String chatBubble;
    public String fontColor;
    public String nicknameColor;
    public String animation;
    public String medal;

    /**
     * Stays 0 unless a caller sets it; the other extra fields start null.
     */
    public int isguest = 0;
    public String isHOST;
    public String room_message_type;
    public String receiveAccid;
    public String receiveName;
    public String size;

    /**
     * Private, so a new message's type is always one of the TYPE_ constants picked by a factory.
     */
    private VoiceRoomMessage(int type, String nick, String content) {
        this.type = type;
        this.nick = nick;
        this.content = content;
    }

    public static VoiceRoomMessage createTextMessage(String nick, String content) {
        return new VoiceRoomMessage(TYPE_TEXT, nick, content);
    }

    public static VoiceRoomMessage createEventMessage(String content) {
        // Event lines have no nick.
        return new VoiceRoomMessage(TYPE_EVENT, null, content);
    }

    public static VoiceRoomMessage createMemberMessage(boolean enter, String nick, String content) {
        // enter true gives TYPE_MEMBER_IN (22), and false gives TYPE_MEMBER_OUT (23).
        return new VoiceRoomMessage(enter ? TYPE_MEMBER_IN : TYPE_MEMBER_OUT, nick, content);
    }

    @Override
    public String toString() {
        // Prints only type, nick and content; the decoration fields are left out.
        return "VoiceRoomMessage{type=" + type + ", nick='" + nick + "', content='" + content + "'}";
    }

    /**
     * 事件消息的文案
     */
    public interface MessageTextBuilder {
        String roomEvent(String nick, boolean enter);

        String seatEvent(VoiceRoomSeat seat, boolean enter);

        String musicEvent(String nick, boolean isPause);
    }
}
