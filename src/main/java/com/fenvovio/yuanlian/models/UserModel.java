/*
 * Maps a login response onto a user session bean. Gson binds each capitalised JSON key to a field
 * through @SerializedName, and the accessors pass values through unchanged. Besides the profile
 * fields, it carries the login result, an error text and several account ids and tokens. The
 * static accountToVoiceUid turns an account string of the form user followed by digits into a
 * numeric voice uid, and toString renders the bean for logging.
 */
package com.fenvovio.yuanlian.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {

    @SerializedName("Result")
    private int result;//登录结果
    @SerializedName("GradeName")
    private String gradeName;//等级名称
    /**
     * teenageStatus is a String rather than a flag, so callers compare its text.
     */
    @SerializedName("TeenageStatus")
    private String teenageStatus;//青少年模式状态
    /**
     * userId is a String here, while RoomUserInfo and UserInfoModel hold an int user id, so
     * comparing across them needs a conversion.
     */
    @SerializedName("UserId")
    private String userId;//用户Id
    /**
     * err sits beside result; nothing in this class links the two, so callers read both.
     */
    @SerializedName("Err")
    private String err;
    @SerializedName("Nickname")
    private String nickname;//昵称
    @SerializedName("Sex")
    private int sex;//性别
    @SerializedName("Sign")
    private String sign;//用户个性签名
    @SerializedName("IconUrl")
    private String iconUrl;//用户头像
    @SerializedName("BindMobile")
    private String bindMobile;//用户手机号
    @SerializedName("Grade")
    private int grade;//会员等级

    /**
     * The login and account ids below are independent strings; this class never derives one from
     * another.
     */
    @SerializedName("LoginID")
    private String loginID;
    @SerializedName("DltUserId")
    private String dltUserId;
    @SerializedName("WangYiAccId")
    private String wangYiAccId;
    @SerializedName("WangYiToken")
    private String wangYiToken;
    @SerializedName("Token")
    private String token;
    @SerializedName("InvitationCode")
    private String InvitationCode;

    public String getTeenageStatus() {
        return teenageStatus;
    }

    public void setTeenageStatus(String teenageStatus) {
        this.teenageStatus = teenageStatus;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getDltUserId() {
        return dltUserId;
    }

    public void setDltUserId(String dltUserId) {
        this.dltUserId = dltUserId;
    }

    public String getWangYiAccId() {
        return wangYiAccId;
    }

    public void setWangYiAccId(String wangYiAccId) {
        this.wangYiAccId = wangYiAccId;
    }

    public String getWangYiToken() {
        return wangYiToken;
    }

    public void setWangYiToken(String wangYiToken) {
        this.wangYiToken = wangYiToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    //取 "user" 前缀后的数字作为语音 uid，无法解析时返回 -1
    public static long accountToVoiceUid(String accountId) {
        // isEmpty covers both null and "", and these return -1 without a parse attempt. startsWith
        // is case-sensitive, so "User12" also returns -1.
        if (!TextUtils.isEmpty(accountId) && accountId.startsWith("user")) {
            try {
                // substring(4) drops exactly the four letters of "user": "user123" gives "123" and
                // returns 123, while "user" alone leaves "" and fails to parse.
                return Long.parseLong(accountId.substring(4));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        // Omits teenageStatus and InvitationCode; null String fields print as 'null' inside the
        // quotes.
        return "UserModel{" +
                "result=" + result +
                ", userId='" + userId + '\'' +
                ", sex=" + sex +
                ", grade=" + grade +
                ", gradeName='" + gradeName + '\'' +
                ", err='" + err + '\'' +
                ", loginID='" + loginID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sign='" + sign + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", dltUserId='" + dltUserId + '\'' +
                ", wangYiAccId='" + wangYiAccId + '\'' +
                ", wangYiToken='" + wangYiToken + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
