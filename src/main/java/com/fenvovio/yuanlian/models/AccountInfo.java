/*
 * Holds a user's account, nickname, token, avatar, bind mobile and a timestamp. It is built from
 * explicit values, from a JSON string with camelCase keys, or from a JSONObject with PascalCase
 * keys. Only the string form fills availableAt, and neither JSON form touches roomToken, so it
 * keeps its empty default. accountToVoiceUid is a standalone helper that turns an account string
 * into a number.
 */
package com.fenvovio.yuanlian.models;

import android.text.TextUtils;

import com.netease.yunxin.nertc.nertcvoiceroom.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AccountInfo implements Serializable {

  public String account;
  public String nick;
  public String token;
  public String bindMobile = "";

  /**
   * 头像
   */
  public String avatar;

  public long availableAt;

  public String userId;

  /**
   * 房token
   */
  public String roomToken = "";

  public AccountInfo(String userId,String account, String nick, String token, String avatar,long availableAt) {
    this.userId=userId;
    this.account = account;
    this.nick = nick;
    this.token = token;
    this.avatar = avatar;
    this.availableAt=availableAt;
  }

  /**
   * If parsing yields null, four fields are cleared, userId stays null, bindMobile stays empty and
   * availableAt stays 0. Otherwise, a missing key becomes an empty string or 0.
   */
  public AccountInfo(String json) {
    JSONObject obj = JsonUtil.parse(json);
    if (obj == null) {
      account = null;
      nick = null;
      token = null;
      avatar = null;
      return;
    }
    userId=obj.optString("userId");
    account = obj.optString("account");
    nick = obj.optString("nick");
    token = obj.optString("token");
    avatar = obj.optString("avatar");
    bindMobile = obj.optString("bindMobile");
    availableAt=obj.optLong("availableAt");
  }

  public AccountInfo(JSONObject json){
    if(json==null){
      return;
    }

    userId=json.optString("UserId");
    account = json.optString("WangYiAccId");
    nick = json.optString("Nickname");
    token = json.optString("WangYiToken");
    avatar = json.optString("IconUrl");
    // isNull is true for both a missing key and a JSON null, so either case gives an empty
    // bindMobile.
    if (!json.isNull("BindMobile")){
      bindMobile = json.optString("BindMobile");
    }else{
      bindMobile = "";
    }

  }

  /**
   * For example, "user123" gives 123. Null, empty, "guest7", "user" and "userabc" all give -1,
   * because either the prefix check fails or parseLong throws.
   */
  public static long accountToVoiceUid(String account) {
    if (TextUtils.isEmpty(account) || !account.startsWith("user")) {
      return -1;
    }
    long uid;
    try {
      uid = Long.parseLong(account.substring("user".length()));
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      uid = -1;
    }
    return uid;
  }

  @Override
  public String toString() {
    return "AccountInfo{" +
        "account='" + account + '\'' +
        ", nick='" + nick + '\'' +
        ", token='" + token + '\'' +
        ", avatar='" + avatar + '\'' +
        ", availableAt=" + availableAt +
        ", roomToken='" + roomToken + '\'' +
        '}';
  }
}
