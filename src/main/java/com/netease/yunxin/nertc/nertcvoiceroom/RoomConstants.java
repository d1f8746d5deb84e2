/*
 * Defines fixed string values naming chat room message fields, room attributes and per-user
 * extension attributes, grouped as the existing comments mark them. Each member is a public static
 * final String constant, so the class holds no state and needs no call order.
 */
package com.netease.yunxin.nertc.nertcvoiceroom;

/**
 * 应用常量定义
 */
public class RoomConstants {
    /**
     * Values are case-sensitive and their casing varies, for example "isHOST" here but "isguest"
     * below, so callers should use the constant rather than retype the literal.
     */
    public static final String ROOM_ISHOST = "isHOST";//是否房主

    public static final String ROOM_MESSAGE_TYPE = "rm_msg_type";//聊天室消息种类

    public static final String ROOM_MESSAGE_RECEIVENAME = "receiveName";//接收聊天室消息名字
    public static final String ROOM_MESSAGE_RECEIVEACCID = "receiveAccid";//接收聊天室消息accid

    public static final String ROOM_MESSAGE_LUCKYSIZE = "luckysize";//获取聊天室礼物幸运礼物倍率

    //聊天室属性
    public final static String ROOM_ANCHORATTNUM = "anchorAttNum"; // 房间内主播关注数量
    public final static String ROOM_DIAMONDNUMBERTOTAL = "dbt"; // 房间内钻石总数量
    public final static String ROOM_ISGUEST = "isguest";//是来宾

    //聊天室个人信息属性
    public final static String EXTENSION_NICK = "nick";
    public final static String EXTENSION_ACCID = "accid";
    public final static String EXTENSION_USERID = "userId";
    public final static String EXTENSION_USERLEVEL = "userLevel";
    public final static String EXTENSION_HEADIMAGE = "headImage";
    public final static String EXTENSION_NICKNAMECOLOR = "NicknameColor";
    public final static String EXTENSION_DEVICE = "device";
    public final static String EXTENSION_FONTCOLOR = "FontColor";
    public final static String EXTENSION_ENTRYSE = "EntrySE";
    public final static String EXTENSION_ANIMATION = "Animation";
    public final static String EXTENSION_MEDAL = "Medal";
    public final static String EXTENSION_CHATBUBBLE = "ChatBubble";
    public final static String EXTENSION_SOUNDMOVEMENT = "SoundMovement";
    public final static String EXTENSION_WHEATFRAME = "WheatFrame";
}
