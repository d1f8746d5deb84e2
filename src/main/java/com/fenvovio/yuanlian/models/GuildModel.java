/*
 * Holds one guild's name, its owner's id and nickname, protocol text, member count and maximum,
 * and period and penalty figures. Only getters exist, so the values come from field-name-based
 * parsing.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One guild of the guild list (Guild/GetPageList).
 */
public class GuildModel implements Serializable {
    private int Id;
    private String Name;
    private int UserId;
    private String NickName;
    private String Protocol;
    /**
     * Count and maximum are separate values; nothing here ties the count to the maximum.
     */
    private int MemberCount;
    private int MemberMaxNumber;
    private int RunInPeriod;
    private int ContractPeriod;
    /**
     * The only fractional field, so it can carry a non-whole amount.
     */
    private float BreachOfContract;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getUserId() {
        return UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getProtocol() {
        return Protocol;
    }

    public int getMemberCount() {
        return MemberCount;
    }

    public int getMemberMaxNumber() {
        return MemberMaxNumber;
    }

    public int getRunInPeriod() {
        return RunInPeriod;
    }

    public int getContractPeriod() {
        return ContractPeriod;
    }

    public float getBreachOfContract() {
        return BreachOfContract;
    }
}
