/*
 * Plain mutable record of one guild membership, made of private fields that each have a getter and
 * setter. The fields hold ids for the record, the user and the guild, the guild's name and
 * nickname, the user's nickname, and int terms such as ContractPeriod, RunInPeriod,
 * MemberMaxNumber, Status and Remarks, plus a float BreachOfContract. Accessors only read or write
 * their field, with no checks, so zero, negative and null values pass through unchanged. No
 * accessor depends on another, so calls can come in any order.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * Every field is an int, a float or a String, so implementing Serializable is enough for the whole
 * object to go through Java serialization.
 */
public class GuildDetailModel implements Serializable {

    private int Id;
    private int GuildUserId;
    private String Protocol;
    private int UserId;
    private String UID;
    private int GuildId;
    private int RunInPeriod;
    private String GuildUID;
    private String GuildName;
    private String BaseCreateTime;
    private int LaveDay;
    private int MemberMaxNumber;
    /**
     * BreachOfContract is a float, the only non-integer number here, so values with more digits
     * than a float holds are rounded when stored.
     */
    private float BreachOfContract;
    private int Status;
    /**
     * Remarks is an int here, unlike the String Remarks in LuckyTurntableGiftModel, so code that
     * shows it as text must convert it.
     */
    private int Remarks;
    private int ContractPeriod;

    public int getGuildUserId() {
        return GuildUserId;
    }

    public void setGuildUserId(int guildUserId) {
        GuildUserId = guildUserId;
    }

    public String getProtocol() {
        return Protocol;
    }

    public void setProtocol(String protocol) {
        Protocol = protocol;
    }

    public String getBaseCreateTime() {
        return BaseCreateTime;
    }

    public void setBaseCreateTime(String baseCreateTime) {
        BaseCreateTime = baseCreateTime;
    }

    public int getLaveDay() {
        return LaveDay;
    }

    public void setLaveDay(int laveDay) {
        LaveDay = laveDay;
    }

    public String getGuildName() {
        return GuildName;
    }

    public void setGuildName(String guildName) {
        GuildName = guildName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getGuildId() {
        return GuildId;
    }

    public void setGuildId(int guildId) {
        GuildId = guildId;
    }

    public String getGuildUID() {
        return GuildUID;
    }

    public void setGuildUID(String guildUID) {
        GuildUID = guildUID;
    }

    /**
     * GuildNickName and NickName are declared among the accessors but are ordinary instance fields
     * like the rest, and stay null until set.
     */
    private String GuildNickName;

    public String getGuildNickName() {
        return GuildNickName;
    }

    public void setGuildNickName(String guildNickName) {
        GuildNickName = guildNickName;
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
        // The this. is needed because the parameter has the same name as the field; without it the
        // parameter would be assigned to itself and the field would stay unchanged.
        this.UID = UID;
    }

    private String NickName;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getContractPeriod() {
        return ContractPeriod;
    }

    public void setContractPeriod(int contractPeriod) {
        ContractPeriod = contractPeriod;
    }

    public int getRunInPeriod() {
        return RunInPeriod;
    }

    public void setRunInPeriod(int runInPeriod) {
        RunInPeriod = runInPeriod;
    }

    public int getMemberMaxNumber() {
        return MemberMaxNumber;
    }

    public void setMemberMaxNumber(int memberMaxNumber) {
        MemberMaxNumber = memberMaxNumber;
    }

    public float getBreachOfContract() {
        return BreachOfContract;
    }

    public void setBreachOfContract(float breachOfContract) {
        BreachOfContract = breachOfContract;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getRemarks() {
        return Remarks;
    }

    public void setRemarks(int remarks) {
        Remarks = remarks;
    }

}
