/*
 * Holds a topic's id, text, creation time, attachment list, PriseCnt, comment count and
 * MyPriseFlag. The two Prise fields have setters so their values can be changed in place, and
 * MyspaceDetailModel inherits every field.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

/**
 * One topic of a user's space (PersonalSpace/GetTopicList).
 */
public class MyspaceModel implements Serializable {
    private int Id;
    private String Content;
    private String CreateDate;
    /**
     * Null when the key is missing from the JSON, because the getter returns the field as it is
     * and gives no empty-list default.
     */
    private List<String> AttachmentList;
    private int PriseCnt;
    private int CommentCnt;
    private int MyPriseFlag;

    public int getId() {
        return Id;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public List<String> getAttachmentList() {
        return AttachmentList;
    }

    public int getPriseCnt() {
        return PriseCnt;
    }

    public void setPriseCnt(int PriseCnt) {
        this.PriseCnt = PriseCnt;
    }

    public int getCommentCnt() {
        return CommentCnt;
    }

    public int getMyPriseFlag() {
        return MyPriseFlag;
    }

    public void setMyPriseFlag(int MyPriseFlag) {
        this.MyPriseFlag = MyPriseFlag;
    }
}
