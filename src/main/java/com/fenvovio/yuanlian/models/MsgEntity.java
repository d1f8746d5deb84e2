/*
 * Message record whose fields are all public and mutable and are read and written directly. It
 * carries sender details, display-styling strings and an optional treasure-chest message and seat
 * object from the voice-room library.
 */
package com.fenvovio.yuanlian.models;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;

/**
 * 消息通知实体
 */
public class MsgEntity {

    public int type;
    public int stute = 0;

    public String accid;
    public String userName;
    public String userId;
    public String headurl;
    public String number;
    public String content;
    public String level;
    public String wheatFrame;
    public String animation;
    public String fontColor;
    public String nicknameColor;
    public String chatBubble;
    public String entrySE; // 进房间的音效
    public String soundMovement; // 进房间动效
    public String medal;

    public int isguest = 0;

    public int isMessageCurrent = 0; // 当前消息（包括礼物）是否是当前用户接收，1为自己接收，0为其他

    public String rewardName; // 打赏礼物名字

    public TreasureChestMsg treasureChestMsg; // 宝箱消息

    public VoiceRoomSeat invitedIndex; // 被邀请即将上麦的用户

    /**
     * These four fields default to empty strings, so equals can be called on them without a null
     * check until someone sets them to null. The other String fields start as null.
     */
    public String receiveAccid = "";
    public String receiveName = "";
    public String isHOST = "";
    public String room_message_type = "";// 房间内公聊消息类型
}
