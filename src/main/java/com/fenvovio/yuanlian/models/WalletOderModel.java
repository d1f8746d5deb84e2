/*
 * Holds one order record as a mutable bean in which identifiers, prices, ratios and split amounts
 * are ints, while dates, names and remarks are Strings. Nothing is derived inside the class: each
 * value, including GuildSubPrice and HostSubPrice, is whatever a caller last set. toString renders
 * every field in declaration order for debugging or logging.
 */
package com.fenvovio.yuanlian.models;

public class WalletOderModel {

    private String SerialNo;
    /**
     * int fields default to 0, so an unset price or id reads the same as an explicit 0. Code that
     * must tell them apart needs its own flag.
     */
    private int OrderPrice;
    private int ActualOrderPrice;
    private int GuildId;
    private int CommissionType;
    /**
     * The ratio fields and the sub-price fields are stored separately and never recomputed here.
     * Changing OrderPrice or a ratio leaves GuildSubPrice and HostSubPrice at their old values.
     */
    private int GuildOrderRatio;
    private int GuildRatio;
    private int GuildSubPrice;
    private int HostId;
    private int HostRatio;
    private int HostSubPrice;
    private int Withdraw;
    /**
     * Dates are kept as text with no parsing or format check. Comparing them as strings only
     * orders them correctly if every writer uses the same fixed-width format.
     */
    private String WithdrawDate;
    private String Remarks;
    private String CreateDate;
    private int OrderStatus;
    private String EndDate;
    private String Game;
    private String FormNickname;
    private String ToNickname;
    private int Id;
    /**
     * Token sits with the record data and is included in toString, so logging this object writes
     * the token value out.
     */
    private String Token;

    @Override
    public String toString() {
        // Builds the text by plain concatenation. String fields are wrapped in single quotes and a
        // null one prints as 'null', while int fields print bare; for example, SerialNo null and
        // OrderPrice 0 give "SerialNo='null', OrderPrice=0". A new field must be added here too,
        // or it will not show.
        return "WalletOderModel{" +
                "SerialNo='" + SerialNo + '\'' +
                ", OrderPrice=" + OrderPrice +
                ", ActualOrderPrice=" + ActualOrderPrice +
                ", GuildId=" + GuildId +
                ", CommissionType=" + CommissionType +
                ", GuildOrderRatio=" + GuildOrderRatio +
                ", GuildRatio=" + GuildRatio +
                ", GuildSubPrice=" + GuildSubPrice +
                ", HostId=" + HostId +
                ", HostRatio=" + HostRatio +
                ", HostSubPrice=" + HostSubPrice +
                ", Withdraw=" + Withdraw +
                ", WithdrawDate='" + WithdrawDate + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", OrderStatus=" + OrderStatus +
                ", EndDate='" + EndDate + '\'' +
                ", Game='" + Game + '\'' +
                ", FormNickname='" + FormNickname + '\'' +
                ", ToNickname='" + ToNickname + '\'' +
                ", Id=" + Id +
                ", Token='" + Token + '\'' +
                '}';
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public int getOrderPrice() {
        return OrderPrice;
    }

    /**
     * Setters accept any int, including negatives, with no range check.
     */
    public void setOrderPrice(int OrderPrice) {
        this.OrderPrice = OrderPrice;
    }

    public int getActualOrderPrice() {
        return ActualOrderPrice;
    }

    public void setActualOrderPrice(int ActualOrderPrice) {
        this.ActualOrderPrice = ActualOrderPrice;
    }

    public int getGuildId() {
        return GuildId;
    }

    public void setGuildId(int GuildId) {
        this.GuildId = GuildId;
    }

    public int getCommissionType() {
        return CommissionType;
    }

    public void setCommissionType(int CommissionType) {
        this.CommissionType = CommissionType;
    }

    public int getGuildOrderRatio() {
        return GuildOrderRatio;
    }

    public void setGuildOrderRatio(int GuildOrderRatio) {
        this.GuildOrderRatio = GuildOrderRatio;
    }

    public int getGuildRatio() {
        return GuildRatio;
    }

    public void setGuildRatio(int GuildRatio) {
        this.GuildRatio = GuildRatio;
    }

    public int getGuildSubPrice() {
        return GuildSubPrice;
    }

    public void setGuildSubPrice(int GuildSubPrice) {
        this.GuildSubPrice = GuildSubPrice;
    }

    public int getHostId() {
        return HostId;
    }

    public void setHostId(int HostId) {
        this.HostId = HostId;
    }

    public int getHostRatio() {
        return HostRatio;
    }

    public void setHostRatio(int HostRatio) {
        this.HostRatio = HostRatio;
    }

    public int getHostSubPrice() {
        return HostSubPrice;
    }

    public void setHostSubPrice(int HostSubPrice) {
        this.HostSubPrice = HostSubPrice;
    }

    public int getWithdraw() {
        return Withdraw;
    }

    public void setWithdraw(int Withdraw) {
        this.Withdraw = Withdraw;
    }

    public String getWithdrawDate() {
        return WithdrawDate;
    }

    public void setWithdrawDate(String WithdrawDate) {
        this.WithdrawDate = WithdrawDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String Game) {
        this.Game = Game;
    }

    public String getFormNickname() {
        return FormNickname;
    }

    public void setFormNickname(String FormNickname) {
        this.FormNickname = FormNickname;
    }

    public String getToNickname() {
        return ToNickname;
    }

    public void setToNickname(String ToNickname) {
        this.ToNickname = ToNickname;
    }

    public int getId() {
        return Id;
    }

    /**
     * Id is an int here, while WalletGiftModel keeps its Id as a String, so code that matches
     * records across the two models must convert.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
