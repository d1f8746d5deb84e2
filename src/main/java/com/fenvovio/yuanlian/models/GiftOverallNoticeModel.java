/*
 * Holds one notice about a gift passing from a giving user to an accepting user in a room, as
 * twelve Strings and one int. Each user has a UID, a name and a head image URL. The gift has an
 * id, name, icon and count, and the room has an id and name. Fields are set and read only through
 * accessors without checks, and toString renders all thirteen in declaration order.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 全体礼物通知
 * </pre>
 */

public class GiftOverallNoticeModel implements Serializable {

    private String GiveUserUID;
    private String GiveUserName;
    private String GiveUserHeadUrl;
    private String RoomId;
    private String RoomName;
    /**
     * Duration is a String with no unit or format enforced here. A caller that needs a number must
     * parse it and handle null.
     */
    private String Duration;
    private String GiftName;
    private String GiftId;
    private String GiftIcon;
    /**
     * Number is an int here, unlike the String count in GetGiftModel. Moving a count between the
     * two needs Integer.parseInt or String.valueOf.
     */
    private int Number;
    private String AcceptUserUID;
    private String AcceptUserName;
    private String AcceptUserHeadUrl;

    public String getGiveUserUID() {
        return GiveUserUID;
    }

    public void setGiveUserUID(String giveUserUID) {
        GiveUserUID = giveUserUID;
    }

    public String getGiveUserName() {
        return GiveUserName;
    }

    public void setGiveUserName(String giveUserName) {
        GiveUserName = giveUserName;
    }

    public String getGiveUserHeadUrl() {
        return GiveUserHeadUrl;
    }

    public void setGiveUserHeadUrl(String giveUserHeadUrl) {
        GiveUserHeadUrl = giveUserHeadUrl;
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getGiftId() {
        return GiftId;
    }

    public void setGiftId(String giftId) {
        GiftId = giftId;
    }

    public String getGiftIcon() {
        return GiftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        GiftIcon = giftIcon;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getAcceptUserUID() {
        return AcceptUserUID;
    }

    public void setAcceptUserUID(String acceptUserUID) {
        AcceptUserUID = acceptUserUID;
    }

    public String getAcceptUserName() {
        return AcceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        AcceptUserName = acceptUserName;
    }

    public String getAcceptUserHeadUrl() {
        return AcceptUserHeadUrl;
    }

    public void setAcceptUserHeadUrl(String acceptUserHeadUrl) {
        AcceptUserHeadUrl = acceptUserHeadUrl;
    }

    @Override
    public String toString() {
        // Number is the only field printed without quotes. A count of 3 shows as Number=3, while a
        // missing RoomId shows as RoomId='null'.
        return "GiftOverallNoticeModel{" +
                "GiveUserUID='" + GiveUserUID + '\'' +
                ", GiveUserName='" + GiveUserName + '\'' +
                ", GiveUserHeadUrl='" + GiveUserHeadUrl + '\'' +
                ", RoomId='" + RoomId + '\'' +
                ", RoomName='" + RoomName + '\'' +
                ", Duration='" + Duration + '\'' +
                ", GiftName='" + GiftName + '\'' +
                ", GiftId='" + GiftId + '\'' +
                ", GiftIcon='" + GiftIcon + '\'' +
                ", Number=" + Number +
                ", AcceptUserUID='" + AcceptUserUID + '\'' +
                ", AcceptUserName='" + AcceptUserName + '\'' +
                ", AcceptUserHeadUrl='" + AcceptUserHeadUrl + '\'' +
                '}';
    }
}
