package com.fenvovio.yuanlian.http;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.EscapeUtils;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {

    public static void LevelOrderModify_With_ZoneServer(
            String ZoneServerID,
            String Title,
            String Price,
            String TimeLimit,
            String Ensure1,
            String Ensure2,
            String GameMobile,
            String PayPass,
            String Mobile,
            String QQ,
            String LimitAccept,
            String BasePrice,
            String Label1,
            String Memo,
            String Groups,
            String Actors,
            String SameCity, int RePublish,
            String Members, String TicketID, String ODSerialNo, String ReCode,
            String OverPrice, String LevelType2, int AutoAppoint, String Master, String Insurance, String MaxClaimAmount,
            String IsRpriceMembers, String OrderType, Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URL);
        HashMap<String, String> map = new HashMap<>();
        map.put("Action", Constants.LevelOrderModify_With_ZoneServer);
        map.put("ZoneServerID", ZoneServerID);
        map.put("Title", Title);
        map.put("Price", Price);
        map.put("TimeLimit", TimeLimit);
        map.put("Ensure1", Ensure1);
        map.put("Ensure2", Ensure2);
        map.put("GameMobile", GameMobile.trim());
        map.put("PayPass", encryptionPs(PayPass.trim(), ""));
        map.put("Mobile", Mobile.trim());
        map.put("QQ", QQ.trim());
        map.put("LimitAccept", LimitAccept);
        map.put("BasePrice", BasePrice);
        map.put("Label1", Label1);
        map.put("Memo", Memo);
        map.put("Groups", Groups);
        map.put("RePublish", RePublish + "");
        map.put("Members", Members + "");
        map.put("Actors", Base64.encodeToString(Actors.getBytes(), Base64.DEFAULT));
        if (!TextUtils.isEmpty(SameCity)) {
            map.put("SameCity", SameCity);
        }
        if (!TextUtils.isEmpty(TicketID)) {
            map.put("TicketID", TicketID);
        }
        if (!TextUtils.isEmpty(ReCode)) {
            map.put("ReCode", ReCode);
        }
        map.put("ODSerialNo", ODSerialNo);
        map.put("OverPrice", OverPrice); // 超时收费单价

        map.put("LevelType2", LevelType2);
        map.put("AutoAppoint", AutoAppoint + "");
        map.put("Master", Master);
        map.put("Insurance", Insurance); // 是否投保
        map.put("MaxClaimAmount", MaxClaimAmount);
        map.put("IsRpriceMembers", IsRpriceMembers);
        map.put("OrderType", OrderType);
        addEndParams(map, params);

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    public static void LevelOrderModify(
            String ODSerialNo, //订单编号，为空时添加，不为空时修改
            String Title, //呼叫标题
            String Price, //价格
            String TimeLimit, //陪玩时长
            String Ensure1, //呼叫时间
            String Ensure2, //游戏角色
            String GameMobile, //游戏手机号
            String PayPass, //密码
            String Mobile, //呼叫手机号
            String QQ, //QQ
            String LimitAccept, // 限制接单：只允许营销号接单
            String BasePrice, // 意外延长单价 注意：金额小数点后两位
            String Label1,  // 陪玩标签
            String Memo,  // 陪玩要求
            String Groups,  //陪玩分组 group1,group2,group3,group4,group5,group6,group99
            String Actors, // 陪玩内容
            String SameCity,  // 1-只允许同城 0-不限制
            String Members,  // 1-公开  0-营销号不可见
            String TicketID,  //实名认证ID
            String ReCode,  // 邀请码
            String OverPrice, //超时收费单价
            int AutoAppoint, //自动接单
            String Master, //专属师傅
            String Insurance, //是否投保
            String MaxClaimAmount, //最多可赔付
            String LevelType2, //是否为抢单
            String IsRpriceMembers, // 允许会员降价
            String OrderType, //呼叫模式 1-自由 0-指定某个老师
            final Callback.CommonCallback<String> callBack
    )  {

        RequestParams params = new RequestParams(Constants.HTTP_URL);
        HashMap<String, String> map = new HashMap<>();
        map.put("Action", Constants.Action_LevelOrderModify);
        map.put("ODSerialNo", ODSerialNo.trim());
        map.put("Title", Title.trim());
        map.put("Price", Price.trim());
        map.put("TimeLimit", TimeLimit.trim());
        map.put("Ensure1", Ensure1.trim());
        map.put("Ensure2",Ensure2.trim());
        map.put("GameMobile",GameMobile.trim());
        map.put("PayPass", encryptionPs(PayPass.trim(),""));
        map.put("Mobile", Mobile.trim());
        map.put("QQ", QQ.trim());
        map.put("LimitAccept", LimitAccept.trim());
        map.put("BasePrice", BasePrice.trim());
        map.put("Label1", Label1.trim());
        map.put("Memo", Memo.trim());
        map.put("Groups", Groups.trim());
        map.put("Actors",Base64.encodeToString(Actors.getBytes(), Base64.DEFAULT));
        if (!TextUtils.isEmpty(SameCity)) {
            map.put("SameCity", SameCity.trim());
        }
        if (!TextUtils.isEmpty(TicketID)) {
            map.put("TicketID", TicketID);
        }
        if (!TextUtils.isEmpty(ReCode)) {
            map.put("ReCode", ReCode);
        }
        map.put("Members", Members);
        map.put("OverPrice", OverPrice); // 超时收费单价

        map.put("LevelType2", LevelType2); //是否是抢单的 1是 0否

        map.put("AutoAppoint", AutoAppoint + ""); //自动接单

        map.put("Master", Master); //专属师傅

        map.put("Insurance", Insurance); //是否投保

        map.put("MaxClaimAmount", MaxClaimAmount); //保险理赔额度

        map.put("IsRpriceMembers", IsRpriceMembers); //允许会员降价

        map.put("OrderType", OrderType); //呼叫模式 1-自由 0-指定某个老师

        addEndParams(map, params);


        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params, callBack);
    }

    private static HashMap<String, String> addEndParams(HashMap<String, String> map, RequestParams params) {
        map.put("UserID", ""); // 用户ID
        map.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond())); // 时间戳
        map.put("Ver", "1.0"); //  Http协议版本 1.0
        map.put("AppOS", Constants.OS); //  操作系统
        map.put("AppID", Constants.AppID); //  应用ID
        map.put("AppVer", Util.getVersionName(MyApplication.getContext())); //  应用版本
        map.put("ODM", Util.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL")); //  渠道库号
        map.put("Sign", getMapSigns(map)); // 签名
        params.setAsJsonContent(true);
        Gson gson = new Gson();
        String json2 = gson.toJson(map);
        params.setBodyContent(json2);
        params.setConnectTimeout(10 * 1000);
        params.setMaxRetryCount(3);
        params.setCacheMaxAge(0);
        return map;
    }
    public static void GetBrowseBySerialNos(String gson, final int pageindex, final int pagesize, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetBrowseBySerialNos");
        JSONObject jsonObject = new JSONObject();
        try {

            String TimeStamp = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()); // 时间戳
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey)); // 签名
            jsonObject.put("PageIndex", pageindex); // 页码
            jsonObject.put("PageSize", pagesize); // 分页大小
            jsonObject.put("list","["+ gson + "]" );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        String json = jsonObject.toString().replace("\\/", "/");
        params.setBodyContent(json);


        LogUtil.d(Http.class.getSimpleName() + params.getUri()+ jsonObject.toString() );
        x.http().post(params,callBack);
    }

    //对请求头部添加的中文信息进行编码转化
    private static String encodeHeadInfo(String headInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        int length = headInfo.length();
        for (int i = 0; i < length; i++) {
            char c = headInfo.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                stringBuffer.append(String.format("\\u%04x", (int) c));
            } else {
                stringBuffer.append(c);
            }
        }
        return stringBuffer.toString();
    }

    //密码先MD5一次，再按GB2312做URL编码并反转义，最后再MD5一次
    public static String encryptionPs(String ps, String id) {
        String md5Ps = Md5EncryptionHelper.getMD5(ps);
        String en_psg = null;
        try {
            en_psg = URLEncoder.encode(md5Ps + id, "GB2312");
            String unescape4 = EscapeUtils.unescape(en_psg);
            return Md5EncryptionHelper.md5ISO(unescape4);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Md5EncryptionHelper.getMD5(md5Ps + id);
        }
    }

    // 签名：按添加顺序拼接各参数值（空值用空字符串），前接签名密钥、后接用户令牌，再做MD5
    public static String getSign(RequestParams params) {
        StringBuilder ValueStr = new StringBuilder();
        List<KeyValue> keyValues = params.getQueryStringParams();
        for (int i = 0; i < keyValues.size(); i++) {
            String key = keyValues.get(i).getValueStr();
            if (key == null) {
                key = "";
            } else {
                key.trim();
            }
            ValueStr.append(key);
        }
        return Md5EncryptionHelper.getMD5(Constants.SignKey + ValueStr + GradeUtils.getUserToken());
    }

    public static String getSigns(RequestParams params) {
        StringBuilder ValueStr = new StringBuilder();
        List<KeyValue> keyValues = params.getQueryStringParams();
        for (int i = 0; i < keyValues.size(); i++) {
            String key = keyValues.get(i).getValueStr();
            ValueStr.append(key.trim());
        }
        return Md5EncryptionHelper.getMD5(ValueStr +Constants.SignKey );
    }
    public static String getJsonSigns(String... pamaras) {
        StringBuilder ValueStr = new StringBuilder();

        for (String pamara : pamaras) {
            String key = pamara;

            ValueStr.append(key.trim());
        }
        return Md5EncryptionHelper.getMD5(ValueStr +Constants.SignKey );
    }
    public static String getJsonSigns(JSONObject jsonObject) {
        StringBuilder ValueStr = new StringBuilder();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = String.valueOf(keys.next());
                String key1 = jsonObject.getString(key);
                ValueStr.append(key1.trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return Md5EncryptionHelper.getMD5(ValueStr +Constants.SignKey );
    }
    public static String getMapSign(Map<String, String> map) {
        StringBuilder ValueStr = new StringBuilder();
        for (String key : map.keySet()) {
            String value = map.get(key);
            ValueStr.append(value.trim());
        }
        return "";
    }

    public static String getMapSigns(HashMap<String, String> map) {
        StringBuilder ValueStr = new StringBuilder();
        for (String key : map.keySet()) {
            String value = map.get(key);
            ValueStr.append(value);
        }
        return "";
    }

    public static String getBodySign(RequestParams params) {
        StringBuilder ValueStr = new StringBuilder();
        List<KeyValue> keyValues = params.getBodyParams();
        for (int i = 0; i < keyValues.size(); i++) {
            String key = keyValues.get(i).getValueStr();
            ValueStr.append(key.trim());
        }
        return "";

    }

    //陪玩记录列表
    public static void GetRecnetPracticeList(int PageIndex, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.RecnetPracticeList);
        params.addQueryStringParameter("PageIndex", PageIndex + "");
        params.addQueryStringParameter("PageSize", "20");

        addFixedParams(params);

        params.addQueryStringParameter("Sign", getSign(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }

    //成员列表
    public static void GetMyMemberList(int PageIndex, String GroupID, String MemberUserID, String NickName, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.MyMemberList);
        params.addQueryStringParameter("GroupID",GroupID);
        params.addQueryStringParameter("PageIndex", PageIndex + "");
        params.addQueryStringParameter("PageSize", "20");
        params.addQueryStringParameter("MemberUserID",MemberUserID);
        params.addQueryStringParameter("NickName",NickName);


        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }

    //添加陪玩成员
    public static void AddMember(String MemberUID,final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.AddMember);
        params.addQueryStringParameter("MemberUID", MemberUID);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }
    //下单界面获取抢单模式列表
    public static void LevelOrderRightInfo(String ODSerialNo,final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.LevelOrderRightInfo);
        params.addQueryStringParameter("ODSerialNo",ODSerialNo);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }
    public static void GetBrowse(final int PageIndex,final Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetBrowse");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("PageIndex", PageIndex+"");
        params.addQueryStringParameter("PageSize", 20+"");
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);

    }
    public static void WholeDelBrowse(final Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/WholeDelBrowse");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    public static void DelBrowse(String IDs,final Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/DelBrowse");
        params.addQueryStringParameter("IDs", IDs);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void AddBrowse(String SerialNo,final Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/AddBrowse");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("SerialNo", SerialNo);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }

    public static void CreateRoom(String Title, String RoomStatus, String SerialNo, String ZoneServerID, String GoodAtPosition, String Segment,
                                  String TeamMode, String LevelLimit, String HomeSegment, final Callback.CommonCallback<String> callBack) {

        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/CreateRoom");
        params.addQueryStringParameter("Title", Title);
        params.addQueryStringParameter("RoomStatus", RoomStatus);
        params.addQueryStringParameter("SerialNo", SerialNo);
        params.addQueryStringParameter("ZoneServerID", ZoneServerID);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("GoodAtPosition", GoodAtPosition);
        params.addQueryStringParameter("HomeSegment", HomeSegment);
        params.addQueryStringParameter("Segment", Segment);
        params.addQueryStringParameter("TeamMode", TeamMode);
        params.addQueryStringParameter("LevelLimit", LevelLimit);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params,callBack);

    }
    //GameID	游戏ID（注意：根据ZoneServerID获取对应的GameID）
    public static void CreateRoom(String GameID, String Title, String RoomStatus, String SerialNo, String ZoneServerID, String GoodAtPosition,
                                  String Segment, String TeamMode, String LevelLimit, String HomeSegment, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "matchTwo/CreateRoom");
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("Title", Title);
        params.addQueryStringParameter("RoomStatus", RoomStatus);
        params.addQueryStringParameter("SerialNo", SerialNo);
        params.addQueryStringParameter("ZoneServerID", ZoneServerID);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("GoodAtPosition", GoodAtPosition);
        params.addQueryStringParameter("HomeSegment", HomeSegment);
        params.addQueryStringParameter("Segment", Segment);
        params.addQueryStringParameter("TeamMode", TeamMode);
        params.addQueryStringParameter("LevelLimit", LevelLimit);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }

    public static void UptRoom(String RoomNo,String Title,String Segment,String TeamMode,String LevelLimit,
                               final Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/UptRoom");
        params.addQueryStringParameter("RoomNo",RoomNo);
        params.addQueryStringParameter("Title",Title);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("Segment", Segment);
        params.addQueryStringParameter("TeamMode", TeamMode);
        params.addQueryStringParameter("LevelLimit", LevelLimit);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params,callBack);


    }
    public static void GoRoom(String RoomNo, String SerialNo, String GoodAtPosition, String HomeSegment, String Segment,
                              final Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GoRoom");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RoomNo", RoomNo);
            jsonObject.put("SerialNo",SerialNo);
            jsonObject.put("UserID", "");
            jsonObject.put("GoodAtPosition", GoodAtPosition);
            jsonObject.put("HomeSegment", HomeSegment);
            jsonObject.put("Segment",Segment);
            jsonObject.put("Version",Constants.HTTP_URL_VERSION);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10*1000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params,callBack);

    }
    //GameID	游戏ID（注意：根据ZoneServerID获取对应的GameID）
    public static void GoRoom(String TeamModeFilter, String GameID,String RoomNo, String SerialNo, String GoodAtPosition, String HomeSegment, String Segment,
                              final Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "matchTwo/GoRoom");
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("RoomNo", RoomNo);
        params.addQueryStringParameter("SerialNo",SerialNo);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("GoodAtPosition", GoodAtPosition);
        params.addQueryStringParameter("HomeSegment", HomeSegment);
        params.addQueryStringParameter("Segment",Segment);
        params.addQueryStringParameter("TeamModeFilter",TeamModeFilter);
        params.addQueryStringParameter("Version",Constants.HTTP_URL_VERSION);
        params.addQueryStringParameter("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10*1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params,callBack);
    }
    public static void OutRoom(String  RoomNo, int UserID, final Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/OutRoom");
        params.addQueryStringParameter("RoomNo",RoomNo);
        params.addQueryStringParameter("UserID",UserID+"");
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());


        x.http().post(params,callBack);

    }
    @Deprecated
    public static void GetRoomPageList(int pageIndex,String RoomStatus,String ZoneServerID,String GoodAtPosition,String SegmentFilter,String TeamModeFilter,String LevelLimitFilter,
                                       String isGo,
                                       final Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GetRoomPageList");
        params.addQueryStringParameter("pageIndex",pageIndex+"");
        params.addQueryStringParameter("pageSize","20");
        params.addQueryStringParameter("RoomStatus",RoomStatus);
        params.addQueryStringParameter("ZoneServerID",ZoneServerID);
        params.addQueryStringParameter("GoodAtPosition",GoodAtPosition);
        params.addQueryStringParameter("SegmentFilter",SegmentFilter);
        params.addQueryStringParameter("TeamModeFilter",TeamModeFilter);
        params.addQueryStringParameter("LevelLimitFilter",LevelLimitFilter);
        params.addQueryStringParameter("oderField","");
        params.addQueryStringParameter("isAsc","");
        params.addQueryStringParameter("isGo",isGo);

        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params,callBack);
    }


}
