/*
 * Mutable, Serializable record of one gift entry: ids for the entry, its activity and its gift,
 * int Probability, Sort, Stock and DiamondsNumber, the BaseIsDelete and BaseVersion ints, and
 * display strings. Getters and setters pass values straight through. Nothing here keeps
 * Probability or Stock in a range, or checks that ActivityName and GiftName match ActivityId and
 * GiftId.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

//转盘礼物
public class LuckyTurntableGiftModel implements Serializable {

    private int Id;
    private int ActivityId;
    private int GiftId;
    /**
     * Probability is a bare int, and this class fixes no scale for it, so the code that fills it
     * and the code that reads it must agree on one.
     */
    private int Probability;
    private int Sort;
    private int Stock;
    private int DiamondsNumber;
    private int BaseIsDelete;
    private int BaseVersion;
    private String Remarks;
    private String ActivityName;
    private String GiftName;
    private String ImgUrl;

    public int getId() {
        return Id;
    }

    /**
     * Here the parameter has the same name as the field, so the this. is required; without it the
     * field would never change. Most setters in this class follow the same pattern.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int ActivityId) {
        this.ActivityId = ActivityId;
    }

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int GiftId) {
        this.GiftId = GiftId;
    }

    public int getProbability() {
        return Probability;
    }

    public void setProbability(int Probability) {
        this.Probability = Probability;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public int getDiamondsNumber() {
        return DiamondsNumber;
    }

    public void setDiamondsNumber(int DiamondsNumber) {
        this.DiamondsNumber = DiamondsNumber;
    }


    public int getBaseIsDelete() {
        return BaseIsDelete;
    }

    public void setBaseIsDelete(int BaseIsDelete) {
        this.BaseIsDelete = BaseIsDelete;
    }

    public int getBaseVersion() {
        return BaseVersion;
    }

    public void setBaseVersion(int BaseVersion) {
        this.BaseVersion = BaseVersion;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getGiftName() {
        return GiftName;
    }

    /**
     * This setter takes a lowercase parameter, so it can assign without this.; renaming the
     * parameter to GiftName would make the this. necessary.
     */
    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
}
