/*
 * Holds one topic comment: its author id, nickname and avatar address, the text, the creation
 * time, PriseCnt and MyPriseFlag. PriseCnt and MyPriseFlag are the only fields with setters, so a
 * screen can change those two in place after the list has loaded.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One comment of a topic (PersonalSpace/GetTopicOneCommentPage).
 */
public class MyspaceCommentModel implements Serializable {
    private int Id;
    /**
     * Text here, while the comment's own Id is an int.
     */
    private String UserId;
    private String Nickname;
    private String IconUrl;
    private String Content;
    private String CreateDate;
    private int PriseCnt;
    private int MyPriseFlag;

    public int getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getPriseCnt() {
        return PriseCnt;
    }

    public void setPriseCnt(int PriseCnt) {
        this.PriseCnt = PriseCnt;
    }

    public int getMyPriseFlag() {
        return MyPriseFlag;
    }

    public void setMyPriseFlag(int MyPriseFlag) {
        this.MyPriseFlag = MyPriseFlag;
    }
}
