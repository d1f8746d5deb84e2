package com.fenvovio.yuanlian.http;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static entry points for the app's HTTP calls. Each builds a RequestParams object, adds the
 * request fields, signs them, and hands the request to xUtils. The request is asynchronous: the
 * method returns at once and the result arrives only through callBack. Two shapes are used: a
 * signed JSON body (the methods that set setAsJsonContent) and signed query-string parameters
 * (addFixedParam then getSigns).
 */
public class Http {

    /**
     * Connect timeout in milliseconds, so 3000 means 3 seconds. The lighter calls use it; most
     * others set 10 * 1000 = 10000 ms. Methods that set no timeout keep the xUtils default.
     */
    private static int OutTime = 3000;
    /**
     * Posts a signed JSON body to share/ZhimaCustomerCertificationCertify. Type and IsPublish are
     * sent as the fixed strings "0" and "2".
     */
    public static void ZhimaCustomerCertificationCertify(String No, String SerialNo, String route, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ZhimaCustomerCertificationCertify");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("No", No);
            jsonObject.put("Type", "0");
            jsonObject.put("SerialNo", SerialNo);
            jsonObject.put("route", route);
            jsonObject.put("IsPublish", "2");
            jsonObject.put("Version", Constants.ZMRZ_VERSION);
            // The timestamp is turned into a string by concatenation. For example, "" + 1500 gives
            // "1500", so the server receives a JSON string, not a number.
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            // Sign must be put last. getJsonSigns receives the object as it stands at this call,
            // so a key put after this line would not be among the fields it was given.
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        // This marks the body as JSON. It must come before the body is sent, otherwise the string
        // below is not posted as JSON content.
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 获取申请状态
     *
     * SerialNo    字符串    流水号
     * Version    字符串    版本号    √
     * TimeStamp    字符串    当前时间    √
     * Sign    字符串    签名    √
     *
     */
    public static void GetIDCardStatus(String    SerialNo, CommonCallback<String> callBack) {
        // The Javadoc above lists SerialNo, Version, TimeStamp and Sign. The code also sends the
        // key "UserId" with a lowercase d. JSON keys are case-sensitive, and CertificationQuery
        // spells it "UserID".
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetIDCardStatus");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId",  "");
            jsonObject.put("SerialNo", SerialNo);
            jsonObject.put("Version",  Constants.ZMRZ_VERSION);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        // This log line includes the full body, Sign among it.
        LogUtil.d(Http.class.getSimpleName() + params.getUri() + jsonObject.toString());
        x.http().post(params, callBack);
    }
    /**
     * 获取申请状态
     *
     * Version    字符串    版本号    √
     * OS    字符串    ios、Android    √
     * TimeStamp    字符串    当前时间    √
     * Sign    字符串    签名    √
     *
     */
    public static void GetIDCardStatus1(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetIDCardStatus1");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId",  "");
            // Unlike the other JSON calls, Version here is the app's own version name, not
            // Constants.ZMRZ_VERSION.
            jsonObject.put("Version",  Util.getVersionName(MyApplication.getContext()));
            jsonObject.put("OS", Constants.OS);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri() + jsonObject.toString());
        x.http().post(params, callBack);
    }
    /**认证查询
     *
     * Version    字符串    版本号    √
     * TimeStamp    字符串    当前时间    √
     * Sign    字符串    签名    √
     */
    public static void CertificationQuery(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/CertificationQuery");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID",  "");
            jsonObject.put("Version",  Constants.ZMRZ_VERSION);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    /**
     * 预计时间
     */
    public static void EstimatedTime(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/EstimatedTime");
        // This endpoint sends only the fixed parameters plus Sign, with no UserID.
        addFixedParam(params);
        // Sign is added after addFixedParam. This way getSigns is called with the fixed parameters
        // already in params, and Sign itself is never among the values passed to it.
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    /**
     * 邀请信息
     */
    public static void Invitation(String IsPublish, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/Invitation");
        params.addQueryStringParameter("UserID",  "");
        params.addQueryStringParameter("IsPublish", IsPublish);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    /**
     * 新增邀请
     */
    public static void InsertInvite(String IsPublish, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/InsertInvite");
        params.addQueryStringParameter("UserID",  "");
        params.addQueryStringParameter("IsPublish", IsPublish);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * This is the only call here that sends neither fixed parameters nor Sign, and it uses the
     * short OutTime timeout.
     */
    public static void GetListKeywordStatus(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetListKeywordStatus");
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * Posts to share/ChoosePubTicketNew2, not to a path named after the method. OrderType is taken
     * first in the argument list but added last, just before the fixed parameters.
     */
    public static void ChoosePubTicketNew(String OrderType,String GameID, String IsInGoodprice, String Price, String TicketID, String IsPub, String IsTuoGuan, String ShopID, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ChoosePubTicketNew2");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("IsInGoodprice", IsInGoodprice);
        params.addQueryStringParameter("Price", Price);
        params.addQueryStringParameter("TicketID", TicketID);
        params.addQueryStringParameter("IsPub", IsPub);
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("IsTuoGuan", IsTuoGuan);
        params.addQueryStringParameter("ShopID", ShopID);
        params.addQueryStringParameter("OrderType", OrderType);
        addFixedParam(params);
        // Sign is computed after every business parameter and the fixed parameters are in place.
        // Any new parameter must be added above this line, or getSigns is called without it.
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * Same fields as ChoosePubTicketNew, without OrderType and with an added Tier. It goes to
     * share/ChoosePubTicketChat.
     */
    public static void ChoosePubTicketChat(String GameID, String IsInGoodprice, String Price, String TicketID, String IsPub, String IsTuoGuan, String ShopID, String Tier, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ChoosePubTicketChat");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("IsInGoodprice", IsInGoodprice);
        params.addQueryStringParameter("Price", Price);
        params.addQueryStringParameter("TicketID", TicketID);
        params.addQueryStringParameter("IsPub", IsPub);
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("IsTuoGuan", IsTuoGuan);
        params.addQueryStringParameter("ShopID", ShopID);
        params.addQueryStringParameter("Tier", Tier);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    public static void Ticket(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/Ticket");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * pageSize is added before pageIndex, the reverse of the argument order. Both ints are sent as
     * decimal strings; for example, 20 becomes "20".
     */
    public static void HistoryTicket(int pageIndex, int pageSize, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/HistoryTicket");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("pageSize",  "" + pageSize);
        params.addQueryStringParameter("pageIndex", "" + pageIndex);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    public static void ChooseAcceptTicket(String SerialNo, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ChooseAcceptTicket");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("SerialNo", SerialNo);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * Overload with a leading GameID, routed to share/ChoosePubTicket3. The four-argument overload
     * below goes to share/ChoosePubTicket2 instead, and sends no GameID.
     */
    public static void ChoosePubTicket(String GameID,String IsInGoodprice, String Price, String TicketID, String IsPub, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ChoosePubTicket3");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("IsInGoodprice", IsInGoodprice);
        params.addQueryStringParameter("Price", Price);
        params.addQueryStringParameter("TicketID", TicketID);
        params.addQueryStringParameter("IsPub", IsPub);
        params.addQueryStringParameter("GameID", GameID);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    public static void ChoosePubTicket(String IsInGoodprice, String Price, String TicketID, String IsPub, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ChoosePubTicket2");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("IsInGoodprice", IsInGoodprice);
        params.addQueryStringParameter("Price", Price);
        params.addQueryStringParameter("TicketID", TicketID);
        params.addQueryStringParameter("IsPub", IsPub);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10 * 1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }


    public static void EnterPage(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/EnterPage");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }


    public static void InvoiceImg(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/InvoiceImg");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * Despite the name, the path is revision/Slider1. Sider1 below posts to
     * revision/GetReleaseOrder.
     */
    public static void Sider(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/Slider1");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    public static void Sider1(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/GetReleaseOrder");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * Sent as GET, not POST, and with no timeout set. Besides the fixed parameters, it adds SheBei
     * "0" and the user token from GradeUtils. The path name comes from Constants.Action_MailList.
     */
    public static void MailList(String CreateUserID, int PageIndex, int PageSize, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/" + Constants.Action_MailList);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("CreateUserID", CreateUserID);
        params.addQueryStringParameter("pageSize",  "" + PageSize);
        params.addQueryStringParameter("pageIndex", "" + PageIndex);
        params.addQueryStringParameter("SheBei", "0");
        params.addQueryStringParameter("Token", GradeUtils.getUserToken());
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Uses GET, like the other message-count calls from here down, while the earlier methods use
     * POST.
     */
    public static void UnReadCount(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/UnReadCount1");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void ClearUnReadCount(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/ClearUnReadCount");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    /**
     * Same endpoint as ClearUnReadCount, with SerialNo added. Here SerialNo is added before
     * UserID, the only place where a business parameter comes ahead of UserID.
     */
    public static void ClearUnReadCountSN(String SerialNo,CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/ClearUnReadCount");
        params.addQueryStringParameter("SerialNo",  SerialNo);
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    public static void OrderMsgList(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/OrderMsgList");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("SheBei", "0");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Title, Content and Para travel as query-string values on a GET, not in a body.
     */
    public static void PushMsg(String Title, String Content, String Para, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/PushMsg");
        params.addQueryStringParameter("UserID","");
        params.addQueryStringParameter("Title",Title);
        params.addQueryStringParameter("Content",Content);
        params.addQueryStringParameter("Para",Para);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }



    /**
     * Routed by an Action query parameter on Constants.HTTP_URL, not by a path under
     * Constants.HTTP_URLs. It uses the addFixedParams / getSign pair, not addFixedParam /
     * getSigns.
     */
    public static void GetAutoSettleHour(String GameID, String PType, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.GetAutoSettleHour);
        params.addQueryStringParameter("GameID",  GameID);
        params.addQueryStringParameter("PType",  PType);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    /**
     * The mall calls below send Version as the literal "1.0", not a constant.
     */
    public static void GetMallInfo(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetMallCategory");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Version",  "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        // The log builds its URL by hand rather than from params, so it must be updated together
        // with the path above.
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetMallCategory" + jsonObject.toString());
        x.http().post(params, callBack);
    }
    /**
     * 跳转商城
     * @param MallID  商城类别
     */
    public static void GoMall(int MallID, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GoCategory");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", "" + MallID);
            jsonObject.put("UserID",  "");
            jsonObject.put("Version",  "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mall/GoMall" + jsonObject.toString());
        x.http().post(params, callBack);
    }
    /**
     *
     * @param CategoryID     商城类别
     */
    public static void GetMallAD(int CategoryID,CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetMallAD");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", "" + CategoryID);
            jsonObject.put("UserID",  "");
            jsonObject.put("Version",  "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetMallAD" + jsonObject.toString());
        x.http().post(params, callBack);
    }
    /**
     * 获取游戏数据
     * @param MallID  商城类别
     */
    public static void GetGameList(int MallID, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GoCategory");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MallID", "" + MallID);
            jsonObject.put("Version",  "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GoCategory" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 获取商城商品列表
     *
     * @param IsCollection 是否为收藏列表
     */
    public static void GetProductPageList(int pageIndex,int pageSize,int CategoryID, String BrandID, String ExternalSource, String SpuID,String SearchInfo, String OrderType, String IsCollection, int UserID, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetProductPageList1");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PageIndex",  pageIndex + "");
            jsonObject.put("PageSize", pageSize + "");
            jsonObject.put("CategoryID", CategoryID + "");
            // BrandID + "" turns a null BrandID into the four-character string "null".
            jsonObject.put("BrandID", BrandID + "");
            // With org.json, putting a null value removes the key. A null ExternalSource, SpuID,
            // SearchInfo, OrderType or IsCollection therefore leaves that key out of both the body
            // and the fields signed below.
            jsonObject.put("ExternalSource", ExternalSource);
            jsonObject.put("SpuID", SpuID);
            jsonObject.put("SearchInfo",  SearchInfo);
            jsonObject.put("OrderType",  OrderType);
            jsonObject.put("IsCollection",  IsCollection);
            jsonObject.put("UserID",  UserID);
            jsonObject.put("Version",  "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10 * 1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetProductPageList" + jsonObject.toString());
        x.http().post(params, callBack);
    }
}
