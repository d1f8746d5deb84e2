/*
 * Carries user data: user and unique ids, game id, member flag, nickname, icon index and URL, and
 * ints for accept count, cancel rate, group, online state, recommended price and member user id.
 * Identity rests on UID alone, because equals and hashCode look only at it. Instances with the
 * same UID therefore collapse to one in hash-based collections, even when other fields differ. The
 * member user id is stored as an int but passes in and out as a String, converted on each set and
 * get.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

public class InternalPracticeBean implements Serializable {
    /**
     * Fixed serialization id, so serialized instances are not rejected merely because fields were
     * added or removed.
     */
    private static final long serialVersionUID = 4650303175611010692L;

    private String UserID, UID;
    private int AcceptCount, AcceptCancelRate, GroupID, Online, IsRecommendedPrice, MemberUserID;
    private String GameID, IsMember, NickName;
    private int IconIndex;
    private String IconUrl;

    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public int getIsRecommendedPrice() {
        return IsRecommendedPrice;
    }

    public void setIsRecommendedPrice(int isRecommendedPrice) {
        IsRecommendedPrice = isRecommendedPrice;
    }

    /**
     * Turns the int into text by concatenation, so an unset value reads as "0" and, for example,
     * 1205 becomes "1205".
     */
    public String getMemberUserID() {
        return MemberUserID + "";
    }

    public String getIsMember() {
        return IsMember;
    }

    public void setIsMember(String isMember) {
        IsMember = isMember;
    }

    /**
     * Parses with Integer.parseInt, so null, empty or non-numeric input such as "12a" throws
     * NumberFormatException. The throw happens before the assignment, so the old value stays in
     * place.
     */
    public void setMemberUserID(String memberUserID) {
        MemberUserID = Integer.parseInt(memberUserID);
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getIconIndex() {
        return IconIndex;
    }

    public void setIconIndex(int iconIndex) {
        IconIndex = iconIndex;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public int getAcceptCount() {
        return AcceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        AcceptCount = acceptCount;
    }

    public int getAcceptCancelRate() {
        return AcceptCancelRate;
    }

    public void setAcceptCancelRate(int acceptCancelRate) {
        AcceptCancelRate = acceptCancelRate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Rejects null and unrelated types; subclass instances pass this check.
        if (!(o instanceof InternalPracticeBean)) {
            return false;
        }
        // Two instances are equal when their UIDs match.
        InternalPracticeBean internalPracticeBean = (InternalPracticeBean) o;
        return UID == null ? internalPracticeBean.UID == null : UID.equals(internalPracticeBean.UID);
    }

    @Override
    public int hashCode() {
        // Seed 17 times 31 plus the UID hash, giving 17*31 = 527 when UID is null. It depends only
        // on UID, so it agrees with equals.
        int result = 17;
        result = 31 * result + (UID == null ? 0 : UID.hashCode());
        return result;
    }
}
