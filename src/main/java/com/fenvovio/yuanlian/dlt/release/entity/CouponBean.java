/*
 * Carries one coupon's data as Serializable mutable fields: text for title, comment, dates, state,
 * subheading and reasons, two boolean flags, and int amounts, prices and status codes. Two
 * getter/setter pairs read and write the same boolean fields under different names. The String ID
 * and the int id are separate fields. Several values have getters only, so through these methods
 * they stay at their defaults.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * In a multi-name declaration the initializer binds only to the last name, so only Subheading
     * starts as an empty string. ID, Title, Comment, StartDate, EndDate and State start null.
     */
    private String ID,Title,Comment,StartDate,EndDate,State,Subheading = "";
    /**
     * Likewise only showComment starts true; IsPublish and IsInGoodprice start false.
     */
    private boolean  IsPublish,IsInGoodprice,showComment = true;

    /**
     * Reads the int id field, not the String ID returned by getID. No setter here writes it, so it
     * stays 0 unless set some other way.
     */
    public int getId() {
        return id;
    }

    /**
     * All of these start at 0. Ransom and DiffDay have getters only.
     */
    private int id,IsTuoGuan,Amount,PubPrice,Status,Ransom,DiffDay;
    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    /**
     * Getter only; ODSerialNo keeps its null default unless written some other way.
     */
    public String getODSerialNo() {
        return ODSerialNo;
    }

    public int getRansom() {
        return Ransom;
    }

    public int getDiffDay() {
        return DiffDay;
    }

    private String ODSerialNo;

    public String getIsChatroom() {
        return IsChatroom;
    }

    public void setIsChatroom(String isChatroom) {
        IsChatroom = isChatroom;
    }

    public int getIsTuoGuan() {
        return IsTuoGuan;
    }

    public void setIsTuoGuan(int isTuoGuan) {
        IsTuoGuan = isTuoGuan;
    }

    private String IsChatroom;
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUnUseReason() {
        return UnUseReason;
    }

    public String getSubheading() {
        return Subheading;
    }

    public void setSubheading(String subheading) {
        Subheading = subheading;
    }

    public void setUnUseReason(String unUseReason) {
        UnUseReason = unUseReason;
    }

    private String UnUseReason;
    /**
     * Uses the same field as isIsPublish and setIsPublish, so either pair reads and writes one
     * flag.
     */
    public boolean isPublish() {
        return IsPublish;
    }

    public void setPublish(boolean publish) {
        IsPublish = publish;
    }

    /**
     * Shares the IsInGoodprice field with isIsInGoodprice and setIsInGoodprice.
     */
    public boolean isInGoodprice() {
        return IsInGoodprice;
    }

    public void setInGoodprice(boolean inGoodprice) {
        IsInGoodprice = inGoodprice;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public boolean isIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(boolean IsPublish) {
        this.IsPublish = IsPublish;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public int getPubPrice() {
        return PubPrice;
    }

    public void setPubPrice(int PubPrice) {
        this.PubPrice = PubPrice;
    }

    public boolean isIsInGoodprice() {
        return IsInGoodprice;
    }

    public void setIsInGoodprice(boolean IsInGoodprice) {
        this.IsInGoodprice = IsInGoodprice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getExpiredDate() {
        return ExpiredDate;
    }

    public void setExpiredDate(String ExpiredDate) {
        this.ExpiredDate = ExpiredDate;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    private String ExpiredDate;

    /**
     * Lists most fields but leaves out the int id, Ransom, DiffDay, ODSerialNo and showComment.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", IsPublish=" + IsPublish +
                ", IsTuoGuan=" + IsTuoGuan +
                ", Amount=" + Amount +
                ", PubPrice=" + PubPrice +
                ", IsInGoodprice=" + IsInGoodprice +
                ", Status=" + Status +
                ", ExpiredDate='" + ExpiredDate + '\'' +
                ", Comment='" + Comment + '\'' +
                ", State='" + State + '\'' +
                ", UnUseReason='" + UnUseReason + '\'' +
                ", Subheading='" + Subheading + '\'' +
                ", IsChatroom='" + IsChatroom + '\'' +
                '}';
    }
}
