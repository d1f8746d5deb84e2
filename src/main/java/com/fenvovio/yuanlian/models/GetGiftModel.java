/*
 * Carries one gift record as thirteen String fields, including the count in Number and the time in
 * BaseCreateTime, and none of them is parsed or checked here. The sender and the receiver each
 * have four values: an id, a UID, a nickname and an icon URL, and nothing keeps each set
 * consistent. The class does not implement Serializable, so instances cannot go through Java
 * serialization. toString gives a single-line dump of all fields for logging.
 */
package com.fenvovio.yuanlian.models;

public class GetGiftModel {

    private String GiftId;
    private String GiftName;
    /**
     * Number is text, so arithmetic needs Integer.parseInt, which throws NumberFormatException on
     * null, empty or non-numeric input.
     */
    private String Number;
    private String FromUserId;
    private String ToUserId;
    private String FromUserUID;
    private String FromUserNickname;
    private String ToUserUID;
    private String ToUserNickname;
    private String BaseCreateTime;
    private String FromUserIconUrl;
    private String ToUserIconUrl;
    private String ImgUrl;

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, null included. An unset GiftId therefore
        // appears as GiftId='null' and cannot be told apart from the literal text null.
        return "GetGiftModel{" +
                "GiftId='" + GiftId + '\'' +
                ", GiftName='" + GiftName + '\'' +
                ", Number='" + Number + '\'' +
                ", FromUserId='" + FromUserId + '\'' +
                ", ToUserId='" + ToUserId + '\'' +
                ", FromUserUID='" + FromUserUID + '\'' +
                ", FromUserNickname='" + FromUserNickname + '\'' +
                ", ToUserUID='" + ToUserUID + '\'' +
                ", ToUserNickname='" + ToUserNickname + '\'' +
                ", BaseCreateTime='" + BaseCreateTime + '\'' +
                ", FromUserIconUrl='" + FromUserIconUrl + '\'' +
                ", ToUserIconUrl='" + ToUserIconUrl + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                '}';
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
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

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(String fromUserId) {
        FromUserId = fromUserId;
    }

    public String getToUserId() {
        return ToUserId;
    }

    public void setToUserId(String toUserId) {
        ToUserId = toUserId;
    }

    public String getFromUserUID() {
        return FromUserUID;
    }

    public void setFromUserUID(String fromUserUID) {
        FromUserUID = fromUserUID;
    }

    public String getFromUserNickname() {
        return FromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        FromUserNickname = fromUserNickname;
    }

    public String getToUserUID() {
        return ToUserUID;
    }

    public void setToUserUID(String toUserUID) {
        ToUserUID = toUserUID;
    }

    public String getToUserNickname() {
        return ToUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        ToUserNickname = toUserNickname;
    }

    public String getBaseCreateTime() {
        return BaseCreateTime;
    }

    public void setBaseCreateTime(String baseCreateTime) {
        BaseCreateTime = baseCreateTime;
    }

    public String getFromUserIconUrl() {
        return FromUserIconUrl;
    }

    public void setFromUserIconUrl(String fromUserIconUrl) {
        FromUserIconUrl = fromUserIconUrl;
    }

    public String getToUserIconUrl() {
        return ToUserIconUrl;
    }

    public void setToUserIconUrl(String toUserIconUrl) {
        ToUserIconUrl = toUserIconUrl;
    }
}
