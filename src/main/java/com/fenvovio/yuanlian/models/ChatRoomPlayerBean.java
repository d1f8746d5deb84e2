/*
 * Mutable data holder for one player entry: ids, sex and grade codes, audit fields, image and
 * frame URLs, nickname, game info, a token, a recording and a list of price units. Every accessor
 * stores or returns its field without checks or conversion. type and sort have explicit defaults
 * that stay until they are set. toString prints most fields but leaves out Medal and AvatarFrame.
 * The nested PriceBean is a type of its own and is separate from the PlrzEntity.PriceBean that the
 * UserSkillUnit list holds.
 */
package com.fenvovio.yuanlian.models;

import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;

import java.io.Serializable;
import java.util.List;

public class ChatRoomPlayerBean {

    /**
     * The int ids and flag codes default to 0 until set, and the class attaches no meaning to any
     * value.
     */
    private int Id;
    private int UserID;
    private int GameID;
    private int SexAudit;
    private int Status;
    private int IsEnable;
    private int IsRead;
    private int Sex;
    private int Grade;
    private String GameLevel;
    private String Sign;
    private String IconUrl;
    private String Medal;
    private String ImgUrl; //头像
    /**
     * AvatarUrl, AvatarFrame and ImgUrl are separate string fields, and the bean never falls back
     * from one to another.
     */
    private String AvatarUrl;
    private String AvatarFrame;
    private String NickNameAudit;
    private String NoPassReason;
    private String ApplyDate;
    private String ReviewDate;
    private String Uid;
    private String NickName;
    private String Game;
    private String Icon;
    /**
     * IsRealName is a String while the other flags above are ints, so callers compare it as text.
     */
    private String IsRealName;
    private String GradeName;
    /**
     * type defaults to 1 rather than 0, so a bean that never calls setType reports type 1.
     */
    private int type = 1;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * sort starts at 0. It is declared after its accessors, which Java allows for fields.
     */
    private int sort =0;

    public void setAvatarFrame(String avatarFrame) {
        AvatarFrame = avatarFrame;
    }

    public String getAvatarFrame() {
        return AvatarFrame;
    }

    public String getMedal() {
        return Medal;
    }

    public void setMedal(String medal) {
        Medal = medal;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    /**
     * values is a free-form string, and this class neither parses nor validates it.
     */
    private String values;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Token is held alongside the profile data and is printed by toString.
     */
    private String Token;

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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getGameID() {
        return GameID;
    }

    public void setGameID(int gameID) {
        GameID = gameID;
    }

    public int getSexAudit() {
        return SexAudit;
    }

    public void setSexAudit(int sexAudit) {
        SexAudit = sexAudit;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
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

    public String getGameLevel() {
        return GameLevel;
    }

    public void setGameLevel(String gameLevel) {
        GameLevel = gameLevel;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public String getNickNameAudit() {
        return NickNameAudit;
    }

    public void setNickNameAudit(String nickNameAudit) {
        NickNameAudit = nickNameAudit;
    }

    public String getNoPassReason() {
        return NoPassReason;
    }

    public void setNoPassReason(String noPassReason) {
        NoPassReason = noPassReason;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getReviewDate() {
        return ReviewDate;
    }

    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getIsRealName() {
        return IsRealName;
    }

    public void setIsRealName(String isRealName) {
        IsRealName = isRealName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * Builds a one-line dump in which null references print as null and UserSkillUnit uses the
     * list's own toString. Medal and AvatarFrame are not included.
     */
    @Override
    public String toString() {
        return "ChatRoomPlayerBean{" +
            "Id=" + Id +
            ", UserID=" + UserID +
            ", GameID=" + GameID +
            ", SexAudit=" + SexAudit +
            ", Status=" + Status +
            ", IsEnable=" + IsEnable +
            ", IsRead=" + IsRead +
            ", Sex=" + Sex +
            ", Grade=" + Grade +
            ", GameLevel='" + GameLevel + '\'' +
            ", ImgUrl='" + ImgUrl + '\'' +
            ", AvatarUrl='" + AvatarUrl + '\'' +
            ", NickNameAudit='" + NickNameAudit + '\'' +
            ", NoPassReason='" + NoPassReason + '\'' +
            ", ApplyDate='" + ApplyDate + '\'' +
            ", ReviewDate='" + ReviewDate + '\'' +
            ", Uid='" + Uid + '\'' +
            ", NickName='" + NickName + '\'' +
            ", Game='" + Game + '\'' +
            ", Icon='" + Icon + '\'' +
            ", IsRealName='" + IsRealName + '\'' +
            ", GradeName='" + GradeName + '\'' +
            ", Token='" + Token + '\'' +
            ", Sign='" + Sign + '\'' +
            ", IconUrl='" + IconUrl + '\'' +
            ", Recording='" + Recording + '\'' +
            ", values='" + values + '\'' +
            ", UserSkillUnit=" + UserSkillUnit +
            ", type=" + type +
            ", sort=" + sort +
            '}';
    }

    /**
     * The element type is PlrzEntity.PriceBean, not the nested PriceBean declared below. The two
     * are distinct types and cannot be swapped.
     */
    private List<PlrzEntity.PriceBean> UserSkillUnit;

    /**
     * Returns the stored list itself, so edits made through the result change this bean. It is
     * null if the list was never set.
     */
    public List<PlrzEntity.PriceBean> getUserSkillUnit() {
        return UserSkillUnit;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setUserSkillUnit(List<PlrzEntity.PriceBean> userSkillUnit) {
        UserSkillUnit = userSkillUnit;
    }

    /**
     * Recording is a plain string that is stored and returned as given.
     */
    private String Recording;

    public String getRecording() {
        return Recording;
    }

    public void setRecording(String recording) {
        Recording = recording;
    }

    /**
     * Serializable price record nested in this class, with Price as an int and Unit as a string.
     * Nothing here links its UserId or GameID to the outer bean's fields.
     */
    public static class PriceBean implements Serializable {

        private int Id;
        private int UserId;
        private int GameID;
        private int Price;
        private String Unit;
        /**
         * IsEnable is an int flag, and no accessor interprets it.
         */
        private int IsEnable;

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

        public int getGameID() {
            return GameID;
        }

        public void setGameID(int gameID) {
            GameID = gameID;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(int isEnable) {
            IsEnable = isEnable;
        }

    }

}
