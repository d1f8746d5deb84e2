/*
 * Serializable, mutable record of one order as listed. It holds string descriptors, dates and
 * people fields, double Ensure1, Ensure2 and GoodPrice, and int status codes and Price. Most
 * accessors pass values straight through. getOrderType is the one exception: it turns the empty
 * default into "0". Some fields with the same names as in OrderInProgressModel have different
 * types, so copying between the two needs conversion.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class OrderInProgressItemModel implements Serializable{
    private String SerialNo;
    private String Title;
    private String Game;
    private String Zone;
    private String Server;
    private int IsPub;
    /**
     * Ensure1 and Ensure2 are doubles, as in OrderInProgressModel, so they can be copied across
     * without conversion.
     */
    private double Ensure1;
    private double Ensure2;
    private int Status;
    private int CancelStatus;
    private String ZoneServerID;
    private String StartDate;
    private String LeaveTime;
    /**
     * overdays is lowercase and a String, unlike the PascalCase fields around it, but its
     * accessors follow the same get/set naming.
     */
    private String overdays;
    private String EndDate;
    private String Actor;
    private String LeaveVerify;
    /**
     * UserId is a String here but an int in OrderInProgressModel, so moving it across needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric or empty text.
     */
    private String UserId;

    private String NickName;
    private String PubCount;
    private int PubCancelRate;
    private String CancelCmt;
    /**
     * AcceptUserID is also a String here and an int in OrderInProgressModel, so the same parsing
     * rule applies.
     */
    private String AcceptUserID;
    /**
     * BrowseNum and Tags start as empty strings, so their getters return "" rather than null until
     * a setter stores another value, null included.
     */
    private String BrowseNum = "";
    private String Tags = "";
    /**
     * InGoodPrice is an int and GoodPrice a double. No code here links the two, so they are set
     * independently.
     */
    private int InGoodPrice;
    private double GoodPrice;

    private String  PolicySerialNo;
    private String PolicyStatus;
    /**
     * OrderType starts as "", which getOrderType reports as "0".
     */
    private String OrderType = "";

    /**
     * Price is an int here but a double in OrderInProgressModel. Copying that value in needs a
     * cast that drops the fraction, so 12.5 becomes 12.
     */
    private int Price;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAcceptUserID() {
        return AcceptUserID;
    }

    public void setAcceptUserID(String acceptUserID) {
        AcceptUserID = acceptUserID;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setGoodPrice(double goodPrice) {
        GoodPrice = goodPrice;
    }

    public void setInGoodPrice(int inGoodPrice) {
        InGoodPrice = inGoodPrice;
    }

    public void setPolicySerialNo(String policySerialNo) {
        PolicySerialNo = policySerialNo;
    }

    public void setPolicyStatus(String policyStatus) {
        PolicyStatus = policyStatus;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderType() {
        // Maps the empty default to "0": an unset field gives "0", and "2" gives "2". equals is
        // called on the field itself, so setOrderType must not store null, or this getter throws
        // NullPointerException.
        return OrderType.equals("") ? "0" : OrderType ;
    }

    public int getInGoodPrice() {
        return InGoodPrice;
    }

    public double getGoodPrice() {
        return GoodPrice;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getPolicySerialNo() {
        return PolicySerialNo;
    }

    public String getPolicyStatus() {
        return PolicyStatus;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getBrowseNum() {
        return BrowseNum;
    }

    public void setBrowseNum(String browseNum) {
        BrowseNum = browseNum;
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

    public String getServer() {
        return Server;
    }

    public void setServer(String server) {
        Server = server;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCancelCmt() {
        return CancelCmt;
    }

    public void setCancelCmt(String cancelCmt) {
        CancelCmt = cancelCmt;
    }

    public String getLeaveVerify() {
        return LeaveVerify;
    }

    public void setLeaveVerify(String leaveVerify) {
        LeaveVerify = leaveVerify;
    }

    public String getActor() {
        return Actor;
    }

    public void setActor(String actor) {
        Actor = actor;
    }

    public String getLeaveTime() {
        return LeaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        LeaveTime = leaveTime;
    }

    public String getOverdays() {
        return overdays;
    }

    public void setOverdays(String overdays) {
        this.overdays = overdays;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public int getIsPub() {
        return IsPub;
    }

    public void setIsPub(int IsPub) {
        this.IsPub = IsPub;
    }

    public String getZoneServerID() {
        return ZoneServerID;
    }

    public void setZoneServerID(String ZoneServerID) {
        this.ZoneServerID = ZoneServerID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getCancelStatus() {
        return CancelStatus;
    }

    public void setCancelStatus(int CancelStatus) {
        this.CancelStatus = CancelStatus;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public double getEnsure1() {
        return Ensure1;
    }

    public void setEnsure1(double Ensure1) {
        this.Ensure1 = Ensure1;
    }

    public double getEnsure2() {
        return Ensure2;
    }

    public void setEnsure2(double Ensure2) {
        this.Ensure2 = Ensure2;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPubCount() {
        return PubCount;
    }

    public void setPubCount(String PubCount) {
        this.PubCount = PubCount;
    }

    public int getPubCancelRate() {
        return PubCancelRate;
    }

    public void setPubCancelRate(int PubCancelRate) {
        this.PubCancelRate = PubCancelRate;
    }
}
