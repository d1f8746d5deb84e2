/*
 * Holds one user's profile record as plain fields with accessors: login identity, contact details,
 * balances, bank binding, publish and accept tallies, lock state and follow counts. Values go in
 * through the setters and come out through the getters, with no validation and no shared state
 * beyond the fields themselves. The only derived value is in getLoginMode, which substitutes "10"
 * for a null or empty mode. Many numeric-looking values are kept as Strings, balances are floats,
 * and several int fields have getters only.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import android.text.TextUtils;

public class UserInfoListBean {
    /**
     * Identity and contact fields are plain Strings with matching getters and setters; none is
     * checked for null or format.
     */
    private String LoginID;
    private String UID;
    private String NickName;
    private String BindMobile;
    private String IconIndex;
    /**
     * Balances are float, which keeps about seven significant digits: 123456.789 is stored as
     * 123456.7890625 and prints as 123456.79, and from 131072 upward neighbouring floats are
     * 0.015625 apart, so single cents can no longer be held exactly.
     */
    private float SumBal;
    /**
     * Kept independently of SumBal; nothing here keeps the two consistent, so any combination of
     * them is computed by callers.
     */
    private float FreezeBal;
    /**
     * Values such as this and HaveBank are Strings stored unchanged, so callers compare text and
     * must handle null.
     */
    private String HavePayPass;
    private String HaveBank;
    private String LoginMode;
    private String UserBankID;
    private String BankID;
    private String BankUser;
    private String BankAcc;
    private String Question;
    /**
     * Separate from LoginMode: its getter returns the raw value, without the "10" fallback.
     */
    private String LoginMode1;
    private String MySign;
    private String Mobile;
    private String QQ;
    private String IconUrl;
    private String PowerLevel;
    private String Partner1;
    private String Partner2;
    private String Partner3;
    private String HaveRealName;
    private String Comment;
    private String UserType;

    /**
     * Publish and accept tallies are Strings; arithmetic on them requires parsing, and the caller
     * decides what null or non-numeric text means.
     */
    private String PubCount;
    private String  PubTotalCancel;
    private String  PubCancel;
    private String  PubConsultCancel;

    private String  AcceptCount;
    private String  AcceptTotalCancel;
    private String  AcceptCancel;
    private String  AcceptConsultCancel;
    /**
     * The four lock fields are independent Strings; nothing ties LockNotice, LockDateLimit or
     * LockMoreInfo to the value of LockStatus.
     */
    private String LockStatus;
    private String LockNotice;
    private String LockDateLimit;
    private String LockMoreInfo;
    /**
     * Unlike the int fields after it, this one has a setter.
     */
    private int NoPass;
    private String FocusCount;//关注人数
    private String BeFocusCount;//被关注人数
    private String OpenID;
    /**
     * GameTrainer, NoDigitalPass, IsShowGameTrainer, TPubCount and GameTrainerBal have getters
     * only; no method of this class writes them, so a fresh instance reports 0 for each.
     */
    private int GameTrainer;
    private int NoDigitalPass;
    private int IsShowGameTrainer;
    private int TPubCount;

    /**
     * An int held beside the String PubCount; the two are separate fields and nothing keeps them
     * in step.
     */
    public int getTPubCount() {
        return TPubCount;
    }

    public int getIsShowGameTrainer() {
        return IsShowGameTrainer;
    }

    public int getNoDigitalPass() {
        return NoDigitalPass;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public int getGameTrainerBal() {
        return GameTrainerBal;
    }

    /**
     * Declared after its getter, which Java permits for instance fields.
     */
    private int GameTrainerBal;



    /**
     * Follow counts come back as the stored Strings, null until set.
     */
    public String getFocusCount() {
        return FocusCount;
    }

    public void setFocusCount(String focusCount) {
        FocusCount = focusCount;
    }

    public String getBeFocusCount() {
        return BeFocusCount;
    }

    public void setBeFocusCount(String beFocusCount) {
        BeFocusCount = beFocusCount;
    }

    public int getGameTrainer() {
        return GameTrainer;
    }

    public int getNoPass() {
        return NoPass;
    }

    public void setNoPass(int noPass) {
        NoPass = noPass;
    }

    public String getLockMoreInfo() {
        return LockMoreInfo;
    }

    public void setLockMoreInfo(String lockMoreInfo) {
        LockMoreInfo = lockMoreInfo;
    }

    public String getPartner3() {
        return Partner3;
    }

    public void setPartner3(String partner3) {
        Partner3 = partner3;
    }

    public String getHaveRealName() {
        return HaveRealName;
    }

    public void setHaveRealName(String haveRealName) {
        HaveRealName = haveRealName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getPubCount() {
        return PubCount;
    }

    public void setPubCount(String pubCount) {
        PubCount = pubCount;
    }

    public String getPubTotalCancel() {
        return PubTotalCancel;
    }

    public void setPubTotalCancel(String pubTotalCancel) {
        PubTotalCancel = pubTotalCancel;
    }

    public String getPubCancel() {
        return PubCancel;
    }

    public void setPubCancel(String pubCancel) {
        PubCancel = pubCancel;
    }

    public String getPubConsultCancel() {
        return PubConsultCancel;
    }

    public void setPubConsultCancel(String pubConsultCancel) {
        PubConsultCancel = pubConsultCancel;
    }

    public String getAcceptCount() {
        return AcceptCount;
    }

    public void setAcceptCount(String acceptCount) {
        AcceptCount = acceptCount;
    }

    public String getAcceptTotalCancel() {
        return AcceptTotalCancel;
    }

    public void setAcceptTotalCancel(String acceptTotalCancel) {
        AcceptTotalCancel = acceptTotalCancel;
    }

    public String getAcceptCancel() {
        return AcceptCancel;
    }

    public void setAcceptCancel(String acceptCancel) {
        AcceptCancel = acceptCancel;
    }

    public String getAcceptConsultCancel() {
        return AcceptConsultCancel;
    }

    public void setAcceptConsultCancel(String acceptConsultCancel) {
        AcceptConsultCancel = acceptConsultCancel;
    }

    public String getLockStatus() {
        return LockStatus;
    }

    public void setLockStatus(String lockStatus) {
        LockStatus = lockStatus;
    }

    public String getLockNotice() {
        return LockNotice;
    }

    public void setLockNotice(String lockNotice) {
        LockNotice = lockNotice;
    }

    public String getLockDateLimit() {
        return LockDateLimit;
    }

    public void setLockDateLimit(String lockDateLimit) {
        LockDateLimit = lockDateLimit;
    }

    public String getPartner1() {
        return Partner1;
    }

    public void setPartner1(String partner1) {
        Partner1 = partner1;
    }

    public String getPartner2() {
        return Partner2;
    }

    public void setPartner2(String partner2) {
        Partner2 = partner2;
    }

    public String getPowerLevel() {
        return PowerLevel;
    }

    public void setPowerLevel(String powerLevel) {
        PowerLevel = powerLevel;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getUID() {
        return UID;
    }

    /**
     * The parameter shadows the field, so this. is required; a bare UID = UID would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getBindMobile() {
        return BindMobile;
    }

    public void setBindMobile(String bindMobile) {
        BindMobile = bindMobile;
    }

    public String getIconIndex() {
        return IconIndex;
    }

    public void setIconIndex(String iconIndex) {
        IconIndex = iconIndex;
    }

    /**
     * Returns the stored float as is; a fresh instance gives 0.0 because the field has no
     * initializer.
     */
    public float getSumBal() {
        return SumBal;
    }

    public void setSumBal(float sumBal) {
        SumBal = sumBal;
    }

    public float getFreezeBal() {
        return FreezeBal;
    }

    public void setFreezeBal(float freezeBal) {
        FreezeBal = freezeBal;
    }

    public String getHavePayPass() {
        return HavePayPass;
    }

    public void setHavePayPass(String havePayPass) {
        HavePayPass = havePayPass;
    }

    public String getHaveBank() {
        return HaveBank;
    }

    public void setHaveBank(String haveBank) {
        HaveBank = haveBank;
    }

    public String getLoginMode() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both yield "10"; a
        // single space is not empty and is returned unchanged, as is "3".
        if (TextUtils.isEmpty( LoginMode )){
            return "10";
        }
        return LoginMode;
    }

    public void setLoginMode(String loginMode) {
        LoginMode = loginMode;
    }

    public String getUserBankID() {
        return UserBankID;
    }

    public void setUserBankID(String userBankID) {
        UserBankID = userBankID;
    }

    public String getBankID() {
        return BankID;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }

    public String getBankUser() {
        return BankUser;
    }

    public void setBankUser(String bankUser) {
        BankUser = bankUser;
    }

    public String getBankAcc() {
        return BankAcc;
    }

    public void setBankAcc(String bankAcc) {
        BankAcc = bankAcc;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getLoginMode1() {
        return LoginMode1;
    }

    public void setLoginMode1(String loginMode1) {
        LoginMode1 = loginMode1;
    }

    public String getMySign() {
        return MySign;
    }

    public void setMySign(String mySign) {
        MySign = mySign;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getQQ() {
        return QQ;
    }

    /**
     * Same shadowing as setUID: this. is what makes the assignment reach the field.
     */
    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    /**
     * Builds a fixed-order text dump of most fields; Partner3, HaveRealName, LockMoreInfo, NoPass,
     * FocusCount, BeFocusCount, OpenID and the getter-only ints are left out.
     */
    @Override
    public String toString() {
        // LoginMode is printed raw, so an unset mode appears as null here even though getLoginMode
        // reports "10"; bank account, bank user and mobile numbers appear verbatim, so anything
        // that prints this string reproduces them, and null Strings render as the text null.
        return "UserInfoListBean{" +
                "LoginID='" + LoginID + '\'' +
                ", UID='" + UID + '\'' +
                ", NickName='" + NickName + '\'' +
                ", BindMobile='" + BindMobile + '\'' +
                ", IconIndex='" + IconIndex + '\'' +
                ", SumBal=" + SumBal +
                ", FreezeBal=" + FreezeBal +
                ", HavePayPass='" + HavePayPass + '\'' +
                ", HaveBank='" + HaveBank + '\'' +
                ", LoginMode='" + LoginMode + '\'' +
                ", UserBankID='" + UserBankID + '\'' +
                ", BankID='" + BankID + '\'' +
                ", BankUser='" + BankUser + '\'' +
                ", BankAcc='" + BankAcc + '\'' +
                ", Question='" + Question + '\'' +
                ", LoginMode1='" + LoginMode1 + '\'' +
                ", MySign='" + MySign + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", QQ='" + QQ + '\'' +
                ", IconUrl='" + IconUrl + '\'' +
                ", PowerLevel='" + PowerLevel + '\'' +
                ", Partner1='" + Partner1 + '\'' +
                ", Partner2='" + Partner2 + '\'' +
                ", PubCount='" + PubCount + '\'' +
                ", PubTotalCancel='" + PubTotalCancel + '\'' +
                ", PubCancel='" + PubCancel + '\'' +
                ", PubConsultCancel='" + PubConsultCancel + '\'' +
                ", AcceptCount='" + AcceptCount + '\'' +
                ", AcceptTotalCancel='" + AcceptTotalCancel + '\'' +
                ", AcceptCancel='" + AcceptCancel + '\'' +
                ", AcceptConsultCancel='" + AcceptConsultCancel + '\'' +
                ", LockStatus='" + LockStatus + '\'' +
                ", LockNotice='" + LockNotice + '\'' +
                ", LockDateLimit='" + LockDateLimit + '\'' +
                ", UserType='" + UserType + '\'' +
                ", Comment='" + Comment + '\'' +
                '}';
    }
}
