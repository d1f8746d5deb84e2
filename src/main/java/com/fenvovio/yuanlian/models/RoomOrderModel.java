/*
 * Holds one order record as a mutable bean whose field names match the keys listed in the class
 * comment. It also has extra fields such as Id, PayDate, DispatchNo, AliasName, Unit and the user
 * and accepter icon strings. Ids, amounts and codes are primitive ints, so an unset value reads as
 * 0 rather than null, while names, UIDs and dates are Strings that read null until set. Each field
 * is touched only through its own getter and setter, and no method derives one field from another.
 * There is no toString override, so printing an instance shows the class name and hash code rather
 * than the fields.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * "SerialNo":"订单号",
 * “Title”:"标题",
 * "Type":"类型 1 下单，2接单",
 * "Sex"：“接单性别：0全部，1男，2女”,
 * "GameId":"游戏ID",
 * “GuildId”:"公会Id",
 * “GuildUserId":"公会中用户Id",
 * "ChatRoomId":"房间ID",
 * "Price":"金额",
 * "UnitPrice":"接单单价",
 * "HostUserId":"房主Id",
 * "UserId":"用户Id",
 * "AcceptUserID":"接单用户Id",
 * "Status":"状态",
 * "Source":"来源用户或房主",
 * Version:"游戏接口版本号",
 * "Number":"单量",
 * "Remarks":"备注",
 * "CreateDate": "下单时间",
 * "GuildName": "公会名字",
 * “ChatRoomName”: "房间名字",
 * "Game": "游戏名字",
 * "Icon": "头像",
 * "HostUID": "房主UID"
 * "HostNickname": "房主昵称",
 * "UserUID":"用户UID",
 * "UserNickname":"用户昵称",
 * "AcceptUID": "接单UID",
 * "AcceptNickname":"接单昵称",
 */
public class RoomOrderModel implements Serializable{


    /**
     * Id is a primitive int, so 0 stands both for an unset id and for a real id of 0. The class
     * implements Serializable without declaring a serialVersionUID, so renaming or retyping any
     * field changes the value Java computes for it.
     */
    private int Id;
    private String SerialNo;

    /**
     * PayDate and CreateDate are kept as unparsed text, so the caller must parse them before
     * ordering or comparing them as times.
     */
    private String PayDate;

    /**
     * Version is a String, so comparisons on it are textual rather than numeric. In string order
     * "10" sorts before "9".
     */
    private String Version;



    private String DispatchNo;//调度单号


    private String Title;
    /**
     * Type defaults to 0, which matches neither of the two values listed in the class comment. A
     * check for 1 or 2 therefore separates a filled record from a blank one.
     */
    private int Type;
    /**
     * Sex also defaults to 0, which the class comment lists as the value for all. An order whose
     * Sex was never set cannot be told apart from one open to everyone.
     */
    private int Sex;
    private int GameId;
    private int GuildId;
    private int GuildUserId;
    private int ChatRoomId;
    /**
     * Price and UnitPrice are ints and hold whole amounts only, unlike the double Price in
     * RoomROrderModel. A value such as 12.5 cannot be stored here.
     */
    private int Price;
    private int UnitPrice;
    /**
     * Each party appears twice: as an int id here (HostUserId, UserId, AcceptUserID) and as a
     * String UID further down (HostUID, UserUID, AcceptUID). Each setter updates only its own
     * field, so keeping each pair consistent is up to the caller.
     */
    private int HostUserId;
    private int UserId;
    private int AcceptUserID;
    private int Status;
    private int Source;


    private String AliasName;
    /**
     * Number is a plain int count and Unit is separate text; nothing here checks Number against
     * Price or UnitPrice.
     */
    private int Number;
    private String Unit;
    private String Remarks;
    private String CreateDate;
    private String GuildName;
    private String ChatRoomName;
    private String Game;
    private String Icon;
    private String HostUID;
    private String HostNickname;
    private String UserUID;

    private String UserNickname;
    private String AcceptUID;
    private String AcceptNickname;

    private String UserIcon;
    private String AcceptIcon;

    public String getUserIcon() {
        return UserIcon;
    }

    public void setUserIcon(String userIcon) {
        UserIcon = userIcon;
    }

    public String getAcceptIcon() {
        return AcceptIcon;
    }

    public void setAcceptIcon(String acceptIcon) {
        AcceptIcon = acceptIcon;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getAliasName() {
        return AliasName;
    }

    public void setAliasName(String aliasName) {
        AliasName = aliasName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getDispatchNo() {
        return DispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        DispatchNo = dispatchNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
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

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getGuildId() {
        return GuildId;
    }

    public void setGuildId(int guildId) {
        GuildId = guildId;
    }

    public int getGuildUserId() {
        return GuildUserId;
    }

    public void setGuildUserId(int guildUserId) {
        GuildUserId = guildUserId;
    }

    public int getChatRoomId() {
        return ChatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        ChatRoomId = chatRoomId;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        UnitPrice = unitPrice;
    }

    public int getHostUserId() {
        return HostUserId;
    }

    public void setHostUserId(int hostUserId) {
        HostUserId = hostUserId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getAcceptUserID() {
        return AcceptUserID;
    }

    /**
     * The getter and setter keep the field's capital ID spelling, so a lookup by bean property
     * name must use acceptUserID rather than acceptUserId.
     */
    public void setAcceptUserID(int acceptUserID) {
        AcceptUserID = acceptUserID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getGuildName() {
        return GuildName;
    }

    public void setGuildName(String guildName) {
        GuildName = guildName;
    }

    public String getChatRoomName() {
        return ChatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        ChatRoomName = chatRoomName;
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

    public String getHostUID() {
        return HostUID;
    }

    public void setHostUID(String hostUID) {
        HostUID = hostUID;
    }

    public String getHostNickname() {
        return HostNickname;
    }

    public void setHostNickname(String hostNickname) {
        HostNickname = hostNickname;
    }

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String userNickname) {
        UserNickname = userNickname;
    }

    public String getAcceptUID() {
        return AcceptUID;
    }

    public void setAcceptUID(String acceptUID) {
        AcceptUID = acceptUID;
    }

    public String getAcceptNickname() {
        return AcceptNickname;
    }

    /**
     * Like every setter here, this stores the value without checking it, so null or an empty
     * string is kept exactly as given.
     */
    public void setAcceptNickname(String acceptNickname) {
        AcceptNickname = acceptNickname;
    }
}
