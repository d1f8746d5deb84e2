/*
 * Holds one winner's user id, nickname, avatar URL and gift name. There are no setters, so a
 * field-name-based parser fills the capitalised fields.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One recent lucky-wheel win shown in the marquee.
 */
public class LuckyTurntableHistoryModel implements Serializable {
    private int UserId;
    private String NickName;
    private String IconUrl;
    private String GiftName;

    public int getUserId() {
        return UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getGiftName() {
        return GiftName;
    }
}
