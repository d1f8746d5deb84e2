/*
 * Holds the gift id, name and image address as read-only fields. With the default Gson of
 * GsonTools, each is filled from the JSON key of the same name, case included.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One gift won by a lucky-wheel spin (Mall/LuckySpin).
 */
public class LuckyTurntableModel implements Serializable {
    private int GiftId;
    private String GiftName;
    private String GiftImgUrl;

    public int getGiftId() {
        return GiftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public String getGiftImgUrl() {
        return GiftImgUrl;
    }
}
