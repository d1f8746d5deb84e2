/*
 * Serializable profile of another user. It holds identity fields (an int UserId plus the strings
 * UID and DLTUserId), nickname, icon and signature, decorations such as avatar frame, medal and
 * nameplate, a recording reference, and counters for fans and grade. Accessors are plain field
 * reads and writes with no validation or conversion.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class OtherSideUserInfoModel implements Serializable {

    private String Recording;

    private String AvatarFrame;
    private String Medal;
    /**
     * Three separate identifiers are kept: UserId as an int, and UID and DLTUserId as strings.
     * Nothing here links or converts between them.
     */
    private int UserId;
    private String UID;
    private String Nickname;
    private String IconUrl;
    private String Sign;
    /**
     * IsSkillEnable and IsFocus are int flags rather than booleans, so any int can be stored;
     * callers decide which values count as set.
     */
    private int IsSkillEnable;
    private int IsFocus;
    private int FanCount;
    private int Sex;
    private int Grade;
    private String DLTUserId;

    private String Nameplate;

    public String getNameplate() {
        return Nameplate;
    }

    public void setNameplate(String nameplate) {
        Nameplate = nameplate;
    }

    public String getAvatarFrame() {
        return AvatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        AvatarFrame = avatarFrame;
    }

    public String getMedal() {
        return Medal;
    }

    public void setMedal(String medal) {
        Medal = medal;
    }


    public String getRecording() {
        return Recording;
    }

    public void setRecording(String recording) {
        Recording = recording;
    }

    public int getFanCount() {
        return FanCount;
    }

    public void setFanCount(int fanCount) {
        FanCount = fanCount;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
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

    /**
     * The parameter shares the field's name, so this. is needed to write the field; the same holds
     * in setDLTUserId.
     */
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

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }

    public int getIsSkillEnable() {
        return IsSkillEnable;
    }

    public void setIsSkillEnable(int isSkillEnable) {
        IsSkillEnable = isSkillEnable;
    }

    public String getDLTUserId() {
        return DLTUserId;
    }

    public void setDLTUserId(String DLTUserId) {
        this.DLTUserId = DLTUserId;
    }


}
