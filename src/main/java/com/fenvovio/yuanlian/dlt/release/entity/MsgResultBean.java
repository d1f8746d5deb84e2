/*
 * Message record holding an id, title, serial number, text, creation date as a string, publish and
 * unread ints and a nickname, plus a user id, an IsDB flag and two status codes. Extending
 * LitePal's DataSupport lets instances be saved and queried through that library. Implementing
 * Serializable lets them go through Java serialization. There is no logic beyond getters and
 * setters.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MsgResultBean extends DataSupport implements Serializable {

    private int ID;
    private String Title;
    private String SerialNo;
    private String Msg;
    /**
     * Kept as a string, so no date parsing or validation happens here.
     */
    private String CreateDate;
    private int IsPub;
    private int UnRead;
    private String Nickname;
    /**
     * Starts at 0 until setUserID is called.
     */
    private int UserID = 0;
    private boolean IsDB = false;
    /**
     * Status and CancelStatus start at -1, so a record whose code was never set reads -1 rather
     * than 0.
     */
    private int Status = -1;
    private int CancelStatus = -1;

    /**
     * The boolean field IsDB is exposed as isDB and setDB rather than isIsDB.
     */
    public boolean isDB() {
        return IsDB;
    }

    public void setDB(boolean DB) {
        IsDB = DB;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getIsPub() {
        return IsPub;
    }

    public void setIsPub(int isPub) {
        IsPub = isPub;
    }

    public int getUnRead() {
        return UnRead;
    }

    public void setUnRead(int unRead) {
        UnRead = unRead;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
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
}
