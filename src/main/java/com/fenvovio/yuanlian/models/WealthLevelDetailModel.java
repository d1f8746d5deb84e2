/*
 * Holds grade figures for one user as a Serializable bean: a diamond range, the grade and its
 * name, the next grade's name and experience figure, consumption and total values, and the user's
 * identity and display fields. Every setter stores its argument directly and nothing is computed
 * or checked, so keeping MinDiamond at or below MaxDiamond is up to the caller.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and older serialized copies then fail to deserialize.
 */
public class WealthLevelDetailModel implements Serializable {

    private int MinDiamond;
    private int MaxDiamond;
    private int Grade;
    private String GradeName;
    private String Sign;
    private String Nickname;
    private String IconUrl;
    private int NextLevelExperience;
    private String NextLevelGradeName;
    private int Consumption;
    private String UID;
    private int UserId;
    private int TotalValue;

    public int getMaxDiamond() {
        return MaxDiamond;
    }

    /**
     * The parameter is lower-case while the field is capitalized, so the plain assignment reaches
     * the field without this. Every other setter follows the same pattern except setUID, which
     * passes a same-named parameter and therefore needs this.
     */
    public void setMaxDiamond(int maxDiamond) {
        MaxDiamond = maxDiamond;
    }

    public int getMinDiamond() {
        return MinDiamond;
    }

    public void setMinDiamond(int minDiamond) {
        MinDiamond = minDiamond;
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

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getNextLevelGradeName() {
        return NextLevelGradeName;
    }

    public void setNextLevelGradeName(String nextLevelGradeName) {
        NextLevelGradeName = nextLevelGradeName;
    }

    public int getConsumption() {
        return Consumption;
    }

    public void setConsumption(int consumption) {
        Consumption = consumption;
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

    public int getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(int totalValue) {
        TotalValue = totalValue;
    }
}
