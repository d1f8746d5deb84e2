/*
 * Serializable plain data holder for one record that pairs an amount and a fee with bank account
 * details, an apply date, a status code with its name, and a separate ReplacePay status with its
 * own date. Every field is private and is reached through a getter and setter that store or return
 * it unchanged, with no validation. Callers therefore see exactly what was set or deserialized.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class CashDetailModel implements Serializable {

    private int UserID;
    private int BankID;
    /**
     * Bal and Fee are kept as separate doubles, and nothing here derives one from the other or
     * rounds either value.
     */
    private double Bal;
    private double Fee;
    private String BankAcc;
    /**
     * ApplyDate and ReplacePayDate stay raw strings, and no parsing or format check happens in
     * this class.
     */
    private String ApplyDate;
    /**
     * Status is a numeric code, while StatusName carries text. The two are set independently and
     * are never cross-checked.
     */
    private int Status;
    private String StatusName;
    private String Comment;
    private String BankName;
    private String BankUser;
    /**
     * ReplacePayStatus is a second int code, unrelated to Status as far as this class is
     * concerned.
     */
    private int ReplacePayStatus;
    private String ReplacePayDate;
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public double getBal() {
        return Bal;
    }

    public void setBal(double bal) {
        Bal = bal;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double fee) {
        Fee = fee;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int bankID) {
        BankID = bankID;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getBankUser() {
        return BankUser;
    }

    public void setBankUser(String bankUser) {
        BankUser = bankUser;
    }

    public String getBankAcc() {
        return BankAcc;
    }

    public void setBankAcc(String bankAcc) {
        BankAcc = bankAcc;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }


    public int getReplacePayStatus() {
        return ReplacePayStatus;
    }

    public void setReplacePayStatus(int replacePayStatus) {
        ReplacePayStatus = replacePayStatus;
    }

    public String getReplacePayDate() {
        return ReplacePayDate;
    }

    public void setReplacePayDate(String replacePayDate) {
        ReplacePayDate = replacePayDate;
    }
}
