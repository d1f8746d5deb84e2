/*
 * Holds one user's profile, balances and room display items as read from JSON. Each field is bound
 * to a capitalised key through Gson's @SerializedName. Gson fills the fields by reflection, so the
 * getters and setters only pass values through and nothing is checked or derived here. toString
 * renders every field on one line for logging.
 */
package com.fenvovio.yuanlian.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The annotation values, not the Java field names, decide which JSON key fills each field. A field
 * may be renamed freely, but its key string must match the server's key exactly, including case.
 */
public class RoomUserInfo {
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UID")
    private String UID;
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("IconUrl")
    private String iconUrl;
    @SerializedName("FocusCount")
    private int focusCount;
    @SerializedName("FanCount")
    private int fanCount;
    /**
     * Balances use BigDecimal so a decimal JSON value such as 10.05 keeps its exact digits instead
     * of being rounded to the nearest double. A missing key leaves the field null, so callers must
     * check before doing arithmetic on it.
     */
    @SerializedName("DiamondBal")
    private BigDecimal diamondBal;
    @SerializedName("FreezeDiamond")
    private BigDecimal freezeDiamond;
    @SerializedName("GoldBal")
    private BigDecimal goldBal;
    @SerializedName("GoldFreeze")
    private BigDecimal goldFreeze;
    @SerializedName("SkillCount")
    private int skillCount;
    /**
     * Stored as the int that arrives; no value of it is interpreted in this class.
     */
    @SerializedName("IsHost")
    private int IsHost;
    /**
     * From EntrySE on, the String fields hold whatever text the server sends; nothing here parses
     * or validates them.
     */
    @SerializedName("EntrySE")
    private String EntrySE;
    @SerializedName("RealName")
    private String RealName;
    @SerializedName("WheatFrame")
    private String WheatFrame;
    @SerializedName("SoundMovement")
    private String SoundMovement;
    @SerializedName("Animation")
    private String Animation;
    @SerializedName("ChatBubble")
    private String ChatBubble;
    @SerializedName("FontColor")
    private String FontColor;
    @SerializedName("NicknameColor")
    private String nicknameColor;
    /**
     * VisitCount and AccessCount are Strings even though they hold counts. Gson reads a JSON
     * number under these keys as its text, so 12 arrives as "12" and callers must parse it
     * themselves.
     */
    @SerializedName("VisitCount")
    private String VisitCount;
    @SerializedName("AccessCount")
    private String AccessCount;


    @SerializedName("Medal")
    private String Medal;
    @SerializedName("Nameplate")
    private String Nameplate;
    @SerializedName("Homepage")
    private String Homepage;
    @SerializedName("AvatarFrame")
    private String AvatarFrame;
    @SerializedName("Grade")
    private int Grade;//等级
    /**
     * Gson builds the object through the implicit no-argument constructor, so an absent Type key
     * reads back as this initial 0.
     */
    @SerializedName("Type")
    private int type = 0;

    public String getAnimation() {
        return Animation;
    }

    public void setAnimation(String animation) {
        Animation = animation;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference lets no caller alter the value
     * held here; only the setter can replace it.
     */
    public BigDecimal getFreezeDiamond() {
        return freezeDiamond;
    }

    public void setFreezeDiamond(BigDecimal freezeDiamond) {
        this.freezeDiamond = freezeDiamond;
    }

    public BigDecimal getGoldFreeze() {
        return goldFreeze;
    }

    public void setGoldFreeze(BigDecimal goldFreeze) {
        this.goldFreeze = goldFreeze;
    }

    /**
     * userId is the numeric id, while UID is a separate string from the UID key; the two are
     * filled independently and never cross-checked.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Setters store whatever they receive, including negative counts or null; no range checks are
     * made anywhere in this class.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    public String getAccessCount() {
        return AccessCount;
    }

    public void setAccessCount(String accessCount) {
        AccessCount = accessCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getSkillCount() {
        return skillCount;
    }

    public void setSkillCount(int skillCount) {
        this.skillCount = skillCount;
    }

    public int getIsHost() {
        return IsHost;
    }

    public void setIsHost(int isHost) {
        IsHost = isHost;
    }

    public BigDecimal getDiamondBal() {
        return diamondBal;
    }

    public void setDiamondBal(BigDecimal diamondBal) {
        this.diamondBal = diamondBal;
    }

    public BigDecimal getGoldBal() {
        return goldBal;
    }

    public void setGoldBal(BigDecimal goldBal) {
        this.goldBal = goldBal;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getEntrySE() {
        return EntrySE;
    }

    public void setEntrySE(String entrySE) {
        EntrySE = entrySE;
    }

    public String getWheatFrame() {
        return WheatFrame;
    }

    public void setWheatFrame(String wheatFrame) {
        WheatFrame = wheatFrame;
    }

    public String getSoundMovement() {
        return SoundMovement;
    }

    public void setSoundMovement(String soundMovement) {
        SoundMovement = soundMovement;
    }

    public String getChatBubble() {
        return ChatBubble;
    }

    public void setChatBubble(String chatBubble) {
        ChatBubble = chatBubble;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public String getFontColor() {
        return FontColor;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public String getNicknameColor() {
        return nicknameColor;
    }

    public void setNicknameColor(String nicknameColor) {
        this.nicknameColor = nicknameColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMedal() {
        return Medal;
    }

    public void setMedal(String medal) {
        Medal = medal;
    }

    public String getNameplate() {
        return Nameplate;
    }

    public void setNameplate(String nameplate) {
        Nameplate = nameplate;
    }

    public String getHomepage() {
        return Homepage;
    }

    public void setHomepage(String homepage) {
        Homepage = homepage;
    }

    public String getAvatarFrame() {
        return AvatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        AvatarFrame = avatarFrame;
    }

    @Override
    public String toString() {
        // Concatenation turns a null String field into the text null inside quotes, e.g.
        // UID='null', and a null BigDecimal into null. A missing value therefore prints the same
        // as the literal string "null".
        return "RoomUserInfo{" +
                "userId=" + userId +
                ", UID='" + UID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", focusCount=" + focusCount +
                ", fanCount=" + fanCount +
                ", diamondBal=" + diamondBal +
                ", freezeDiamond=" + freezeDiamond +
                ", goldBal=" + goldBal +
                ", goldFreeze=" + goldFreeze +
                ", skillCount=" + skillCount +
                ", IsHost=" + IsHost +
                ", EntrySE='" + EntrySE + '\'' +
                ", WheatFrame='" + WheatFrame + '\'' +
                ", SoundMovement='" + SoundMovement + '\'' +
                ", ChatBubble='" + ChatBubble + '\'' +
                ", FontColor='" + FontColor + '\'' +
                ", nicknameColor='" + nicknameColor + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Animation='" + Animation + '\'' +
                ", VisitCount='" + VisitCount + '\'' +
                ", AccessCount='" + AccessCount + '\'' +
                ", Medal='" + Medal + '\'' +
                ", Nameplate='" + Nameplate + '\'' +
                ", Homepage='" + Homepage + '\'' +
                ", AvatarFrame='" + AvatarFrame + '\'' +
                ", Grade=" + Grade +
                ", type=" + type +
                '}';
    }
}
