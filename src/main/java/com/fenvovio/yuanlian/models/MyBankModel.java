/*
 * Serializable holder for one bank-binding record. It has int ID, UserID and BankID, the strings
 * BankUser, BankAcc, BankAddr, Comment, BindMobile and BankName, and an int IsDefault. Each
 * accessor reads or writes one field, with no checks.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class MyBankModel implements Serializable{

    private int ID;
    private int UserID;
    private int BankID;
    private String BankUser;
    private String BankAcc;
    private String BankAddr;
    /**
     * IsDefault is an int, not a boolean. Nothing here limits it to 0 or 1, and nothing stops two
     * records of the same user from both carrying the same value.
     */
    private int IsDefault;
    private String Comment;
    private String BindMobile;
    private String BankName;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        // Setter parameters share the field names here, so each setter needs this. to write the
        // field rather than the parameter.
        this.ID = ID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public String getBankUser() {
        return BankUser;
    }

    public void setBankUser(String BankUser) {
        this.BankUser = BankUser;
    }

    public String getBankAcc() {
        return BankAcc;
    }

    public void setBankAcc(String BankAcc) {
        this.BankAcc = BankAcc;
    }

    public String getBankAddr() {
        return BankAddr;
    }

    public void setBankAddr(String BankAddr) {
        this.BankAddr = BankAddr;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getBindMobile() {
        return BindMobile;
    }

    public void setBindMobile(String BindMobile) {
        this.BindMobile = BindMobile;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }
}
