/*
 * Holds one order record with both parties' confirmation flags, its progress and cancel state, and
 * its game and zone. It is a mutable bean with one getter and setter per field and a toString
 * covering all eighteen fields. Status, confirmation and cancel codes are ints, so an unset record
 * reads as 0 in each. By the codes listed above UID, that means both sides are unconfirmed and
 * nothing is cancelled, while a Status of 0 matches none of the listed states. This class does not
 * implement Serializable.
 */
package com.fenvovio.yuanlian.models;

public class RoomROrderModel {

    /**
     * SerialNo : 订单号
     * UID:用户UID
     * "NickName":"用户昵称",
     * UserID : 用户Id
     * AcceptUserID : 代练者Id
     * Ensure1 : 是否确认（用户）0未确认，1已确认
     * Ensure2 : 是否确认（代练者）0未确认，1已确认
     * Status : 状态 1代练中，2代练完成
     * CancelStatus : 取消状态 0未取消，1用户已取消，2代练者已取消
     * GameId : 游戏Id
     * Game : 游戏名字
     * Zone : 服务分区名称
     * StatusName : 状态名称
     * SpecifyNumber : 指定单
     * Type : 类别（大区）的值
     */ private String UID;
    private String NickName;
    private String SerialNo;
    private String Title;
    /**
     * Price is a double here, unlike the int Price in RoomOrderModel, so fractional amounts fit
     * but are subject to binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Price;
    private int UserID;
    private int AcceptUserID;
    private int Ensure1;
    private int Ensure2;
    private int Status;
    private int CancelStatus;
    private int GameId;
    private String Game;
    private String Zone;
    private String StatusName;
    private int SpecifyNumber;
    /**
     * Type is text while GameId is an int, so compare Type with equals rather than ==.
     */
    private String Type;
    private String ZoneServerID;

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

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    @Override
    public String toString() {
        // Price prints in Double's text form, so 10 appears as "Price=10.0" and 12.5 as
        // "Price=12.5".
        return "RoomROrderModel{" +
                "SerialNo='" + SerialNo + '\'' +
                ", Title='" + Title + '\'' +
                ", Price=" + Price +
                ", UserID=" + UserID +
                ", UID='" + UID + '\'' +
                ", NickName='" + NickName + '\'' +
                ", AcceptUserID=" + AcceptUserID +
                ", Ensure1=" + Ensure1 +
                ", Ensure2=" + Ensure2 +
                ", Status=" + Status +
                ", CancelStatus=" + CancelStatus +
                ", GameId=" + GameId +
                ", Game='" + Game + '\'' +
                ", Zone='" + Zone + '\'' +
                ", StatusName='" + StatusName + '\'' +
                ", SpecifyNumber=" + SpecifyNumber +
                ", Type='" + Type + '\'' +
                ", ZoneServerID='" + ZoneServerID + '\'' +
                '}';
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        // The parameter has the same name as the field, UID, so this. is required. Without it, the
        // parameter would be assigned to itself and the field would stay null.
        this.UID = UID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getAcceptUserID() {
        return AcceptUserID;
    }

    public void setAcceptUserID(int acceptUserID) {
        AcceptUserID = acceptUserID;
    }

    public int getEnsure1() {
        return Ensure1;
    }

    public void setEnsure1(int ensure1) {
        Ensure1 = ensure1;
    }

    /**
     * Ensure1 and Ensure2 are set independently, and nothing here requires both to be 1 before
     * Status changes.
     */
    public int getEnsure2() {
        return Ensure2;
    }

    public void setEnsure2(int ensure2) {
        Ensure2 = ensure2;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getCancelStatus() {
        return CancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        CancelStatus = cancelStatus;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public int getSpecifyNumber() {
        return SpecifyNumber;
    }

    public void setSpecifyNumber(int specifyNumber) {
        SpecifyNumber = specifyNumber;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getZoneServerID() {
        return ZoneServerID;
    }

    public void setZoneServerID(String zoneServerID) {
        ZoneServerID = zoneServerID;
    }
}
