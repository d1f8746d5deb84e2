/*
 * Holds one gift's totals, GiftCnt and DiamondCnt, beside its id, Type, name and image URL. Fields
 * are set and read only through accessors, with no checks.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 礼物墙
 * </pre>
 */
public class GiftWallModel implements Serializable {

    private int GiftCnt;
    /**
     * Both counts are 0 until set, so a zero here does not show whether a value was ever supplied.
     */
    private int DiamondCnt;
    private int GiftId;
    private int Type;
    private String GiftName;
    private String ImgUrl;

    public int getGiftCnt() {
        return GiftCnt;
    }

    public void setGiftCnt(int giftCnt) {
        GiftCnt = giftCnt;
    }

    public int getDiamondCnt() {
        return DiamondCnt;
    }

    public void setDiamondCnt(int diamondCnt) {
        DiamondCnt = diamondCnt;
    }

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
