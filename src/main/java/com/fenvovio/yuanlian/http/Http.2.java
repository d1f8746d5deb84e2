package com.fenvovio.yuanlian.http;

import android.text.TextUtils;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.TimeUtil;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static request builders that assemble query parameters, attach signatures, and send GET requests through xUtils.
 */
public class Http {
    /**
     * Connect timeout in milliseconds (3000 = 3 s). Being private, it is read only in this class,
     * and only StartSwitch uses it.
     */
    private static int OutTime = 3000;

    public static void sendsms(String phone, int UseType, int SmsStyle, String UserID2, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_sendsms);
        params.addQueryStringParameter("ImageCode", "IMAGE_CODE_PLACEHOLDER");
        // When UseType is 17 no CodeLength key is sent at all; every other UseType asks for "4".
        if (UseType != 17) {
            params.addQueryStringParameter("CodeLength", "4");
        }
        params.addQueryStringParameter("Mobile", phone);
        params.addQueryStringParameter("SmsStyle", "" + SmsStyle);
        // A fresh random value on every call, so two otherwise identical SMS requests never have
        // the same query string or signature.
        params.addQueryStringParameter("Rand", "" + Math.random());
        params.addQueryStringParameter("UseType", "" + UseType);
        params.addQueryStringParameter("UserID2", UserID2);
        // The fixed parameters go in before Sign so that they are part of the signed set.
        addFixedParams(params);
        // Sign is computed from the parameters present at this moment, so every other query
        // parameter, including the fixed ones, must be added before it. Anything added after this
        // line is sent but is not part of what getSign saw.
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        // The get is asynchronous: this method returns at once and callBack receives the result
        // later.
        x.http().get(params, callBack);
    }

    public static void PartnerStandard(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_PartnerStandard);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * Unlike the other requests that use HTTP_URL, this one does not call addFixedParams. It adds
     * UserID, TimeStamp, Ver, AppOS and AppID itself.
     */
    public static void PartnerApply(int gameid, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_PartnerApply);
        params.addQueryStringParameter("UserID", String.valueOf(""));
        params.addQueryStringParameter("GameID", String.valueOf(gameid));
        // The timestamp comes from TimeUtil.getSecondsFromDate, so it changes on each call and
        // with it the signature.
        params.addQueryStringParameter("TimeStamp", "" + TimeUtil.getSecondsFromDate());
        params.addQueryStringParameter("Ver", "1.0");
        params.addQueryStringParameter("AppOS", Constants.OS);
        params.addQueryStringParameter("AppID", Constants.AppID);
        // Connect timeout of 10000 ms (10 s), longer than the 3000 ms OutTime used by StartSwitch.
        // It is not a query parameter, so placing it before or after Sign makes no difference to
        // the signature.
        params.setConnectTimeout(10000);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void PartnerApplyQuit( final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_PartnerApplyQuit);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void UserBankUpdate(String UserBankID, String BankID, String BankUser, String BankAcc, String VerifyStr, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserBankUpdate);
        params.addQueryStringParameter("UserBankID", UserBankID);
        params.addQueryStringParameter("BankID", BankID);
        params.addQueryStringParameter("BankUser", BankUser);
        params.addQueryStringParameter("BankAcc", BankAcc);
        params.addQueryStringParameter("VerifyStr", VerifyStr);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void UserBankAdd(String BankID, String BankUser, String BankAcc, String VerifyStr, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserBankAdd);
        params.addQueryStringParameter("BankID", BankID);
        params.addQueryStringParameter("BankUser", BankUser);
        params.addQueryStringParameter("BankAcc", BankAcc);
        params.addQueryStringParameter("VerifyStr", VerifyStr);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void GetLoginID(String LoginID, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_GetLoginID);
        params.addQueryStringParameter("LoginID", LoginID);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void GetUserInfoList(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserInfoList);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void GetShowOrderGame(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_GetShowOrderGame);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //查询等级订单
    public static void LevelOrderList(String PageIndex, String PageSize, String IsPub, String GameID, String ZoneID, String ServerID, String SearchStr, String Sort_Str, String Price_Str, String PubCancel, String SettleHour, int type, int paixu, String Follow, String STier, String ETier, String levelid, String score1, String score2,String AcceptLevel,String OrderType,String PubRecommend ,final Callback.CommonCallback<String> callBack) {
        // Longest LevelOrderList overload. It is the only one that sends Focused from the caller,
        // STier/ETier, Score1/Score2, OrderType and PubRecommend.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderList);
        params.addQueryStringParameter("IsPub", IsPub);//发单还是接单
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("ZoneID", ZoneID);
        params.addQueryStringParameter("ServerID", ServerID);
        params.addQueryStringParameter("SearchStr", SearchStr);
        params.addQueryStringParameter("Sort_Str", Sort_Str);
        params.addQueryStringParameter("PageIndex", PageIndex);
        params.addQueryStringParameter("PageSize", PageSize);
        params.addQueryStringParameter("Price_Str", Price_Str);
        params.addQueryStringParameter("PubCancel", PubCancel);
        params.addQueryStringParameter("SettleHour", SettleHour);
        params.addQueryStringParameter("FilterType", "" + type);
        params.addQueryStringParameter("PGType", "" + paixu);
        // The caller's Follow value goes out under the key Focused. The shorter overloads send a
        // fixed "-1" under the key Focuse instead.
        params.addQueryStringParameter("Focused", Follow);
        params.addQueryStringParameter("STier", STier);
        params.addQueryStringParameter("ETier", ETier);
        // AcceptLevel is sent only when the filter type is 1; for any other type the key is
        // absent.
        if (type == 1) {
            params.addQueryStringParameter("AcceptLevel", AcceptLevel);
        }
        // A null or empty score is sent as "0", so Score1 and Score2 are always present.
        params.addQueryStringParameter("Score1", TextUtils.isEmpty(score1)?"0":score1);
        params.addQueryStringParameter("Score2",  TextUtils.isEmpty(score2)?"0":score2);
        // LevelType is omitted entirely when levelid is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(levelid)) {
            params.addQueryStringParameter("LevelType", levelid);
        }
        params.addQueryStringParameter("OrderType",OrderType);
        params.addQueryStringParameter("PubRecommend",PubRecommend);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.e("可用订单:"+Http.class.getSimpleName()+params.getUri()+params.toString());
        x.http().get(params, callBack);
    }


    /**
     * Overload with neither a level filter nor the Score and Tier fields. Focuse is always "-1"
     * here.
     */
    public static void LevelOrderList(String PageIndex, String PageSize, String IsPub,
                                      String GameID, String ZoneID, String ServerID,
                                      String SearchStr, String Sort_Str, String Price_Str,
                                      String PubCancel, String SettleHour,
                                      int FilterType, int PGType, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderList);
        params.addQueryStringParameter("IsPub", IsPub);//发单还是接单
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("ZoneID", ZoneID);
        params.addQueryStringParameter("ServerID", ServerID);
        params.addQueryStringParameter("SearchStr", SearchStr);
        params.addQueryStringParameter("Sort_Str", Sort_Str);
        params.addQueryStringParameter("PageIndex", PageIndex);
        params.addQueryStringParameter("PageSize", PageSize);
        params.addQueryStringParameter("Price_Str", Price_Str);
        params.addQueryStringParameter("PubCancel", PubCancel);
        params.addQueryStringParameter("SettleHour", SettleHour);
        params.addQueryStringParameter("FilterType", "" + FilterType);
        params.addQueryStringParameter("PGType", "" + PGType);
        // Fixed at "-1"; the key is spelled Focuse and is sent exactly as written.
        params.addQueryStringParameter("Focuse", "-1");
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d("可接手订单:"+params.getUri());

        x.http().get(params, callBack);
    }


    /**
     * Same request as the overload above plus an optional LevelType. Focuse is again fixed at
     * "-1".
     */
    public static void LevelOrderList(String PageIndex, String PageSize, String IsPub, String GameID, String ZoneID, String ServerID, String SearchStr, String Sort_Str, String Price_Str, String PubCancel, String SettleHour, int type, int paixu, String levelid, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderList);
        params.addQueryStringParameter("IsPub", IsPub);//发单还是接单
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("ZoneID", ZoneID);
        params.addQueryStringParameter("ServerID", ServerID);
        params.addQueryStringParameter("SearchStr", SearchStr);
        params.addQueryStringParameter("Sort_Str", Sort_Str);
        params.addQueryStringParameter("PageIndex", PageIndex);
        params.addQueryStringParameter("PageSize", PageSize);
        params.addQueryStringParameter("Price_Str", Price_Str);
        params.addQueryStringParameter("PubCancel", PubCancel);
        params.addQueryStringParameter("SettleHour", SettleHour);
        params.addQueryStringParameter("FilterType", "" + type);
        params.addQueryStringParameter("PGType", "" + paixu);
        params.addQueryStringParameter("Focuse", "-1");
        // As in the other overloads, an empty levelid leaves LevelType out of the request.
        if (!TextUtils.isEmpty(levelid)) {
            params.addQueryStringParameter("LevelType", levelid);
        }
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.e("搜索:"+Http.class.getSimpleName()+params.getUri()+params.toString());
        x.http().get(params, callBack);
    }

    /**
     * 搜索相似订单
     */
    public static void LevelOrderList_Similar(String IsPub, String GameID, String STier, String ETier, String levelid, final Callback.CommonCallback<String> callBack) {
        // The Action value here is Constants.LevelOrderList_Similar, not one of the Action_
        // constants.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.LevelOrderList_Similar);
        params.addQueryStringParameter("IsPub", IsPub);
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("STier", STier);
        params.addQueryStringParameter("ETier", ETier);
        // LevelType is sent only for a non-empty levelid.
        if (!TextUtils.isEmpty(levelid)) {
            params.addQueryStringParameter("LevelType", levelid);
        }
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    public static void GetLevelOrderMyList(String PageIndex, String PageSize, String Publish, String Status, String CancelStatus, String GameID, String OverDays, String SearchStr, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderMyList);
        params.addQueryStringParameter("Publish", Publish);
        params.addQueryStringParameter("Status", Status);
        params.addQueryStringParameter("CancelStatus", CancelStatus);
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("OverDays", OverDays);
        params.addQueryStringParameter("SearchStr", SearchStr);
        params.addQueryStringParameter("PageIndex", PageIndex);
        params.addQueryStringParameter("PageSize", PageSize);
        // GameMobile is always sent, always as an empty string.
        params.addQueryStringParameter("GameMobile", "");
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //分享优质订单
    public static void getGoodLevelOrder(String GameID, String PageIndex, String PageSize, final Callback.CommonCallback<String> callBack) {
        // From here on, requests use the second endpoint family. The path is appended to HTTP_URLs
        // instead of an Action parameter, and they are completed with addFixedParam and signed
        // with getSigns. Each request keeps to one family's pair of helpers.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareGoodLevelOrder);
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("PageIndex", PageIndex);
        params.addQueryStringParameter("PageSize", PageSize);
        // Fixed parameters are added before getSigns so that they are covered by the signature.
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //第1个广告
    public static void getShareAD1(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareAD1);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //第2个广告
    public static void getShareAD2(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareAD2);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //第3个广告
    public static void getShareAD3(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareAD3);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //分享携带参数，url的MD5加密
    public static void ShareMD5EnStr(String SearchTxt, String GameID, String IsPub, String SourceOrder, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.MD5EnStr);
        params.addQueryStringParameter("SearchTxt", SearchTxt);
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("IsPub", IsPub);
        // Str is always the literal "$*$", whatever the caller passes.
        params.addQueryStringParameter("Str", "$*$");
        params.addQueryStringParameter("SourceOrder", SourceOrder);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //解密分享携带的参数
    public static void ShareMD5DeStr(String SignKey, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.MD5DeStr);
        params.addQueryStringParameter("SignKey", SignKey);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //获取App 启动页返回链接
    public static void StartPage(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.StartPage);
        // UserID is always sent, as an empty string.
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        // Connect timeout is 100 ms, far shorter than the 3000 ms OutTime or the 10000 ms used by
        // PartnerApply. A connection that takes longer than that fails the request.
        params.setConnectTimeout(100);
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);

    }

    //生成订单图片
    public static void ShareOrderImg(String isSame, String SerialNo, int pub, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareOrderImg);
        params.addQueryStringParameter("IsSame", isSame);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("SerialNo", SerialNo);
        // The pub argument is sent under the one-letter key Z.
        params.addQueryStringParameter("Z", "" + pub);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //查询相同订单
    public static void SameOrder(String SearchTxt, String GameID, int Ispub, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.SameOrder);
        params.addQueryStringParameter("SearchTxt", SearchTxt);
        params.addQueryStringParameter("GameID", GameID);
        // The key is spelled Ispub here, unlike IsPub in the other requests, and the server
        // receives it as written.
        params.addQueryStringParameter("Ispub", "" + Ispub);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);

    }


    //用户登录返回游戏开关，组信息
    public static void StartSwitch(String LoginID, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.StartSwitch);
        // LoginID is sent under the key UserID.
        params.addQueryStringParameter("UserID", LoginID);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        // Uses the shared 3000 ms connect timeout; it is set after Sign but is not a query
        // parameter.
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //消息 已读
    public static void MailMarkRead(String MailIDs, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.MailMarkRead);
        // UserID is always an empty string; only MailIDs comes from the caller.
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("MailIDs", MailIDs);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //消息 全部已读
    public static void AllMailMarkRead(final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.AllMailMarkRead);
        // No mail IDs are sent; this request covers all mail.
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //消息 删除
    public static void MailMarkDelete(String MailIDs, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.MailMarkDelete);
        // Same shape as MailMarkRead, with only the endpoint path differing.
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("MailIDs", MailIDs);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //按钮统计
    public static void StatisticsBtn(String Type, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.StatisticsBtn);
        // Type is passed through as given, next to an always-empty UserID.
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("Type", Type);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //帮助中心分类接口
    public static void HelpCenter(String DisplayType, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.HelpCenter);
        params.addQueryStringParameter("DisplayType", DisplayType);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //帮助中心数据统计
    public static void HelpCenterClick(String ID, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.HelpCenterClick);
        // Same parameters as LifeHelpCenterClick; only the endpoint path differs.
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("ID", ID);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //生活服务数据统计
    public static void LifeHelpCenterClick(String ID, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.LifeHelpCenterClick);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("ID", ID);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //帮助中心搜索
    public static void HelpCenterSearch(String DisplayType, String Title, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.HelpCenterSearch);
        params.addQueryStringParameter("DisplayType", DisplayType);
        params.addQueryStringParameter("Title", Title);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //帮助中心搜索
    public static void HelpCenterSearch1(String DisplayType, String Title, final Callback.CommonCallback<String> callBack) {
        // Same parameters as HelpCenterSearch, sent to the HelpCenterSearch1 path instead.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.HelpCenterSearch1);
        params.addQueryStringParameter("DisplayType", DisplayType);
        params.addQueryStringParameter("Title", Title);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }




}
