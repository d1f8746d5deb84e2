/*
 * Serializable holder that pairs a gift's id and name with an int size. The accessors read and
 * write the fields directly. size is lowercase, unlike the PascalCase gift fields.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

//中间滚到消息
public class LuckyTurntableRmMsgModel implements Serializable {
    private int GiftId;
    private int size;

    private String GiftName;

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }
}
