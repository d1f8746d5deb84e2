/*
 * Holds one gift record as a mutable bean with a default constructor and a getter/setter pair for
 * each field, and no logic between them. Every field is a String, including counts, diamond
 * figures and amounts, so any arithmetic or comparison on them needs parsing by the caller. Fields
 * start as null and stay null until their setter runs, and setters store the given value without
 * checks.
 */
package com.fenvovio.yuanlian.models;

public class WalletGiftModel {

    private String Id;
    private String SerialNo;
    private String GuildID;
    private String ChatRoomName;
    private String GiftID;
    private String GiftName;
    private String GiveUserID;
    private String GiveUserUID;
    private String GiveUserName;
    private String AcceptUserID;
    /**
     * The field and both accessors use this exact spelling, so the bean property that
     * reflection-based tools see is aceptUserUID; renaming one of them without the others splits
     * the property.
     */
    private String AceptUserUID;
    private String AcceptUserName;
    /**
     * GiveGiftNumber, DiamondNumber and DiamondNumberTotal are held as text, and parsing a null or
     * non-numeric value throws. Nothing here ties the total to the other two, so a caller that
     * needs them consistent has to compute the total and set it.
     */
    private String GiveGiftNumber;
    private String DiamondNumber;
    private String DiamondNumberTotal;
    /**
     * Amount, GuildAmount and PlatformAmount are independent strings; the class does not split
     * Amount into the other two or check that they add up.
     */
    private String Amount;
    private String GuildAmount;
    private String PlatformAmount;
    /**
     * Withdraw is a String here but an int of the same name in WalletOderModel, so code that moves
     * values between the two models must convert.
     */
    private String Withdraw;
    private String WithdrawDate;
    private String Remark;
    private String CreateDate;
    private String Token;

    /**
     * Accessors return the stored reference as is, so a getter called before its setter returns
     * null.
     */
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public String getGuildID() {
        return GuildID;
    }

    public void setGuildID(String GuildID) {
        this.GuildID = GuildID;
    }

    public String getChatRoomName() {
        return ChatRoomName;
    }

    public void setChatRoomName(String ChatRoomName) {
        this.ChatRoomName = ChatRoomName;
    }

    public String getGiftID() {
        return GiftID;
    }

    public void setGiftID(String GiftID) {
        this.GiftID = GiftID;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String GiftName) {
        this.GiftName = GiftName;
    }

    public String getGiveUserID() {
        return GiveUserID;
    }

    public void setGiveUserID(String GiveUserID) {
        this.GiveUserID = GiveUserID;
    }

    public String getGiveUserUID() {
        return GiveUserUID;
    }

    public void setGiveUserUID(String GiveUserUID) {
        this.GiveUserUID = GiveUserUID;
    }

    public String getGiveUserName() {
        return GiveUserName;
    }

    public void setGiveUserName(String GiveUserName) {
        this.GiveUserName = GiveUserName;
    }

    public String getAcceptUserID() {
        return AcceptUserID;
    }

    public void setAcceptUserID(String AcceptUserID) {
        this.AcceptUserID = AcceptUserID;
    }

    public String getAceptUserUID() {
        return AceptUserUID;
    }

    public void setAceptUserUID(String AceptUserUID) {
        this.AceptUserUID = AceptUserUID;
    }

    public String getAcceptUserName() {
        return AcceptUserName;
    }

    public void setAcceptUserName(String AcceptUserName) {
        this.AcceptUserName = AcceptUserName;
    }

    public String getGiveGiftNumber() {
        return GiveGiftNumber;
    }

    public void setGiveGiftNumber(String GiveGiftNumber) {
        this.GiveGiftNumber = GiveGiftNumber;
    }

    public String getDiamondNumber() {
        return DiamondNumber;
    }

    public void setDiamondNumber(String DiamondNumber) {
        this.DiamondNumber = DiamondNumber;
    }

    public String getDiamondNumberTotal() {
        return DiamondNumberTotal;
    }

    public void setDiamondNumberTotal(String DiamondNumberTotal) {
        this.DiamondNumberTotal = DiamondNumberTotal;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getGuildAmount() {
        return GuildAmount;
    }

    public void setGuildAmount(String GuildAmount) {
        this.GuildAmount = GuildAmount;
    }

    public String getPlatformAmount() {
        return PlatformAmount;
    }

    public void setPlatformAmount(String PlatformAmount) {
        this.PlatformAmount = PlatformAmount;
    }

    public String getWithdraw() {
        return Withdraw;
    }

    public void setWithdraw(String Withdraw) {
        this.Withdraw = Withdraw;
    }

    public String getWithdrawDate() {
        return WithdrawDate;
    }

    public void setWithdrawDate(String WithdrawDate) {
        this.WithdrawDate = WithdrawDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
