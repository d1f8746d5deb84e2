/*
 * Keeps the values of an order form as a Serializable bean of mostly String fields, plus the ints
 * AreaLeft, Areacenter and PreservationType. Every field starts with a non-null default: empty
 * strings for text, 0 for the two area ints and 1 for PreservationType, so getters return those
 * until a setter or constructor replaces them. The fourteen-argument constructor fills the main
 * form fields, and the rest can be changed only through their setters. toString lists all fields
 * in declaration order.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

public class StoragePageBean implements Serializable {
    /**
     * Fields are package-private, so other classes in the same package can read and write them
     * without going through the accessors.
     */
    int AreaLeft = 0;
    int Areacenter = 0;
    String ZoneServerID = "";
    String Area = "";
    String Ordertask = "";
    String OrderPrice = "";
    String LevelingTime = "";
    String SecurityPrice = "";
    String EfficiencyPrice = "";
    String Peiname = "";
    String Accountnumber = "";
    String Password = "";
    String Name = "";
    String Requirement = "";
    String Peimoblie = "";
    String daiMoblie = "";
    String UserMoblie = "";
    String QQ = "";
    String GameID = "";//ServerID
    String Memberid = "";

    public int getPreservationType() {
        return PreservationType;
    }

    /**
     * Accepts any int; the default of 1 comes from the field initializer further down.
     */
    public void setPreservationType(int preservationType) {
        PreservationType = preservationType;
    }

    public String getDaiMoblie() {
        return daiMoblie;
    }

    public void setDaiMoblie(String daiMoblie) {
        this.daiMoblie = daiMoblie;
    }

    public String getUserMoblie() {
        return UserMoblie;
    }

    public void setUserMoblie(String userMoblie) {
        UserMoblie = userMoblie;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        Memberid = memberid;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    /**
     * Declared after the accessors but set before any constructor body runs, so both constructors
     * leave PreservationType at 1, and only setPreservationType changes it.
     */
    int PreservationType = 1;

    /**
     * Leaves every field at its declared default.
     */
    public StoragePageBean() {
    }

    /**
     * Parameters follow a different order from the field declarations: peimoblie comes right after
     * peiname, ahead of accountnumber, so positional arguments must follow this signature rather
     * than the field list. Area, daiMoblie, UserMoblie, QQ, GameID, Memberid and PreservationType
     * are not parameters and keep their defaults, and a null argument replaces an empty-string
     * default with null.
     */
    public StoragePageBean(int areaLeft, int areacenter, String zoneServerID, String ordertask, String orderPrice, String levelingTime, String securityPrice, String efficiencyPrice, String peiname, String peimoblie, String accountnumber, String password, String name, String requirement) {
        AreaLeft = areaLeft;
        Areacenter = areacenter;
        ZoneServerID = zoneServerID;
        Ordertask = ordertask;
        OrderPrice = orderPrice;
        LevelingTime = levelingTime;
        SecurityPrice = securityPrice;
        EfficiencyPrice = efficiencyPrice;
        Peiname = peiname;
        Peimoblie = peimoblie;
        Accountnumber = accountnumber;
        Password = password;
        Name = name;
        Requirement = requirement;
    }

    /**
     * Prints all twenty-one fields; String values are wrapped in single quotes, so an untouched
     * default shows as '' while a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "StoragePageBean{" +
                "AreaLeft=" + AreaLeft +
                ", Areacenter=" + Areacenter +
                ", ZoneServerID='" + ZoneServerID + '\'' +
                ", Area='" + Area + '\'' +
                ", Ordertask='" + Ordertask + '\'' +
                ", OrderPrice='" + OrderPrice + '\'' +
                ", LevelingTime='" + LevelingTime + '\'' +
                ", SecurityPrice='" + SecurityPrice + '\'' +
                ", EfficiencyPrice='" + EfficiencyPrice + '\'' +
                ", Peiname='" + Peiname + '\'' +
                ", Accountnumber='" + Accountnumber + '\'' +
                ", Password='" + Password + '\'' +
                ", Name='" + Name + '\'' +
                ", Requirement='" + Requirement + '\'' +
                ", Peimoblie='" + Peimoblie + '\'' +
                ", daiMoblie='" + daiMoblie + '\'' +
                ", UserMoblie='" + UserMoblie + '\'' +
                ", QQ='" + QQ + '\'' +
                ", GameID='" + GameID + '\'' +
                ", Memberid='" + Memberid + '\'' +
                ", PreservationType=" + PreservationType +
                '}';
    }

    public int getAreaLeft() {
        return AreaLeft;
    }

    public void setAreaLeft(int areaLeft) {
        AreaLeft = areaLeft;
    }

    public int getAreacenter() {
        return Areacenter;
    }

    public void setAreacenter(int areacenter) {
        Areacenter = areacenter;
    }


    public String getZoneServerID() {
        return ZoneServerID;
    }

    /**
     * The setters store the argument as given with no checks, so passing null to a String setter
     * overrides the empty-string default and the matching getter then returns null.
     */
    public void setZoneServerID(String zoneServerID) {
        ZoneServerID = zoneServerID;
    }

    public String getOrdertask() {
        return Ordertask;
    }

    public void setOrdertask(String ordertask) {
        Ordertask = ordertask;
    }

    public String getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        OrderPrice = orderPrice;
    }

    public String getLevelingTime() {
        return LevelingTime;
    }

    public void setLevelingTime(String levelingTime) {
        LevelingTime = levelingTime;
    }

    public String getSecurityPrice() {
        return SecurityPrice;
    }

    public void setSecurityPrice(String securityPrice) {
        SecurityPrice = securityPrice;
    }

    public String getEfficiencyPrice() {
        return EfficiencyPrice;
    }

    public void setEfficiencyPrice(String efficiencyPrice) {
        EfficiencyPrice = efficiencyPrice;
    }

    public String getPeiname() {
        return Peiname;
    }

    public void setPeiname(String peiname) {
        Peiname = peiname;
    }

    public String getPeimoblie() {
        return Peimoblie;
    }

    public void setPeimoblie(String peimoblie) {
        Peimoblie = peimoblie;
    }

    public String getAccountnumber() {
        return Accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        Accountnumber = accountnumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRequirement() {
        return Requirement;
    }

    public void setRequirement(String requirement) {
        Requirement = requirement;
    }
}
