/*
 * Carries the details of a single order as a Serializable bean: money amounts, limits, timestamps,
 * status flags, contact fields for the creator and for the appointed and accepting users,
 * cancellation and insurance claim data, and game account data. Only some fields have setters, so
 * the rest keep their initial values unless something writes the fields directly, such as Java
 * deserialization. Most getters return fields unchanged, but several convert on the way out: some
 * double amounts are cut to int, OrderType is parsed from text, and a group of statistics strings
 * turn null into an empty string. There is no shared state or required call order beyond the
 * fields themselves.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

public class OrderDeatilsBean implements Serializable {
    private String SerialNo;
    private String ZoneServerID;
    private String Title;
    /**
     * Stored as a double, but getPrice hands back only the whole part, so a fractional price set
     * through setPrice is visible in full only in toString.
     */
    private double Price;
    /**
     * Ensure1 and Ensure2 follow the same pattern as Price: a double in storage, cut to int by
     * their getters.
     */
    private double Ensure1;
    /**
     * Unlike Price, PayLevelBal comes back from its getter as a full double with no truncation.
     */
    private double PayLevelBal;
    private double Ensure2;
    private int TimeLimit;
    /**
     * Declared long, but setStamp accepts only an int, so a value above Integer.MAX_VALUE can
     * reach this field only through a direct field write.
     */
    private long Stamp;
    private String CreateUID;
    private int CreateUserID;
    private String CreateDate;
    private String UpdateDate;
    private int IsPub;
    private String CreateUserName;
    /**
     * Starts as an empty string and has no setter, so getTags returns an empty string rather than
     * null unless the field is written directly.
     */
    private String Tags = "";
    private String ContactName;
    private String QQ;
    private String Mobile;
    private String BasePrice;
    private String Label1;
    private String Label2;
    private String Memo;
    private int LimitAccept;
    private int Status;
    private int CancelStatus;
    private String StartDate;
    private String EndDate;
    private String AcceptCmt;
    private String AppointUserID;
    private String AppointUID;
    private String AppointUserName;
    private String AppointQQ;
    private String AppointMobile;
    /**
     * OrderLocked and AcceptLocked default to false and are read through isOrderLocked and
     * isAcceptLocked; neither has a setter.
     */
    private boolean OrderLocked;
    private boolean AcceptLocked;
    private String AcceptUserID;
    private String AcceptUID;
    private String AcceptUserName;
    private String AcceptQQ;
    private String AcceptMobile;
    private String CancelUserID;
    private String ArbitrationUserID;
    private String CancelCmt;
    private String LeaveTime;
    private String IsValue;
    /**
     * PubCount through AcceptCancelRate hold counts and rates as text; only some of their getters
     * replace null with an empty string, as described at getPubCount.
     */
    private String PubCount;
    private String PubCancel;
    private String PubConsultCancel;
    private String PubCancelRate;
    private String SettleHour;
    private String AcceptCount;
    private String AcceptCancel;
    private String AcceptConsultCancel;
    private String AcceptCancelRate;
    private String Actor;
    private String CurrInfo;
    private String Require;
    private String GameAcc;
    private String GamePass;
    private String EnGamePass;
    private String GameType;
    private String GameMobile;  //需要绑定的手机号
    private String LeaveVerify; //返还校验次数
    private String UpPriceTip;  //接单老板押金提示

    /**
     * 接单者等级确认
     */
    private int AcceptPowerLevel;

    /**
     * Starts as an empty string like Tags, so getPowerTip does not return null by default.
     */
    private String PowerTip = "";

    /**
     * 师徒关系
     */
    private String Master;

    //0 未知 1 不指定 2 指定
    private int AutoAppoint;

    /**
     * Reads the int AcceptOverCount declared just below; it has no setter, so it stays 0 unless
     * the field is written directly.
     */
    public int getAcceptOverCount() {
        return AcceptOverCount;
    }

    private int AcceptOverCount;
    /**
     * 限制胜利加单的次数
     */
    private int VictoryLimitCount;

    public int getVictoryLimitCount() {
        return VictoryLimitCount;
    }

    /**
     * 0 或空 普通单  1 大神单
     */
    private String OrderType = "";

    /**
     * Turns the textual OrderType into an int: the default empty string maps to 0, and a value
     * such as "1" becomes 1 through Integer.parseInt. Text that is not a plain decimal integer,
     * such as "1.0", makes parseInt throw NumberFormatException, and a null field makes the equals
     * call throw NullPointerException, since the check covers only the empty string.
     */
    public int getOrderType() {
        return OrderType.equals("") ? 0 : Integer.parseInt(OrderType);
    }

    /**
     * SameCity and ReCode start as empty strings, so their getters return empty text rather than
     * null by default.
     */
    private String SameCity = ""; //城市

    private String ReCode = "";


    private String AcceptCodeGameID;

    /**
     * 区服号
     */
    public String getAcceptCodeGameID() {
        return AcceptCodeGameID;
    }

    //0 不推荐价格 1 推荐价格
    private int IsRecommendedPrice;
    private String IsRpriceMembers;


    /**
     * Returns the int flag, not a boolean despite the is prefix, so callers compare it against 0
     * or 1 as the field comment describes.
     */
    public int isRecommendedPrice() {
        return IsRecommendedPrice;
    }

    public String getIsRpriceMembers() {
        return IsRpriceMembers;
    }

    /**
     * Returns RepEnsureBal, declared after this method, as an untruncated double.
     */
    public double getRepEnsureBal() {
        return RepEnsureBal;
    }



    //重提所需差额
    private double RepEnsureBal;


    public double getPayLevelBal() {
        return PayLevelBal;
    }

    /**
     * 单价
     */
    private String UnitPriceCount;

    /**
     * 搬砖判断
     */
    private int IsRecommend;

    /**
     * 搬砖图标
     */
    private String IconUrl;
    /**
     * 搬砖 判断是否接单
     */
    private int ProgressStatus;

    /**
     * 0 代练单 1老板单
     */
    private int UnitType;


    public String getIconUrl() {
        return IconUrl;
    }

    public int getProgressStatus() {
        return ProgressStatus;
    }

    public int getUnitType() {
        return UnitType;
    }

    /**
     * 老板单接单时间
     */
    private String AvgMinute;


    public int getIsRecommend() {
        return IsRecommend;
    }

    public String getAvgMinute() {
        return AvgMinute;
    }


    public String getUnitPriceCount() {
        return UnitPriceCount;
    }

    /**
     * 加单人员
     */
    private String PriPartner;


    public String getPriPartner() {
        return PriPartner;
    }

    /**
     * Score and MinPrice are floats that come back from their getters unchanged, without the int
     * truncation applied to Price.
     */
    private float Score;

    public float getScore() {
        return Score;
    }

    /**
     * 接单者等级提示
     */
    private String LevelType2;


    public String getLevelType2() {
        return LevelType2;
    }

    /**
     * Insurance and MaxClaimAmount are plain ints returned unchanged; neither has a setter, so
     * both stay 0 unless written directly.
     */
    private int Insurance;
    private int MaxClaimAmount;
    /**
     * 是否有保单号 1 有
     */
    private String PolicySerialNo;
    /**
     * 保单理赔状态 0已接受 1已核赔 2已拒绝
     */
    private String PolicyStatus;

    private String PolicyStamp;

    /**
     * 请假策略
     */
    private String LeavePolicy;

    /**
     * 显示取消理赔
     */
    private String IsShowCancelInsurance;


    public int getInsurance() {
        return Insurance;
    }

    public int getMaxClaimAmount() {
        return MaxClaimAmount;
    }

    public String getPolicySerialNo() {
        return PolicySerialNo;
    }

    public String getPolicyStatus() {
        return PolicyStatus;
    }

    public String getPolicyStamp() {
        return PolicyStamp;
    }

    public String getLeavePolicy() {
        return LeavePolicy;
    }

    public String getIsShowCancelInsurance() {
        return IsShowCancelInsurance;
    }

    /**
     * 理赔时间
     */
    private String ClaimDate;

    /**
     * 理赔意见
     */
    private String ClaimComment;

    /**
     * 理赔状态
     */
    private String ClaimState;

    /**
     * 理赔金额
     */
    private String ClaimAmount;
    /**
     * 是否已读   1 已读  2 未读
     */
    private String ClaimIsRead;

    public String getClaimDate() {
        return ClaimDate;
    }

    public String getClaimComment() {
        return ClaimComment;
    }

    public String getClaimState() {
        return ClaimState;
    }

    public String getClaimAmount() {
        return ClaimAmount;
    }

    public String getClaimIsRead() {
        return ClaimIsRead;
    }

    /**
     * AcceptPowerLevel, Master, AutoAppoint and Focused are among the few fields here with both a
     * getter and a setter, so callers can change them after the bean is filled.
     */
    public int getAcceptPowerLevel() {
        return AcceptPowerLevel;
    }

    public void setAcceptPowerLevel(int acceptPowerLevel) {
        AcceptPowerLevel = acceptPowerLevel;
    }

    public String getMaster() {
        return Master;
    }

    public void setMaster(String master) {
        Master = master;
    }

    public int getAutoAppoint() {
        return AutoAppoint;
    }

    public void setAutoAppoint(int autoAppoint) {
        AutoAppoint = autoAppoint;
    }

    public String getTags() {
        return Tags;
    }

    /**
     * 是否是好单
     */
    private int IsGoodOrder;

    public int getIsGoodOrder() {
        return IsGoodOrder;
    }

    /**
     * 是否黑名单  0 无  1 黑名单
     */
    private int IsBlack;

    public int getIsBlack() {
        return IsBlack;
    }

    /**
     * 是否已经关注 0 未关注 1 已关注
     */
    private int Focused;

    public int getFocused() {
        return Focused;
    }

    public void setFocused(int focused) {
        Focused = focused;
    }

    private float MinPrice;

    public float getMinPrice() {
        return MinPrice;
    }

    public String getSameCity() {
        return SameCity;
    }

    public String getReCode() {
        return ReCode;
    }

    public String getPowerTip() {
        return PowerTip;
    }

    /**
     * 黄金券id
     */
    private int TicketID1;

    public int getTicketID1() {
        return TicketID1;
    }

    /**
     * 不涉及 黄金券价格
     */
    private double TicketAmount1;

    /**
     * Cuts TicketAmount1 toward zero: 12.9 becomes 12 and -1.5 becomes -1; a value beyond the int
     * range becomes Integer.MAX_VALUE or Integer.MIN_VALUE, and NaN becomes 0, as Java's
     * double-to-int cast defines.
     */
    public int getTicketAmount1() {
        return (int) TicketAmount1;
    }

    /**
     * 白银券价格
     */
    private double TicketAmount2;

    /**
     * Same truncation as getTicketAmount1, applied to TicketAmount2; 7.99 reads back as 7.
     */
    public int getTicketAmount2() {
        return (int) TicketAmount2;
    }

    private double TicketPubPrice1;

    /**
     * Unlike the two ticket amount getters, returns the full double without cutting the fraction.
     */
    public double getTicketPubPrice1() {
        return TicketPubPrice1;
    }

    /**
     * 不能卸载游戏
     */
    private String Intervention;

    public String getIntervention() {
        return Intervention;
    }

    /**
     * 限定接单加密码推广员
     */
    private int ShowTip;

    public int getShowTip() {
        return ShowTip;
    }

    /**
     * 游戏类型名称
     */
    private String Game;

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    /**
     * 游戏区名称
     */
    private String Zone;

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    /**
     * 游戏服务器名称
     */
    private String Server;

    public String getServer() {
        return Server;
    }

    public void setServer(String server) {
        Server = server;
    }

    /**
     * 游戏id
     */
    private int GameID;

    public int getGameID() {
        return GameID;
    }

    public void setGameID(int gameID) {
        GameID = gameID;
    }

    /**
     * IsMember and InGoodPrice are declared after these getters; both default to 0 and have no
     * setters.
     */
    public int getIsMember() {
        return IsMember;
    }

    public int getInGoodPrice() {
        return InGoodPrice;
    }

    public String getUpPriceTip() {
        return UpPriceTip;
    }

    public String getLeaveVerify() {
        return LeaveVerify;
    }

    /**
     * 1 业务单  2 普通单
     */
    private int IsMember;

    private int InGoodPrice;

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getZoneServerID() {
        return ZoneServerID;
    }

    public void setZoneServerID(String zoneServerID) {
        ZoneServerID = zoneServerID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Cuts the stored double toward zero, so after setPrice(99.99) this returns 99; the setter and
     * getter do not round-trip fractional prices.
     */
    public int getPrice() {
        return (int) Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    /**
     * Ensure1 and Ensure2 use the same truncation as getPrice, so setEnsure1(10.5) reads back as
     * 10.
     */
    public int getEnsure1() {
        return (int) Ensure1;
    }

    public void setEnsure1(double ensure1) {
        Ensure1 = ensure1;
    }

    public int getEnsure2() {
        return (int) Ensure2;
    }

    public void setEnsure2(double ensure2) {
        Ensure2 = ensure2;
    }

    public int getTimeLimit() {
        return TimeLimit;
    }

    public long getStamp() {
        return Stamp;
    }

    /**
     * The int argument widens to the long field without loss, so any int passes through intact,
     * but larger stamps cannot be set this way.
     */
    public void setStamp(int stamp) {
        Stamp = stamp;
    }

    public String getCreateUID() {
        return CreateUID;
    }

    public int getCreateUserID() {
        return CreateUserID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public int getIsPub() {
        return IsPub;
    }

    public void setIsPub(int isPub) {
        IsPub = isPub;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getBasePrice() {
        return BasePrice;
    }

    public String getLabel1() {
        return Label1;
    }

    public String getLabel2() {
        return Label2;
    }

    public String getMemo() {
        return Memo;
    }

    public int getLimitAccept() {
        return LimitAccept;
    }

    public int getStatus() {

        return Status;

    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getCancelStatus() {
        return CancelStatus;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getAcceptCmt() {
        return AcceptCmt;
    }

    public String getAppointUserID() {
        return AppointUserID;
    }

    public String getAppointUID() {
        return AppointUID;
    }

    public String getAppointUserName() {
        return AppointUserName;
    }

    public String getAppointQQ() {
        return AppointQQ;
    }

    public String getAppointMobile() {
        return AppointMobile;
    }

    public boolean isOrderLocked() {
        return OrderLocked;
    }

    public boolean isAcceptLocked() {
        return AcceptLocked;
    }

    public String getAcceptUserID() {
        return AcceptUserID;
    }

    public String getAcceptUID() {
        return AcceptUID;
    }

    public String getAcceptUserName() {
        return AcceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        AcceptUserName = acceptUserName;
    }

    public String getAcceptQQ() {
        return AcceptQQ;
    }

    public String getAcceptMobile() {
        return AcceptMobile;
    }

    public String getCancelUserID() {
        return CancelUserID;
    }

    public String getArbitrationUserID() {
        return ArbitrationUserID;
    }

    public String getCancelCmt() {
        return CancelCmt;
    }

    public String getLeaveTime() {
        return LeaveTime;
    }

    public String getIsValue() {
        return IsValue;
    }

    public String getPubCount() {
        // Replaces a null PubCount with an empty string. PubCancel, SettleHour, AcceptCount,
        // AcceptCancel and AcceptConsultCancel do the same, while PubConsultCancel, PubCancelRate
        // and AcceptCancelRate return the raw field and can still be null.
        return PubCount == null ? "" : PubCount;

    }

    public String getPubCancel() {
        return PubCancel == null ? "" : PubCancel;
    }

    public String getPubConsultCancel() {
        // Returns the raw field, so a null value reaches the caller, unlike getPubCancel just
        // above.
        return PubConsultCancel;
    }

    public String getPubCancelRate() {
        return PubCancelRate;
    }

    public String getSettleHour() {
        return SettleHour == null ? "" : SettleHour;
    }

    public String getAcceptCount() {
        return AcceptCount == null ? "" : AcceptCount;
    }

    public String getAcceptCancel() {
        return AcceptCancel == null ? "" : AcceptCancel;
    }

    public String getAcceptConsultCancel() {
        return AcceptConsultCancel == null ? "" : AcceptConsultCancel;
    }

    public String getAcceptCancelRate() {
        return AcceptCancelRate;
    }

    public String getActor() {
        return Actor;
    }

    public String getCurrInfo() {
        return CurrInfo;
    }

    public String getRequire() {
        return Require;
    }

    public void setRequire(String require) {
        Require = require;
    }

    public String getGameAcc() {
        return GameAcc;
    }

    public String getGamePass() {
        return GamePass;
    }

    public String getEnGamePass() {
        return EnGamePass;
    }

    public String getGameType() {
        return GameType;
    }

    public String getGameMobile() {
        return GameMobile;
    }

    /**
     * This is the only constructor, so a new bean starts with numeric fields at 0, booleans false
     * and String fields null, except Tags, PowerTip, OrderType, SameCity and ReCode, which start
     * as empty strings.
     */
    public OrderDeatilsBean() {
    }

    @Override
    public String toString() {
        // Reads the fields directly, so null strings print as null even where a getter would
        // return an empty string, and doubles such as Price print in full rather than cut as their
        // getters return them. It covers the fields from SerialNo through UpPriceTip except
        // PayLevelBal and Tags, leaves out every field declared after UpPriceTip, and prints
        // BasePrice as the only String without quotes.
        return "OrderDeatilsBean{" +
                "SerialNo='" + SerialNo + '\'' +
                ", ZoneServerID='" + ZoneServerID + '\'' +
                ", Title='" + Title + '\'' +
                ", Price=" + Price +
                ", Ensure1=" + Ensure1 +
                ", Ensure2=" + Ensure2 +
                ", TimeLimit=" + TimeLimit +
                ", Stamp=" + Stamp +
                ", CreateUID='" + CreateUID + '\'' +
                ", CreateUserID=" + CreateUserID +
                ", CreateDate='" + CreateDate + '\'' +
                ", UpdateDate='" + UpdateDate + '\'' +
                ", IsPub=" + IsPub +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", ContactName='" + ContactName + '\'' +
                ", QQ='" + QQ + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", BasePrice=" + BasePrice +
                ", Label1='" + Label1 + '\'' +
                ", Label2='" + Label2 + '\'' +
                ", Memo='" + Memo + '\'' +
                ", LimitAccept=" + LimitAccept +
                ", Status=" + Status +
                ", CancelStatus=" + CancelStatus +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", AcceptCmt='" + AcceptCmt + '\'' +
                ", AppointUserID='" + AppointUserID + '\'' +
                ", AppointUID='" + AppointUID + '\'' +
                ", AppointUserName='" + AppointUserName + '\'' +
                ", AppointQQ='" + AppointQQ + '\'' +
                ", AppointMobile='" + AppointMobile + '\'' +
                ", OrderLocked=" + OrderLocked +
                ", AcceptLocked=" + AcceptLocked +
                ", AcceptUserID='" + AcceptUserID + '\'' +
                ", AcceptUID='" + AcceptUID + '\'' +
                ", AcceptUserName='" + AcceptUserName + '\'' +
                ", AcceptQQ='" + AcceptQQ + '\'' +
                ", AcceptMobile='" + AcceptMobile + '\'' +
                ", CancelUserID='" + CancelUserID + '\'' +
                ", ArbitrationUserID='" + ArbitrationUserID + '\'' +
                ", CancelCmt='" + CancelCmt + '\'' +
                ", LeaveTime='" + LeaveTime + '\'' +
                ", IsValue='" + IsValue + '\'' +
                ", PubCount='" + PubCount + '\'' +
                ", PubCancel='" + PubCancel + '\'' +
                ", PubConsultCancel='" + PubConsultCancel + '\'' +
                ", PubCancelRate='" + PubCancelRate + '\'' +
                ", SettleHour='" + SettleHour + '\'' +
                ", AcceptCount='" + AcceptCount + '\'' +
                ", AcceptCancel='" + AcceptCancel + '\'' +
                ", AcceptConsultCancel='" + AcceptConsultCancel + '\'' +
                ", AcceptCancelRate='" + AcceptCancelRate + '\'' +
                ", Actor='" + Actor + '\'' +
                ", CurrInfo='" + CurrInfo + '\'' +
                ", Require='" + Require + '\'' +
                ", GameAcc='" + GameAcc + '\'' +
                ", GamePass='" + GamePass + '\'' +
                ", EnGamePass='" + EnGamePass + '\'' +
                ", GameType='" + GameType + '\'' +
                ", GameMobile='" + GameMobile + '\'' +
                ", LeaveVerify='" + LeaveVerify + '\'' +
                ", UpPriceTip='" + UpPriceTip + '\'' +
                '}';
    }
}
