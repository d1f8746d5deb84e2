/*
 * Mutable holder for one record of user fields and gift fields, all strings. Each field is public
 * and also has a getter and setter that read or write that same field with no checks, so a field
 * never set stays null.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

public class RoomBxModel {
    public String UserId;//用户ID
    public String UserNickname;//用户名字
    public String UserUID;//用户头像
    public String GiftId;//礼物Id
    public String GiftName;//礼物名字
    public String SpecialEffects;//礼物特效
    public String GiftImgUrl;//礼物图标

    public String getGiftImgUrl() {
        return GiftImgUrl;
    }

    /**
     * Setters assign without this. because the parameter's lowercase first letter keeps it
     * distinct from the capitalized field; giving the parameter the field's exact name would make
     * the assignment set the parameter to itself and leave the field unchanged.
     */
    public void setGiftImgUrl(String giftImgUrl) {
        GiftImgUrl = giftImgUrl;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String userNickname) {
        UserNickname = userNickname;
    }

    public String getGiftId() {
        return GiftId;
    }

    public void setGiftId(String giftId) {
        GiftId = giftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getSpecialEffects() {
        return SpecialEffects;
    }

    public void setSpecialEffects(String specialEffects) {
        SpecialEffects = specialEffects;
    }
}
