package com.fenvovio.yuanlian.http;
import android.text.TextUtils;
import android.util.Base64;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.TimeUtil;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static builders for API calls. Each method makes a fresh RequestParams on Constants.HTTP_URL,
 * sets "Action", adds its fields and then "Sign", and hands the request to x.http(), which runs it
 * off the caller's thread and reports back through callBack.
 */
public class Http {

    /**
     * 订单挂单举报
     */
    public static void LevelOrderAbnormal(String ODSerialNo, String Reason, String Flag, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderAbnormal);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Reason", Reason);
        params.addQueryStringParameter("Flag", Flag);
        // addFixedParams must run before getSign. getSign only sees the parameters present when it
        // is called, so anything added after the Sign line is left out of what the signature
        // covers.
        addFixedParams(params);
        // Sign is always the last parameter added. Keep that order when adding fields here or in
        // any other method.
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * 我的私榜挂单撤单
     */
    public static void LevelOrderDelSelf(String ODSerialNo, String Reason, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderDelSelf);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Reason", Reason);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /*
    *获取客服
     */
    public static void Wxcustomer(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_WXCustomer);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }



    /*
    * 用户在线
     */
    public static void UserOnline(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserOnline);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /*
    *我的搭档
     */
    public static void PartnerCount(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_PartnerCount);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /*
    * 新邮件数量
     */
    public static void MailUnRead(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_MailUnRead);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * 未读活动
     */
    public static void ActivityUnRead(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_ActivityUnRead);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * @param sDate          开始时间20160101
     * @param eDate          结束时间20160101
     * @param ChangeType     余额变动类型
     * @param RelaSerialNo   关联流水号
     * @param PageIndex      页码索引，从0开始
     * @param PageSize       每页条数
     */
    public static void MoneyChangeList(String sDate, String eDate, int ChangeType, String RelaSerialNo, int PageIndex, int PageSize, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_MoneyChangeList);
        params.addQueryStringParameter("sDate", sDate);
        params.addQueryStringParameter("eDate", eDate);
        // Ints go out as decimal strings, e.g. ChangeType 3 becomes "3" and PageIndex 0 becomes
        // "0". PageIndex counts from 0.
        params.addQueryStringParameter("ChangeType", "" + ChangeType);
        params.addQueryStringParameter("RelaSerialNo", RelaSerialNo);
        params.addQueryStringParameter("PageIndex", "" + PageIndex);
        params.addQueryStringParameter("PageSize", "" + PageSize);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * 提款记录
     *
     * @param sDate        开始时间20160101
     * @param eDate        结束时间20160101
     * @param Status       -1-全部，0-待处理，1-成功，2-失败
     * @param RelaSerialNo 关联流水号
     * @param PageIndex    页码索引，从0开始
     * @param PageSize     每页条数
     */
    public static void UserWithdrawList(String sDate, String eDate, int Status, String RelaSerialNo, int PageIndex, int PageSize, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserWithdrawList);
        // This method sets UserID, TimeStamp, Ver, AppOS and AppID inline instead of calling
        // addFixedParams. They must all be in place before getSign runs.
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("sDate", sDate);
        params.addQueryStringParameter("eDate", eDate);
        // Status -1 goes out as "-1", which the doc above lists as "all".
        params.addQueryStringParameter("Status", "" + Status);
        params.addQueryStringParameter("RelaSerialNo", RelaSerialNo);
        params.addQueryStringParameter("PageIndex", "" + PageIndex);
        params.addQueryStringParameter("PageSize", "" + PageSize);
        params.addQueryStringParameter("TimeStamp", "" + TimeUtil.getSecondsFromDate());
        params.addQueryStringParameter("Ver", "1.0");
        params.addQueryStringParameter("AppOS", Constants.OS);
        params.addQueryStringParameter("AppID", Constants.AppID);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * @param sDate        开始时间20160101
     * @param eDate        结束时间20160101
     * @param Status       -1-全部，0-待处理，1-成功，2-失败
     * @param RelaSerialNo 关联流水号
     * @param FreezeType   11冻结，21解冻，31扣除 ，41返还
     * @param PageIndex    页码索引，从0开始
     * @param PageSize     每页条数
     */
    public static void UserMoneyFreezeList(String sDate, String eDate, int Status, String RelaSerialNo, int FreezeType, int PageIndex, int PageSize, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserMoneyFreezeList);
        // Same inline fixed fields as UserWithdrawList. FreezeType is sent as its number, e.g. 21
        // becomes "21".
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("sDate", sDate);
        params.addQueryStringParameter("eDate", eDate);
        params.addQueryStringParameter("Status", "" + Status);
        params.addQueryStringParameter("FreezeType", "" + FreezeType);
        params.addQueryStringParameter("RelaSerialNo", RelaSerialNo);
        params.addQueryStringParameter("PageIndex", "" + PageIndex);
        params.addQueryStringParameter("PageSize", "" + PageSize);
        params.addQueryStringParameter("TimeStamp", "" + TimeUtil.getSecondsFromDate());
        params.addQueryStringParameter("Ver", "1.0");
        params.addQueryStringParameter("AppOS", Constants.OS);
        params.addQueryStringParameter("AppID", Constants.AppID);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /*
     * 邮件列表
     * PageIndex 页码索引，从0开始
     * PageSize 每页条数
     * Sort 排序，desc 降序 asc 升序
     * */
    public static void MailList(int PageIndex, int PageSize, String Sort, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_MailList);
        params.addQueryStringParameter("PageIndex", "" + PageIndex);
        params.addQueryStringParameter("PageSize", "" + PageSize);
        params.addQueryStringParameter("Sort", Sort);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /*
    * 读取邮件
     */
    public static void MailHaveRead(String ReadMailID, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_MailHaveRead);
        params.addQueryStringParameter("ReadMailID", ReadMailID);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * 提现申请
     */
    public static void UserWithdrawApply(String Bal, String PayPass, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserWithdrawApply);
        // Bal.trim() throws NullPointerException on null, so callers must pass a non-null amount.
        params.addQueryStringParameter("Bal", Bal.trim());
        // The pay password is encrypted with an empty key string. The login password uses loginID
        // instead, see UserChangePassword.
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass, ""));
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        // Only the action name is logged, not the URI, so the PayPass value does not end up in the
        // log.
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_UserWithdrawApply);
        x.http().get(params, callBack);

    }

    /**
     * 提现
     */
    public static void WX_UserWithdrawApply(String Bal, String PayPass, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        // The action name is a literal here, not a Constants field, and the log line below repeats
        // it.
        params.addQueryStringParameter("Action", "WX_UserWithdrawApply");
        params.addQueryStringParameter("Bal", Bal.trim());
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass, ""));
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + " WX_UserWithdrawApply");
        x.http().get(params, callBack);

    }


    /*
    *
    *   ChangeType	  变更方式，0-原密码，1-验证码
        VerifyStr	  原密码或验证码，原密码按 loginID 加密
        NewPassword	新密码，按 loginID 加密
        VPassword	新密码，按 uid 加密

     */
    public static void UserChangePassword(String ChangeType, String VerifyStr, String NewPassword, String UserID,String loginID,String uid,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserChangePassword);
        // The caller's UserID is sent under the key "UserID2".
        params.addQueryStringParameter("UserID2", UserID);
        params.addQueryStringParameter("ChangeType", ChangeType);
        // ChangeType must be non-null, or equals throws. Only "0" (old password) encrypts
        // VerifyStr with loginID. Any other value, such as a verification code, is sent as given.
        params.addQueryStringParameter("VerifyStr", ChangeType.equals("0") ? encryptionPs(VerifyStr, loginID) : VerifyStr);
        // The same new password is sent twice: once encrypted with loginID (NewPassword) and once
        // with uid (VPassword).
        params.addQueryStringParameter("NewPassword", encryptionPs(NewPassword,loginID));
        params.addQueryStringParameter("VPassword", encryptionPs(NewPassword,uid));
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_UserChangePassword);
        x.http().get(params, callBack);
    }

    /**
     * 提现修改密码
     */
    public static void UserChangePayPassword(String ChangeType, String VerifyStr, String NewPassword, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserChangePayPassword);
        params.addQueryStringParameter("ChangeType", ChangeType);
        // VerifyStr is trimmed on both branches, so null throws whatever ChangeType is. Only "0"
        // encrypts it, with an empty key like the other pay-password fields.
        params.addQueryStringParameter("VerifyStr", ChangeType.equals("0") ? encryptionPs(VerifyStr.trim(),"") : VerifyStr.trim());
        params.addQueryStringParameter("NewPayPassword", encryptionPs(NewPassword,""));
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));

        // Only the action name is logged, keeping the encrypted passwords out of the log.
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_UserChangePayPassword);
        x.http().get(params, callBack);
    }

    /*
    * 密保修改
     */

    public static void UserChangeSecQuestion(String OldQuestion,String OldAnswer,String NewQuestion, String NewAnswer,   Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserChangeSecQuestion);
        params.addQueryStringParameter("OldQuestion", OldQuestion);
        params.addQueryStringParameter("OldAnswer", OldAnswer);
        params.addQueryStringParameter("NewQuestion", NewQuestion);
        params.addQueryStringParameter("NewAnswer", NewAnswer);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        // Only the action name is logged, so the question and answer values are not written out.
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_UserChangeSecQuestion);
        x.http().get(params, callBack);
    }

    /**
     * 绑定手机
     *
     * @param Answer        新号码密保
     * @param RechargeNo    旧号码充值单号
     * @param PayPass       原支付密码
     * @param VerifyStr     新号短信验证码
     */
    public static void userChangeBindMobile(String OldBindMobile, String BindMobile, String Answer, String RechargeNo, String PayPass, String VerifyStr, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserChangeBindMobile);
        params.addQueryStringParameter("OldBindMobile", OldBindMobile);
        params.addQueryStringParameter("BindMobile", BindMobile);
        params.addQueryStringParameter("Answer", Answer);
        params.addQueryStringParameter("RechargeNo", RechargeNo);
        // PayPass is trimmed before encryption and must be non-null. The other fields are sent
        // untrimmed.
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass.trim(),""));
        params.addQueryStringParameter("VerifyStr", VerifyStr);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        // Only the action name is logged, not the URI carrying PayPass.
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_UserChangeBindMobile);
        x.http().get(params, callBack);
    }


    /*
    * 密保核对
    *
     */
    public static void UserVerifySpecial(String VerifyType, String VerifyStr, Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserVerifySpecial);
        params.addQueryStringParameter("VerifyType", VerifyType);
        params.addQueryStringParameter("VerifyStr", VerifyStr);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * 忘记密码-密保提示
     */
    public static void UserTipForChangePass(String LoginID, Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserTipForChangePass);
        params.addQueryStringParameter("LoginID", LoginID);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * 绑定手机
     *
     * @param BindType    可空 空时更新手机号，1-发送绑定验证码，2-核对绑定验证码
     * @param BindMobile  要绑定的手机号, 绑定并验证手机
     * @param VerifyStr   绑定手机的验证码, BindType=2有效
     */
    public static void UserBindMobile(String BindType, String BindMobile, String VerifyStr, Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserBindMobile);
        params.addQueryStringParameter("BindType", BindType);
        params.addQueryStringParameter("BindMobile", BindMobile);
        params.addQueryStringParameter("VerifyStr", VerifyStr);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }



    /*
    * 意见反馈
    * Feedback 意见反馈内容
    * url 截图地址，当前不提交
     */
    public static void FeedBackAdd(String Feedback, String url, Callback.CommonCallback<String> callBack) {
        // This is the only POST with a url-encoded body. The fields go into a map instead of query
        // parameters, and getMapSign signs that map.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        Map<String, String> map = new HashMap<>();
        map.put("Action", Constants.Action_FeedBackAdd);
        map.put("Source", Constants.OS);
        // Feedback.trim() throws NullPointerException on null.
        map.put("Feedback", Feedback.trim());
        map.put("UserID", "");
        map.put("TimeStamp", ""+ TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
        map.put("Ver", "1.0");
        map.put("AppOS", Constants.OS);
        map.put("AppID", Constants.AppID);
        // Sign is put last so getMapSign runs over every other entry. A field put after this line
        // would be sent unsigned.
        map.put("Sign", getMapSign(map));
        try {
            // If building the body throws IOException, the stack trace is printed and the post
            // below still goes out.
            params.setRequestBody(new UrlEncodedParamsBody(map, "utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The timeout is in milliseconds: 10 * 1000 = 10,000 ms, or 10 seconds.
        params.setConnectTimeout(10 * 1000);
        x.http().post(params, callBack);

    }

    /*
*反馈列表
     */
    public static void FeedBackList(int PageIndex, int PageSize, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_FeedBackList);
        params.addQueryStringParameter("PageIndex", "" + PageIndex);
        params.addQueryStringParameter("PageSize", "" + PageSize);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /*
        * 游戏区服列表
        *
     */
    public static void GameZoneServerList(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_GameZoneServerList);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.e(Http.class.getSimpleName() + params.getUri());

        // The cache age is in milliseconds: 1000 * 60 * 30 = 1,800,000 ms, or 30 minutes.
        params.setCacheMaxAge(1000 * 60 * 30);
        x.http().get(params, callBack);
    }


    /**
     * 新游戏 区服列表
     */
    public static void GameZoneServerLists(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_GameZoneServerList);
        // The same action as GameZoneServerList, with IsNew fixed at "1". Both requests share the
        // same 30-minute cache age.
        params.addQueryStringParameter("IsNew", "1");//IsNew	false	Int	0为全部，1为页面刷新
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.e(Http.class.getSimpleName() + params.getUri());

        params.setCacheMaxAge(1000 * 60 * 30);
        x.http().get(params, callBack);
    }


    /**
     * 新游戏 玩法列表
     */
    public static void GameTierlist(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_GameTierlist);
        // AppVer comes from Constants.GAMETIER_VERSION, not from "Ver".
        params.addQueryStringParameter("AppVer", Constants.GAMETIER_VERSION);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /*
    * 参考价格
    * Title  游戏名+ 任务标题
    * ZoneServerID  区服ID
    * PriceType 价格类型
     */
    public static void RecommendPrice(String Title, String ZoneServerID, String PriceType, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_RecommendPrice);
        params.addQueryStringParameter("Title", Title);
        params.addQueryStringParameter("ZoneServerID", ZoneServerID);
        params.addQueryStringParameter("PriceType", PriceType);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /*
    * 订单发布
* ZoneServerID	false	String	区服ID
* Title	false	String	任务标题
* Price	false	String	价格
* TimeLimit	false	String	时效限制
* Ensure1	false	String	保证1 0-无，1-完成，2-胜利
* Ensure2	false	String	保证2 0-无，1-5/7，2-6/7，3-7/7
* GameMobile	false	String	游戏手机
* PayPass	false	String	支付密码
* Mobile	false	String	联系电话
* QQ	false	String	QQ号码
* LimitAccept	false	Int	是否限制寄售单 0-否，1-允许
* BasePrice	false	String	基础积分
* Label1	false	String	坐标共享 0-无，1-有
* Memo	false	String	备注
* Groups	false	String	分组
* Actors	false	String	角色号
* Members    false	String	指定用户
*/
    public static void LevelOrderAdd(String ZoneServerID, String Title, String Price, String TimeLimit, String Ensure1, String Ensure2, String GameMobile, String PayPass, String Mobile, String QQ, String LimitAccept, String BasePrice, String Label1, String Memo, String Groups, String Actors, String SameCity, int RePublish, String Members, String TicketID, String ReCode, String OverPrice, String LevelType2, int AutoAppoint, String Master, String Insurance, String MaxClaimAmount, String guiidId, String hostId,
                                     String feeRate,String guildUserId,String chatRoomId,String IsRpriceMembers,String OrderType,
                                     Callback.CommonCallback<String> callBack) {
        // The fields are collected in a map and reach the request only through addEndParams. Every
        // entry must be put before that call.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        HashMap<String, String> map = new HashMap<>();
        map.put("Action", Constants.Action_LevelOrderAdd);
        map.put("ZoneServerID", ZoneServerID);
        map.put("Title", Title);
        map.put("Price", Price);
        map.put("TimeLimit", TimeLimit);
        map.put("Ensure1", Ensure1);
        map.put("Ensure2", Ensure2);
        // GameMobile, PayPass, Mobile and QQ are trimmed, so none of them may be null. Other
        // string fields are put as given, null included, since HashMap accepts null values.
        map.put("GameMobile", GameMobile.trim());
        map.put("PayPass", encryptionPs(PayPass.trim(), ""));
        map.put("Mobile", Mobile.trim());
        map.put("QQ", QQ.trim());
        map.put("LimitAccept", LimitAccept);
        map.put("BasePrice", BasePrice);
        map.put("Label1", Label1);
        map.put("Memo", Memo);
        map.put("Groups", Groups);
        // Ints become decimal strings, e.g. RePublish 1 becomes "1".
        map.put("RePublish", ""+RePublish);
        map.put("Members", Members);


        // Actors must be non-null. Base64.DEFAULT wraps lines at 76 characters and ends with a
        // newline, so "ab" becomes "YWI=\n" before url encoding.
        map.put("Actors", Base64.encodeToString(Actors.getBytes(), Base64.DEFAULT));
        // SameCity, TicketID and ReCode are left out of the map entirely when null or "", instead
        // of being sent empty.
        if (!TextUtils.isEmpty(SameCity))

            map.put("SameCity", SameCity);
        if (!TextUtils.isEmpty(TicketID))

            map.put("TicketID", TicketID);
        if (!TextUtils.isEmpty(ReCode))
            map.put("ReCode", ReCode);
        map.put("OverPrice", OverPrice);
        map.put("LevelType2", LevelType2);
        map.put("AutoAppoint", ""+AutoAppoint);
        map.put("Master", Master);
        map.put("Insurance", Insurance);
        map.put("MaxClaimAmount", MaxClaimAmount);

        // These optional fields are skipped when null or "". The parameter guiidId is sent under
        // the key "GuildId".
        if (!TextUtils.isEmpty(guiidId))
            map.put("GuildId", ""+guiidId);
        if (!TextUtils.isEmpty(hostId))
            map.put("HostId", ""+hostId);
        if (!TextUtils.isEmpty(feeRate))
            map.put("FeeRate", ""+feeRate);
        if (!TextUtils.isEmpty(guildUserId))
            map.put("guildUserId", ""+guildUserId);
        if (!TextUtils.isEmpty(chatRoomId))
            map.put("chatRoomId", ""+chatRoomId);
        map.put("IsRpriceMembers",IsRpriceMembers);
        map.put("OrderType",OrderType);
        // Both signing and the parameters are handled inside addEndParams. Nothing in this method
        // adds Sign itself.
        addEndParams( map,params);
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_LevelOrderAdd);

        // Unlike most calls here this one is a POST, and only the action name is logged, so the
        // encrypted PayPass stays out of the log.
        x.http().post(params, callBack);
    }

}
