/*
 * Stores one gift definition as sixteen fields reached through plain getters and setters, with no
 * validation or derived values. Counts, flags and ids such as DiamondsNumber, Status and
 * BaseIsDelete are ints whose meanings are not defined here. The two Base time fields and Token
 * are kept as Strings. Being Serializable, an instance can go through Java serialization whole.
 * There is no toString override, so printing one shows only the class name and hash code.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * 礼物
 */
public class GiftModel implements Serializable {
    private int Id;
    private String GiftName;
    private int GiftType;
    /**
     * DiamondsNumber is an int, so a total computed from it overflows past 2147483647 unless it is
     * widened to long first. For example, 50000 times a quantity of 50000 wraps to a negative
     * number as int.
     */
    private int DiamondsNumber;
    private String ImgUrl;
    private int Sort;
    private int Status;
    private String SpecialEffects;
    private int BaseIsDelete;
    private int BaseVersion;
    private int BaseModifierId;
    private int BaseCreatorId;
    private String Remarks;
    private String BaseModifyTime;
    private String BaseCreateTime;
    /**
     * Token is not marked transient, so Java serialization writes it along with the rest of the
     * object.
     */
    private String Token;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public int getGiftType() {
        return GiftType;
    }

    public void setGiftType(int giftType) {
        GiftType = giftType;
    }

    public int getDiamondsNumber() {
        return DiamondsNumber;
    }

    public void setDiamondsNumber(int diamondsNumber) {
        DiamondsNumber = diamondsNumber;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSpecialEffects() {
        return SpecialEffects;
    }

    public void setSpecialEffects(String specialEffects) {
        SpecialEffects = specialEffects;
    }

    public int getBaseIsDelete() {
        return BaseIsDelete;
    }

    public void setBaseIsDelete(int baseIsDelete) {
        BaseIsDelete = baseIsDelete;
    }

    public int getBaseVersion() {
        return BaseVersion;
    }

    public void setBaseVersion(int baseVersion) {
        BaseVersion = baseVersion;
    }

    public int getBaseModifierId() {
        return BaseModifierId;
    }

    public void setBaseModifierId(int baseModifierId) {
        BaseModifierId = baseModifierId;
    }

    public int getBaseCreatorId() {
        return BaseCreatorId;
    }

    public void setBaseCreatorId(int baseCreatorId) {
        BaseCreatorId = baseCreatorId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getBaseModifyTime() {
        return BaseModifyTime;
    }

    public void setBaseModifyTime(String baseModifyTime) {
        BaseModifyTime = baseModifyTime;
    }

    public String getBaseCreateTime() {
        return BaseCreateTime;
    }

    public void setBaseCreateTime(String baseCreateTime) {
        BaseCreateTime = baseCreateTime;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
