/*
 * Serializable bean for a user's profile and account figures, with no logic beyond storing what is
 * set. It declares no serialVersionUID, so the JVM computes one from the class structure, and any
 * field change breaks reading older serialized copies.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class UserInfoModel implements Serializable {

    private int UserId;
    private String UID;
    private String Nickname;
    private String IconUrl;
    private int Grade;
    /**
     * Stored as handed in; nothing here compares it with Grade or computes progress toward it.
     */
    private int NextLevelExperience;
    private String GradeName;
    private int FocusCount;
    private int FanCount;
    /**
     * DiamondBal is an int while the gold amounts are doubles. Diamonds therefore hold only whole
     * numbers, and gold values carry binary floating-point rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private int DiamondBal;
    private double GoldBal;
    private double GoldFreeze;
    private int SkillCount;
    /**
     * Unlike its neighbours, this field starts with a lowercase letter, so anything that maps by
     * field name sees consumption rather than Consumption.
     */
    private int consumption;
    /**
     * An int flag whose values are not interpreted here.
     */
    private int IsHost;

    public double getGoldFreeze() {
        return GoldFreeze;
    }

    public void setGoldFreeze(double goldFreeze) {
        GoldFreeze = goldFreeze;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getNextLevelExperience() {
        return NextLevelExperience;
    }

    public void setNextLevelExperience(int nextLevelExperience) {
        NextLevelExperience = nextLevelExperience;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    public void setFocusCount(int focusCount) {
        FocusCount = focusCount;
    }

    public int getFanCount() {
        return FanCount;
    }

    public void setFanCount(int fanCount) {
        FanCount = fanCount;
    }

    public int getDiamondBal() {
        return DiamondBal;
    }

    public void setDiamondBal(int diamondBal) {
        DiamondBal = diamondBal;
    }

    public double getGoldBal() {
        return GoldBal;
    }

    public void setGoldBal(double goldBal) {
        GoldBal = goldBal;
    }

    public int getSkillCount() {
        return SkillCount;
    }

    public void setSkillCount(int skillCount) {
        SkillCount = skillCount;
    }


    public int getIsHost() {
        return IsHost;
    }

    public void setIsHost(int isHost) {
        IsHost = isHost;
    }
}
