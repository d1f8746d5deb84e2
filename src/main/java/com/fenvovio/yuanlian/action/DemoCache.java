/*
 * Holds the logged-in user's account in a static field, backed by a JSON string in default
 * preferences under a single key. getAccountInfo loads lazily: it returns the in-memory copy if
 * there is one, then tries the parsed stored JSON, and falls back to a new empty UserModel, so
 * callers never get null. Each setter changes the in-memory model and rewrites the whole JSON, but
 * only when a model is already loaded. oulogin blanks the stored string and drops the cached
 * model. init must set the context before any read or write.
 */
package com.fenvovio.yuanlian.action;

import android.content.Context;
import android.text.TextUtils;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.models.UserModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.SPHelper;

public class DemoCache {
    private static final String ACCOUNT_INFO_KEY = "account_info_key";
    private static Context context; // 上下文

    private static UserModel userModel;

    /**
     * getAccountInfo never returns null, so this does not fail when no account has been saved.
     */
    public static String getUserID() {
        return getAccountInfo().getUserId();

    }

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        // Keeps the application context, so an activity passed in is not retained.
        DemoCache.context = context.getApplicationContext();

    }

    /**
     * 保存
     * @param account
     */
    public static void saveAccountInfo(final UserModel account) {
        userModel = account;
        // The grade is also stored under its own "userLevel" key through MyApplication's context.
        // Appending "" turns a grade of 3 into the string "3".
        SPHelper.putDefaultString(MyApplication.getInstance(),"userLevel", userModel.getGrade() + "");
        SPHelper.putDefaultString(context, ACCOUNT_INFO_KEY, GsonTools.createGsonString(userModel));
    }

    /**
     * 清空
     */
    public static void oulogin() {
        SPHelper.putDefaultString(context, ACCOUNT_INFO_KEY, "");
        userModel = null;
    }
    /**
     * 设置手机号
     * @param bindMobile
     */
    public static void setBindMobile(String bindMobile){
        // The setters do nothing until something has loaded or saved a model, even if an account
        // is already stored.
        if(userModel !=null){
            userModel.setBindMobile(bindMobile);
            SPHelper.putDefaultString(context, ACCOUNT_INFO_KEY, GsonTools.createGsonString(userModel));
        }
    }
    /**
     * 设置青少年状态
     * @param status 1开启
     */
    public static void setTeenageStatus(String status){
        if(userModel !=null){
            userModel.setTeenageStatus(status);
            SPHelper.putDefaultString(context, ACCOUNT_INFO_KEY, GsonTools.createGsonString(userModel));
        }
    }

    /**
     * 设置用户头像
     * @param picUrl
     */
    public static void setHeadUrl(String picUrl){
        if(userModel !=null){
            userModel.setIconUrl(picUrl);
            SPHelper.putDefaultString(context, ACCOUNT_INFO_KEY, GsonTools.createGsonString(userModel));
        }
    }

    public static void setNick(String nick){
        if(userModel !=null){
            userModel.setNickname(nick);
            SPHelper.putDefaultString(context, ACCOUNT_INFO_KEY, GsonTools.createGsonString(userModel));
        }
    }



    public static UserModel getAccountInfo() {
        if(userModel != null)
            return userModel;
        String json = SPHelper.getDefaultString(context, ACCOUNT_INFO_KEY, "");
        JcLog.d("Imss","!!!!!!!!!!"+json);
        // When the parse yields null, a new UserModel is created and cached, so later calls stop
        // re-reading preferences until oulogin clears it.
        userModel = GsonTools.changeGsonToBean(json,UserModel.class);
        if(userModel == null)
            userModel = new UserModel();
        JcLog.d("Imss","！！！~~~"+userModel.toString());
        return userModel;
    }



    /**
     *  用户是否登录过
     * @return true登录过 false没登录过
     */
    public static boolean isImlogin(){
        UserModel userModel = getAccountInfo();
        // TextUtils.isEmpty is true for both null and "", so an empty fallback model counts as not
        // logged in.
        return !TextUtils.isEmpty(userModel.getUserId());
    }
}
