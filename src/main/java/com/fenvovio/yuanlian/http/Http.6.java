package com.fenvovio.yuanlian.http;

import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {
    private static int OutTime = 3000;


    /**
     * 查看房间列表信息
     */
    public static void GetRoomPageList(int pageIndex, String RoomStatus, String ZoneServerID, String GoodAtPosition, String HomeSegment, String Segment, String TeamModeFilter, String LevelLimitFilter, String isGo, String ZoneType,
                                       Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GetRoomPageList3");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", pageIndex + "");
            jsonObject.put("pageSize", "20");
            jsonObject.put("RoomStatus", RoomStatus);
            jsonObject.put("ZoneServerID", ZoneServerID);
            jsonObject.put("GoodAtPosition", GoodAtPosition);
            jsonObject.put("HomeSegment", HomeSegment);
            jsonObject.put("Segment", Segment);
            jsonObject.put("TeamModeFilter", TeamModeFilter);
            jsonObject.put("LevelLimitFilter", LevelLimitFilter);
            jsonObject.put("oderField", "");
            jsonObject.put("isAsc", "");
            jsonObject.put("isGo", isGo);
            jsonObject.put("ZoneType", ZoneType);
            jsonObject.put("Version", Constants.HTTP_URL_VERSION);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getBodyParams());
        x.http().post(params, callBack);
    }

    /**
     * 查看房间列表信息  (GameID)
     */
    public static void GetRoomPageList(String GameID, int pageIndex, String RoomStatus, String ZoneServerID, String GoodAtPosition, String HomeSegment, String Segment, String TeamModeFilter, String LevelLimitFilter,
                                       String isGo, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "matchTwo/GetRoomPageList");

        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", "20");
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("RoomStatus", RoomStatus);
        params.addQueryStringParameter("ZoneServerID", ZoneServerID);
        params.addQueryStringParameter("GoodAtPosition", GoodAtPosition);
        params.addQueryStringParameter("HomeSegment", HomeSegment);
        params.addQueryStringParameter("Segment", Segment);
        params.addQueryStringParameter("TeamModeFilter", TeamModeFilter);
        params.addQueryStringParameter("LevelLimitFilter", LevelLimitFilter);
        params.addQueryStringParameter("oderField", "");
        params.addQueryStringParameter("isAsc", "");
        params.addQueryStringParameter("isGo", isGo);
        params.addQueryStringParameter("Version", Constants.HTTP_URL_VERSION);
        params.addQueryStringParameter("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
        params.addQueryStringParameter("Sign", getSigns(params));

        params.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName() + params.getBodyParams());
        x.http().get(params, callBack);
    }

    /**
     * 获取房间成员列表信息
     */
    public static void GetMemberList(String RoomNo,
                                     Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GetMemberList");

        params.addQueryStringParameter("RoomNo", RoomNo);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 快速匹配  GoodAtPosition SerialNo
     */
    public static void QuicklyJoin(String SerialNo, String GoodAtPosition, String HomeSegment,
                                   String Segment, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/QuicklyJoin");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SerialNo", SerialNo);
            jsonObject.put("UserID", "");
            jsonObject.put("GoodAtPosition", GoodAtPosition);
            jsonObject.put("HomeSegment", HomeSegment);
            jsonObject.put("Segment", Segment);
            jsonObject.put("Version", Constants.HTTP_URL_VERSION);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 快速匹配  GoodAtPosition\SerialNo\GameID
     */
    public static void QuicklyJoin(String TeamModeFilter, String GameID, String SerialNo, String GoodAtPosition,
                                   String HomeSegment, String Segment, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "matchTwo/QuicklyJoin");

        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("SerialNo", SerialNo);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("GoodAtPosition", GoodAtPosition);
        params.addQueryStringParameter("HomeSegment", HomeSegment);
        params.addQueryStringParameter("Segment", Segment);
        params.addQueryStringParameter("TeamModeFilter", TeamModeFilter);
        params.addQueryStringParameter("Version", Constants.HTTP_URL_VERSION);
        params.addQueryStringParameter("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
        params.addQueryStringParameter("Sign", getSigns(params));

        params.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 判断是否有可加入的房间
     */
    public static void IsMeetTheRoom(String SerialNo, String GoodAtPosition, String HomeSegment,
                                     String Segment, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/IsMeetTheRoom");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SerialNo", SerialNo);
            jsonObject.put("UserID", "");
            jsonObject.put("GoodAtPosition", GoodAtPosition);
            jsonObject.put("HomeSegment", HomeSegment);
            jsonObject.put("Segment", Segment);
            jsonObject.put("Version", Constants.HTTP_URL_VERSION);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 判断用户是否已经加入了一个房间
     */
    public static void isRoomMember(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/isRoomMember");

        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 发送信息
     */
    public static void SendMsg(String RoomNo, String Msg, String Type,
                               String Nickname, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/SendMsg");

        params.addQueryStringParameter("RoomNo", RoomNo);
        params.addQueryStringParameter("Msg", Msg);
        params.addQueryStringParameter("Type", Type);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("Nickname", Nickname);

        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 获取信息列表
     */
    public static void GetMsgList(String RoomNo, long SendDate,
                                  Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GetMsgList");

        params.addQueryStringParameter("RoomNo", RoomNo);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("SendDate", SendDate + "");

        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 获取信息列表  2.0
     */
    public static void GetMsgListNew(String RoomNo, long SendDate,
                                     Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GetMsgList");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RoomNo", RoomNo);
            jsonObject.put("UserID", "");
            jsonObject.put("SendDate", SendDate);
            jsonObject.put("Version", Constants.HTTP_URL_VERSION);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 获取房间信息
     */
    public static void GetRoomInfo(String RoomNo,
                                   Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GetRoomInfo");

        params.addQueryStringParameter("RoomNo", RoomNo);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 是否在排名中
     */
    public static void IsRanking(String SerialNo,
                                 Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/IsRanking");

        params.addQueryStringParameter("SerialNo", SerialNo);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 公告
     */
    public static void GetNotice(String IsApp, String GameID, String Level,
                                 Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetNotice");

        params.addQueryStringParameter("IsApp", IsApp);
        params.addQueryStringParameter("UserId", "");
        params.addQueryStringParameter("GameID", GameID);
        params.addQueryStringParameter("Level", Level);

        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 公告
     */
    public static void GetNoticeUnion(String IsApp, String GameID, String Level, String AdvertisingSpace,
                                      Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetNotice");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IsApp", IsApp);
            jsonObject.put("AdvertisingSpace", AdvertisingSpace);
            jsonObject.put("UserId", "");
            jsonObject.put("GameID", GameID);
            jsonObject.put("Level", Level);
            jsonObject.put("Version", Constants.HTTP_URL_VERSION);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(OutTime);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        try {
            LogUtil.d(Http.class.getSimpleName() + params.getRequestBody());
        } catch (IOException e) {
            e.printStackTrace();
        }
        x.http().post(params, callBack);
    }

    /**
     * 验证码
     */
    public static void CheckStr(String Str, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "activity/CheckStr1");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Str", Str);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri() + jsonObject.toString());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 取消订单原因列表：
     */
    public static void LevelOrderCancelReason(String type,
                                              Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/LevelOrderCancelReason");

        params.addQueryStringParameter("type", type);

        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 获取系统变量
     */
    public static void GetSysParam(String SPID,
                                   Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.GetSysParam);

        params.addQueryStringParameter("SPID", SPID);

        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().get(params, callBack);
    }

    /**
     * 图片base64上传
     */
    public static void ImgBase64Upload(String base64,
                                       Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ImgBase64Upload1");

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("value", base64.replace("\n", ""));
            array.put(object);
            jsonObject.put("file", array);

            String TimeStamp = TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "";
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        String json = jsonObject.toString().replace("\\/", "/");
        params.setBodyContent(json);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 身份证图片识别base64上传
     */
    public static void ImgBase64Uploadnew(String base64,
                                          Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/IdCardIdentity");

        //创建一个JSONObject
        JSONObject jsonObject = new JSONObject();
        //jsonObject 的 put方法为添加键值对
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("value", base64.replace("\n", ""));
            array.put(object);
            jsonObject.put("file", array);

            String TimeStamp = TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "";
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("type", "1");
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        String json = jsonObject.toString().replace("\\/", "/");
        params.setBodyContent(json);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * 实名认证添加身份证图片相关信息
     */
    public static void addidcard(String base64, String realName, String idCard, String verifyCode,
                                 String userId, String gameId, String applySource,
                                 String birthDay, String address, String action, String sex,
                                 Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/IdCardAdd");

        //创建一个JSONObject
        JSONObject jsonObject = new JSONObject();
        //jsonObject 的 put方法为添加键值对
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("value", base64.replace("\n", ""));
            array.put(object);
            jsonObject.put("file", array);

            String TimeStamp = TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "";
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("realName", realName);
            jsonObject.put("idCard", idCard);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("userId", userId);
            jsonObject.put("gameId", gameId);
            jsonObject.put("applySource", applySource);
            jsonObject.put("birthDay", birthDay);
            jsonObject.put("address", address);
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        String json = jsonObject.toString().replace("\\/", "/");
        params.setBodyContent(json);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }


    /**
     * 图片base64上传
     */
    public static void ImgBase64Uploads(String base64,
                                        Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ImgBase64Upload");

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("value", base64.replace("\n", ""));
            array.put(object);
            jsonObject.put("file", array);

            String TimeStamp = TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "";
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        String json = jsonObject.toString().replace("\\/", "/");
        params.setBodyContent(json);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * Geetest 人机验证
     */
    public static void GeetestSubmitToken(ArrayList<Integer> integers, String SerialNo, String UserID, String ID,
                                          Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GeetestSubmitToken");
        LogUtil.e("integers:" + integers.toString());
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int t = 0; t < 9; t++) {
                JSONObject object = new JSONObject();
                if (integers.contains(t)) {
                    object.put("Answer", "1");
                    array.put(object);
                } else {
                    object.put("Answer", "0");
                    array.put(object);
                }
            }
            jsonObject.put("file", array);
            String TimeStamp = TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "";
            jsonObject.put("SerialNo", SerialNo);
            jsonObject.put("UserID", UserID);
            jsonObject.put("ID", ID);
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        LogUtil.e("jsonObject:" + jsonObject.toString());
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * SwitchApp
     */
    public static void SwitchApp(String code, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams("https://quickorder.example/api/activity/switchApp1");

        params.addQueryStringParameter("code", code);
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());//接口路势 + 参数
        x.http().post(params, callBack);
    }

    /**
     * 芝麻认证
     */
    public static void ZhimaCustomerCertificationInitialize(String Name, String IDCard,
                                                            Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ZhimaCustomerCertificationInitialize");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", Name);
            jsonObject.put("IDCard", IDCard);
            jsonObject.put("UserId", "");
            jsonObject.put("Version", Constants.ZMRZ_VERSION);
            jsonObject.put("TimeStamp", TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

}
