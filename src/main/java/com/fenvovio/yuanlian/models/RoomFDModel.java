/*
 * Serializable record with an id, an LBSerialNo, a user's id, uid, nickname and icon, a gold
 * amount, a WinLottery value and a creation date, every field a String. Accessors only read or
 * overwrite fields, so callers must parse numeric-looking values such as GoldNumber themselves.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class RoomFDModel implements Serializable {

    private String GoldNumber;
    private String WinLottery;


    private String Id;
    private String LBSerialNo;
    private String UserId;
    private String CreateDate;
    private String Uid;
    private String NickName;

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    /**
     * Declared after its accessors, which Java allows; where a field sits in the class body does
     * not affect access to it.
     */
    private String IconUrl;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLBSerialNo() {
        return LBSerialNo;
    }

    public void setLBSerialNo(String LBSerialNo) {
        this.LBSerialNo = LBSerialNo;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getGoldNumber() {
        return GoldNumber;
    }

    /**
     * The parameter shadows the field, so this. is needed; the other setters here with capitalized
     * parameters rely on the same.
     */
    public void setGoldNumber(String GoldNumber) {
        this.GoldNumber = GoldNumber;
    }

    public String getWinLottery() {
        return WinLottery;
    }

    public void setWinLottery(String WinLottery) {
        this.WinLottery = WinLottery;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }
}
