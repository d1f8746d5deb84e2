/*
 * Serializable bean for one entry holding its own Id plus a user's id, profile display fields, a
 * Type, an IsFocusOn flag and CreateDate, exposed through plain accessors. It declares no
 * serialVersionUID, so the JVM derives one from the fields, and any change to them breaks older
 * serialized copies.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class UserVisitlModel implements Serializable {

    /**
     * Id and UserId are set independently; nothing here ties one to the other.
     */
    private int Id;
    private int UserId;
    private int Type;
    private int Sex;
    private int Grade;
    /**
     * IsFocusOn is an int rather than a boolean, and like Type and Sex its values are stored
     * without interpretation.
     */
    private int IsFocusOn;
    /**
     * CreateDate stays the text it was set to; no date parsing happens here, so any ordering by it
     * must parse it first or compare it as text.
     */
    private String CreateDate;
    private String Nickname;
    private String Sign;
    private String IconUrl;
    private String GradeName;
    /**
     * AvatarFrame and Medal are Strings that stay null until set.
     */
    private String AvatarFrame;
    private String Medal;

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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getIsFocusOn() {
        return IsFocusOn;
    }

    public void setIsFocusOn(int isFocusOn) {
        IsFocusOn = isFocusOn;
    }


    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }
}
