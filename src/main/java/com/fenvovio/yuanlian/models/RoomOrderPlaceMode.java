/*
 * Carries the fields of an order being placed, as listed in the class comment, with every value
 * stored as a String even where it is numeric, such as Price, GameId or Type. It is a plain bean
 * with a getter and setter per field and a toString that prints all nine fields in declaration
 * order. Unlike RoomOrderModel, it does not implement Serializable.
 */
package com.fenvovio.yuanlian.models;

/**
 * 开黑下单
 * "SerialNo": "订单号",
 * "Title": "标题",
 * "Type":"类型 1 下单，2接单",
 * "GameId": "游戏id",
 * "ZoneServerID":"服务区号",
 * "Price":"单价",
 * "Margin"：“差价”,
 * "HostUserId":"房主Id",
 * "Userid":"下单用户Id"
 */
public class RoomOrderPlaceMode {

    private String SerialNo;
    private String Title;
    private String Type;
    private String GameId;
    private String ZoneServerID;
    /**
     * Price and Margin are text, so a caller holding numbers must convert them first; for example,
     * String.valueOf(30) gives "30". Any sum or difference needs the values parsed back into
     * numbers.
     */
    private String Price;
    private String Margin;
    private String HostUserId;
    private String Userid;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "RoomOrderPlaceMode{" +
                "SerialNo='" + SerialNo + '\'' +
                ", Title='" + Title + '\'' +
                ", Type='" + Type + '\'' +
                ", GameId='" + GameId + '\'' +
                ", ZoneServerID='" + ZoneServerID + '\'' +
                ", Price='" + Price + '\'' +
                ", Margin='" + Margin + '\'' +
                ", HostUserId='" + HostUserId + '\'' +
                ", Userid='" + Userid + '\'' +
                '}';
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getZoneServerID() {
        return ZoneServerID;
    }

    public void setZoneServerID(String zoneServerID) {
        ZoneServerID = zoneServerID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getMargin() {
        return Margin;
    }

    public void setMargin(String margin) {
        Margin = margin;
    }

    public String getHostUserId() {
        return HostUserId;
    }

    public void setHostUserId(String hostUserId) {
        HostUserId = hostUserId;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }
}
