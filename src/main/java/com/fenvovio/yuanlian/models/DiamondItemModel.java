/*
 * Serializable data holder for one balance-change entry: two serial strings, a user id, a change
 * type, the balance before, the change amount and the balance after, plus a date, a comment and a
 * token. Accessors store and return fields unchanged, with no checks.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class DiamondItemModel implements Serializable {

    private int Id;
    private String SerialNo;
    private int UserID;
    /**
     * ChangeType is an int code whose values this class does not define.
     */
    private int ChangeType;
    /**
     * PreBal, ChangeBal and CurBal are stored separately. The class never computes CurBal from the
     * other two or checks that the three agree, so any consistency comes only from the data
     * supplied.
     */
    private double PreBal;
    private double ChangeBal;
    private double CurBal;
    /**
     * ChangeDate is kept as a raw string and is never parsed.
     */
    private String ChangeDate;
    /**
     * RelaSerialNo is a second serial string alongside SerialNo, and no link between the two is
     * enforced.
     */
    private String RelaSerialNo;
    private String Comment;
    private String Token;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public double getPreBal() {
        return PreBal;
    }

    public void setPreBal(double preBal) {
        PreBal = preBal;
    }

    public double getChangeBal() {
        return ChangeBal;
    }

    public void setChangeBal(double changeBal) {
        ChangeBal = changeBal;
    }

    public double getCurBal() {
        return CurBal;
    }

    public void setCurBal(double curBal) {
        CurBal = curBal;
    }

    public String getChangeDate() {
        return ChangeDate;
    }

    public void setChangeDate(String changeDate) {
        ChangeDate = changeDate;
    }

    public String getRelaSerialNo() {
        return RelaSerialNo;
    }

    public void setRelaSerialNo(String relaSerialNo) {
        RelaSerialNo = relaSerialNo;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
