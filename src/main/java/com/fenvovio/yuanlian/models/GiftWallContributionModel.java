/*
 * Holds one contributor's totals as two int counts, a user id, an icon URL, a nickname and a
 * hidden flag, all set and read through plain accessors.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 礼物墙贡献
 * </pre>
 */
public class GiftWallContributionModel implements Serializable {

    private int GiftCnt;
    private int DiamondCnt;
    private int FromUserId;
    private String IconUrl;
    private String Nickname;
    /**
     * The boolean getter is named isDevoteHidden, so JavaBeans-style tools see the property
     * devoteHidden. It stays false until set.
     */
    private boolean DevoteHidden;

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

    public int getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(int fromUserId) {
        FromUserId = fromUserId;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public boolean isDevoteHidden() {
        return DevoteHidden;
    }

    public void setDevoteHidden(boolean devoteHidden) {
        DevoteHidden = devoteHidden;
    }
}
