/*
 * Gson-mapped record of a gift count, a countdown and a gift id, plus a creatTime value held
 * locally.
 */
package com.fenvovio.yuanlian.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckUserFreeGiftModel implements Serializable {
    /**
     * SerializedName binds the PascalCase JSON keys GiveAwayCount, Countdown and GiftId to these
     * camelCase fields during Gson conversion.
     */
    @SerializedName("GiveAwayCount")
    private int    giveAwayCount;
    @SerializedName("Countdown")
    private int    countdown;

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * creatTime has no SerializedName, so Gson fills it only from a key spelled creatTime.
     * Otherwise it stays 0 until setCreatTime is called.
     */
    private long creatTime = 0;

    public int getGiveAwayCount() {
        return giveAwayCount;
    }

    public void setGiveAwayCount(int giveAwayCount) {
        this.giveAwayCount = giveAwayCount;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    @SerializedName("GiftId")
    private int    giftId;
}
