/*
 * Holds one room's details as a mutable bean: each field starts unset, is filled and read through
 * its own getter and setter, and toString renders the fields as text for logging. Apart from Heat,
 * every field is a String or Integer, so an unfilled value reads as null rather than zero.
 * Implementing Serializable lets instances go through Java serialization, which needs every
 * non-transient field type to be serializable; String, Integer and long all are.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change can no longer be
 * read back.
 */
public class RoomInfoModel implements Serializable{

    /**
     * The online count is kept as text rather than a number, so any arithmetic or sorting on it
     * needs a parse first. Integer.parseInt throws NumberFormatException on null or non-digit
     * text.
     */
    private String Onlineusercount;
    /**
     * This is the only primitive field, so it can never be null. The explicit 0 equals the default
     * a long field gets anyway, so a room whose heat was never set reports 0.
     */
    private long Heat=0;
    private String HostUserId;
    private String HostIconUrl;
    /**
     * Integer fields such as this one stay null until set. Assigning the getter's result to an int
     * unboxes it and throws NullPointerException while it is still null, so check for null first.
     */
    private Integer Id;
    private String Code;
    private Integer GuildId;
    private String ChatRoomName;
    private Integer Type;
    private String Img;
    private String ChatRoomInfo;
    private String HostNickname;
    private String Notice;
    private String Pwd;
    private Integer AudienceNumber;
    private Integer AudiencePurview;
    private Integer Status;
    private String Remarks;
    /**
     * Room identity appears in several independent forms here: the Integer Id, the String Code and
     * these two WangYi strings. No method in this class keeps them consistent with each other.
     */
    private String WangYiRoomId;
    private String WangYiCId;
    /**
     * HostId and HostUserId are separate strings with separate setters, so setting one leaves the
     * other unchanged.
     */
    private String HostId;
    private String NickName;
    /**
     * Creation and modification times are stored as text exactly as given, with no parsing or
     * format check. Comparing two of them is a string comparison unless the caller parses them.
     */
    private String BaseModifyTime;
    private Integer BaseModifierId;
    private String BaseCreateTime;
    private Integer BaseCreatorId;
    private String Token;
    private Integer Locking;
    private Integer IsLeaderboard;
    private String Naming;

    public String getOnlineusercount() {
        return Onlineusercount;
    }

    /**
     * The this qualifier is optional here, because the lowercase parameter name already differs
     * from the field.
     */
    public void setOnlineusercount(String onlineusercount) {
        this.Onlineusercount = onlineusercount;
    }

    public String getHostUserId() {
        return HostUserId;
    }

    public void setHostUserId(String hostUserId) {
        HostUserId = hostUserId;
    }

    public String getHostIconUrl() {
        return HostIconUrl;
    }

    public void setHostIconUrl(String hostIconUrl) {
        HostIconUrl = hostIconUrl;
    }


    /**
     * IsLeaderboard and Naming are not part of toString, so logged output does not show them even
     * when they are set.
     */
    public Integer getIsLeaderboard() {
        return IsLeaderboard;
    }

    public void setIsLeaderboard(Integer isLeaderboard) {
        IsLeaderboard = isLeaderboard;
    }



    public Integer getLocking() {
        return Locking;
    }

    public void setLocking(Integer locking) {
        this.Locking = locking;
    }






    public String getNaming() {
        return Naming;
    }

    public void setNaming(String naming) {
        Naming = naming;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so null fields print as the word null and Heat
        // prints as its number; for example, Heat 0 gives "Heat=0". Strings are wrapped in single
        // quotes and numbers are not, and the fields appear in a different order from their
        // declarations.
        return "RoomInfoModel{" +
                "Id=" + Id +
                ", Code='" + Code + '\'' +
                ", GuildId=" + GuildId +
                ", ChatRoomName='" + ChatRoomName + '\'' +
                ", Type=" + Type +
                ", Img='" + Img + '\'' +
                ", ChatRoomInfo='" + ChatRoomInfo + '\'' +
                ", HostNickname='" + HostNickname + '\'' +
                ", Notice='" + Notice + '\'' +
                ", Pwd='" + Pwd + '\'' +
                ", AudienceNumber=" + AudienceNumber +
                ", AudiencePurview=" + AudiencePurview +
                ", Status=" + Status +
                ", Remarks='" + Remarks + '\'' +
                ", WangYiRoomId='" + WangYiRoomId + '\'' +
                ", WangYiCId='" + WangYiCId + '\'' +
                ", HostId='" + HostId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", BaseModifyTime='" + BaseModifyTime + '\'' +
                ", BaseModifierId=" + BaseModifierId +
                ", BaseCreateTime='" + BaseCreateTime + '\'' +
                ", BaseCreatorId=" + BaseCreatorId +
                ", Token='" + Token + '\'' +
                ", Locking=" + Locking +
                ", HostUserId='" + HostUserId + '\'' +
                ", HostIconUrl='" + HostIconUrl + '\'' +
                ", Heat=" + Heat +
                ", Onlineusercount='" +  Onlineusercount + '\'' +
                '}';
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public Integer getGuildId() {
        return GuildId;
    }

    public void setGuildId(Integer guildId) {
        GuildId = guildId;
    }

    public String getChatRoomName() {
        return ChatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        ChatRoomName = chatRoomName;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getChatRoomInfo() {
        return ChatRoomInfo;
    }

    public void setChatRoomInfo(String chatRoomInfo) {
        ChatRoomInfo = chatRoomInfo;
    }

    public String getHostNickname() {
        return HostNickname;
    }

    public void setHostNickname(String hostNickname) {
        HostNickname = hostNickname;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public Integer getAudienceNumber() {
        return AudienceNumber;
    }

    public void setAudienceNumber(Integer audienceNumber) {
        AudienceNumber = audienceNumber;
    }

    public Integer getAudiencePurview() {
        return AudiencePurview;
    }

    public void setAudiencePurview(Integer audiencePurview) {
        AudiencePurview = audiencePurview;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getWangYiRoomId() {
        return WangYiRoomId;
    }

    public void setWangYiRoomId(String wangYiRoomId) {
        WangYiRoomId = wangYiRoomId;
    }

    public String getWangYiCId() {
        return WangYiCId;
    }

    public void setWangYiCId(String wangYiCId) {
        WangYiCId = wangYiCId;
    }

    public String getHostId() {
        return HostId;
    }

    public void setHostId(String hostId) {
        HostId = hostId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getBaseModifyTime() {
        return BaseModifyTime;
    }

    public void setBaseModifyTime(String baseModifyTime) {
        BaseModifyTime = baseModifyTime;
    }

    public Integer getBaseModifierId() {
        return BaseModifierId;
    }

    public void setBaseModifierId(Integer baseModifierId) {
        BaseModifierId = baseModifierId;
    }

    public String getBaseCreateTime() {
        return BaseCreateTime;
    }

    public void setBaseCreateTime(String baseCreateTime) {
        BaseCreateTime = baseCreateTime;
    }

    public Integer getBaseCreatorId() {
        return BaseCreatorId;
    }

    public void setBaseCreatorId(Integer baseCreatorId) {
        BaseCreatorId = baseCreatorId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * Returns a primitive long, so unlike the Integer getters it cannot return null.
     */
    public long getHeat() {
        return Heat;
    }

    public void setHeat(long heat) {
        this.Heat = heat;
    }
}
