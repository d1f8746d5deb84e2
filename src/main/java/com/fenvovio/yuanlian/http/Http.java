/*
 * Builds and sends the app's server calls through xUtils. Most public methods create one
 * RequestParams, fill it, sign most of them, and pass it to x.http() with the caller's callback.
 * Action-style calls on Constants.HTTP_URL get their common fields from addFixedParams and their
 * Sign from getSign, which places the ordered query values between Constants.SignKey and the user
 * token. Path-style calls on Constants.HTTP_URLs use addFixedParam and getSigns, which appends
 * SignKey after the trimmed values. JSON-body calls fill a JSONObject and sign it with
 * getJsonSigns, the order-editing calls go through addEndParams, and the feedback call uses the
 * nested UrlEncodedParamsBody; since every signer reads only what is already present, Sign is
 * added after every field it must cover.
 */
package com.fenvovio.yuanlian.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.EscapeUtils;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.SysUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.body.RequestBody;
import org.xutils.x;

/**
 * Static request builders that assemble query parameters, attach signatures, and send GET requests through xUtils.
 *
 * Static builders for API calls. Each method makes a fresh RequestParams on Constants.HTTP_URL,
 * sets "Action", adds its fields and then "Sign", and hands the request to x.http(), which runs it
 * off the caller's thread and reports back through callBack.
 *
 * Static entry points for the app's HTTP calls. Each builds a RequestParams object, adds the
 * request fields, signs them, and hands the request to xUtils. The request is asynchronous: the
 * method returns at once and the result arrives only through callBack. Two shapes are used: a
 * signed JSON body (the methods that set setAsJsonContent) and signed query-string parameters
 * (addFixedParam then getSigns).
 *
 * Static request builders for the HTTP API. Each posts to Constants.HTTP_URLs plus a path and
 * passes the response text to the callback. x.http() runs the call asynchronously, so these
 * methods return before any response arrives.
 */
public class Http {
    /**
     * Shared connect timeout in milliseconds. It is applied by ClientIdUpdate, StartSwitch,
     * ServiceType, SharePerson, getIndex, isRoomMember, GetNoticeUnion, SwitchApp,
     * GetListKeywordStatus, Ticket, EnterPage, InvoiceImg, Sider, Sider1, UnReadCount and
     * OrderMsgList. The field is static and not final, so one write would change the timeout for
     * all of those calls.
     */
    private static int OutTime = 3000;//发生超时设置为3秒
    /**
     * key and keyValues are parallel: key[i] pairs with keyValues.get(i). The list must hold at
     * least key.length entries or get throws IndexOutOfBoundsException. A key named PayPass is
     * left out of both the body and the signature. Other values go into the JSON body as given but
     * enter the signature trimmed. For example, keys {A,B} with values {" 1","2 "} give the body
     * {"A":" 1","B":"2 "} and the sign input "12" followed by Constants.SignKey.
     */
    public static void PostJsonHttp(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){

        // The endpoint is Constants.HTTP_URLs with the caller's path appended directly, so any
        // separator has to be part of one of the two strings.
        RequestParams parmas = new RequestParams(Constants.HTTP_URLs + Uri);
        JSONObject object = new JSONObject();
        StringBuilder ValueStr = new StringBuilder();
        try{
            for (int i=0;i<key.length;i++){
                // A null value is put without error (org.json drops the key), but the trim on the
                // next line then throws NullPointerException. That exception is not a
                // JSONException, so it escapes to the caller and nothing is sent.
                String values = keyValues.get(i);
                if (!key[i].equals("PayPass")){
                    object.put(key[i],values);
                    ValueStr.append(values.trim());
                }
            }
            // The sign is computed only after the loop so that it covers every non-PayPass value,
            // in key order. Its own value is put last, so it is never part of its input.
            String sign = Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey);
            object.put("Sign",sign);
        }catch (JSONException e){
            // A JSONException is only printed. The request below still goes out with whatever
            // fields were put before the failure.
            e.printStackTrace();
        }
        parmas.setConnectTimeout(10000);
        // setAsJsonContent together with setBodyContent makes the body go out as a JSON string
        // rather than as form parameters.
        parmas.setAsJsonContent(true);
        parmas.setBodyContent(object.toString());
        // This logs the exact string that was hashed, before SignKey is appended.
        LogUtil.e("md5:value="+ValueStr);
        LogUtil.d("设置22"+Http.class.getSimpleName()+Uri+object.toString());
        // post returns at once; the response or error reaches the caller only through callBack, on
        // xUtils' terms.
        x.http().post(parmas, callBack);
    }
    //微信对接
    public static void PostJsonHttpWx(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Same parallel-array contract as PostJsonHttp, but every key is put, PayPass included.
        // The signature uses only the last list value: values {"a","b","t"} give MD5("t" +
        // Constants.SignKey). An empty keyValues list makes get(size()-1) throw
        // IndexOutOfBoundsException before anything is sent.
        RequestParams parmas = new RequestParams(Constants.HTTP_URLs + Uri);
        JSONObject object = new JSONObject();
        StringBuilder ValueStr = new StringBuilder();
        try{
            for (int i=0;i<key.length;i++){
                String values = keyValues.get(i);

                    object.put(key[i],values);
                    ValueStr.append(values.trim());

            }
            // The last list entry need not belong to the last key; it is read by list size, not by
            // key.length.
            String sign = Md5EncryptionHelper.getMD5(keyValues.get(keyValues.size()-1) + Constants.SignKey);
            object.put("Sign",sign);
        }catch (JSONException e){
            e.printStackTrace();
        }
        parmas.setConnectTimeout(10000);
        parmas.setAsJsonContent(true);
        parmas.setBodyContent(object.toString());
        // The log line holds the full URL and the JSON body, Sign included.
        LogUtil.d(Http.class.getSimpleName()+Constants.HTTP_URLs+Uri+object.toString());
        x.http().post(parmas, callBack);
    }
    private static String getPostContent(String Uri,String[] key,List<String> keyValues){

        // Builds a URL-less RequestParams, adds each key/value pair as a query parameter, and
        // returns xUtils' string form of it. No Sign is added.
        RequestParams parmas = new RequestParams();
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String values = keyValues.get(i);
            parmas.addQueryStringParameter(key[i],values);
            ValueStr.append(values.trim());
        }
        return parmas.toString();
    }
    /**
     * Sends form body parameters (addBodyParameter) to Constants.HTTP_URL with no Sign and no
     * fixed fields. It always targets HTTP_URL, whatever path string the caller passes.
     */
    public static void PostJsonHttp1(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams parmas = new RequestParams(Constants.HTTP_URL);
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String values = keyValues.get(i);
            // Body parameters, not query parameters, so getSign and getSigns, which read only
            // query parameters, would not see them.
            parmas.addBodyParameter(key[i],values);
            ValueStr.append(values.trim());
        }
        parmas.setConnectTimeout(10000);
        // The log joins HTTP_URL, "?" and xUtils' toString of the params for a readable line. That
        // is not necessarily the exact wire form of a POST body.
        LogUtil.i(Constants.HTTP_URL + "?" + parmas.toString());
        x.http().post(parmas, callBack);
    }
    /**
     * Same behaviour as PostJsonHttp1: form body parameters to Constants.HTTP_URL, unsigned, with
     * a 10-second connect timeout.
     */
    public static void PostJsonHttp2(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams parmas = new RequestParams(Constants.HTTP_URL);
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String values = keyValues.get(i);
            parmas.addBodyParameter(key[i],values);
            ValueStr.append(values.trim());
        }
        parmas.setConnectTimeout(10000);
        LogUtil.i(Constants.HTTP_URL + "?" + parmas.toString());
        x.http().post(parmas, callBack);
    }
    //PayPass参数仅在值为-1时提交
    public static void GetHttp(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Despite its name this method posts (see the last line), with every field in the query
        // string. The base URL is HTTP_URLs plus the caller's path.
        RequestParams param = new RequestParams(Constants.HTTP_URLs + Uri);
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            // A PayPass key is sent, and signed, only when its value is exactly "-1"; any other
            // PayPass value is left out of both. equals on a null value throws
            // NullPointerException.
            if (key[i].equals("PayPass")){
                if (value.equals("-1")) {
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }
            }else {
                // For paths containing TGOrderCancel, an ImgUrl value is sent but not signed. For
                // example, keys {No, ImgUrl} with values {"9","a.png"} give the sign input "9"
                // followed by Constants.SignKey.
                if (Uri.contains("TGOrderCancel")&&key[i].equals("ImgUrl"))
                    param.addQueryStringParameter(key[i], value);
                else{
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }

            }
        }
        // No timestamp enters this signature, so two calls with the same arguments produce the
        // same Sign value.
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());

        // post, not get, so the server sees a POST with the fields in the query string.
        x.http().post(param, callBack);
    }

    /**
     * 新Get请求，不用组装URL,传入UrilParams，签名
     */
    public static void NewGet(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Uses the HTTP_URLs1 base. The signed string is built with plain concatenation: each
        // value is trimmed and appended in key order.
        RequestParams param = new RequestParams(Constants.HTTP_URLs1 + Uri);
        String ValueStr ="";
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            param.addQueryStringParameter(key[i], value);
            // For the Gift/GetList path the Type value is sent but kept out of the signature.
            // Every other key, on every other path, is signed.
            if (!("Gift/GetList".equals(Uri)&&"Type".equals(key[i]))){
                ValueStr = ValueStr + value.trim();
            }
        }
        //时间戳参与签名
        String ti = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond());
        // TimeStamp is added after the caller's fields, and its value is the last part of the
        // signed string. For values {"5","7"} and a timestamp "1500", MD5 receives "571500"
        // followed by Constants.SignKey.
        param.addQueryStringParameter("TimeStamp",ti);
        ValueStr = ValueStr + ti.trim();
        // Sign is computed before ODM is added on the next line, so the channel value travels
        // unsigned.
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        // ODM is the channel string read from application meta-data through Util.getAppMetaData.
        param.addQueryStringParameter("ODM", Util.getAppMetaData(MyApplication.getContext(),"UMENG_CHANNEL"));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        // Sent as GET. NewPost below builds the same shape but sends it as POST.
        x.http().get(param, callBack);
    }
    /**
     * 新Post请求，不用组装URL,传入UrilParams，签名
     */
    public static void NewPost(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Same layout as NewGet, but PayPass values are encrypted first, and the request goes out
        // as POST.
        RequestParams param = new RequestParams(Constants.HTTP_URLs1 + Uri);
        String ValueStr ="";
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            if ("PayPass".equals(key[i])){//对支付密码进行加密
                // encryptionPs uses GradeUtils.getUserID() as its second input here. The encrypted
                // string is what is sent and what is signed, so server and client hash the same
                // text.
                value = encryptionPs(keyValues.get(i), GradeUtils.getUserID());//userid作为盐
            }
            if ("DltPayPass".equals(key[i])){

            }
            param.addQueryStringParameter(key[i], value);
            ValueStr = ValueStr + value.trim();
        }
        //时间戳参与签名
        String ti = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond());
        // TimeStamp is added after the caller's fields and is the last value hashed. ODM below is
        // added after Sign and so is not part of it.
        param.addQueryStringParameter("TimeStamp",ti);
        ValueStr = ValueStr + ti.trim();
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        param.addQueryStringParameter("ODM", Util.getAppMetaData(MyApplication.getContext(),"UMENG_CHANNEL"));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        // POST with all fields in the query string, the same as NewGet apart from the verb and the
        // PayPass handling.
        x.http().post(param, callBack);
    }
    public static void NewPost1(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Identical to NewPost except that the base is Constants.HTTP_URLs2.
        RequestParams param = new RequestParams(Constants.HTTP_URLs2 + Uri);
        String ValueStr ="";
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            if ("PayPass".equals(key[i])){//对支付密码进行加密
                value = encryptionPs(keyValues.get(i), GradeUtils.getUserID());//userid作为盐
            }
            if ("DltPayPass".equals(key[i])){

            }
            // Fields go out in caller order; that same order is the order of the signed
            // concatenation.
            param.addQueryStringParameter(key[i], value);
            ValueStr = ValueStr + value.trim();
        }
        //时间戳参与签名
        String ti = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond());
        param.addQueryStringParameter("TimeStamp",ti);
        ValueStr = ValueStr + ti.trim();
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        param.addQueryStringParameter("ODM", Util.getAppMetaData(MyApplication.getContext(),"UMENG_CHANNEL"));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().post(param, callBack);
    }
    /**
     * Same rules as the other GetHttp, but the base URL is the caller's Head instead of
     * Constants.HTTP_URLs. Head and Uri are joined with no separator added.
     */
    public static void GetHttp(String Head, String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Head+ Uri);
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            // PayPass is included, and signed, only when it equals "-1".
            if (key[i].equals("PayPass")){
                if (value.equals("-1")) {
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }
            }else{
                // ImgUrl under a TGOrderCancel path is sent but left out of the signature, as in
                // the other overload.
                if (Uri.contains("TGOrderCancel")&&key[i].equals("ImgUrl")){
                    param.addQueryStringParameter(key[i], value);
                }else{
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }
            }
        }
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());

        // Sent with post despite the method name.
        x.http().post(param, callBack);
    }
    //带query参数使用Get请求
    public static void GetHttpDL(String Action,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Unlike the other helpers, Action comes first, so it is the first query value the server
        // sees.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Action);
        // Either array may be null; the request then carries only Action and the fixed fields. If
        // both are given, keyValues needs at least key.length entries.
        if (key!=null&&keyValues!=null){
            for (int i=0;i<key.length;i++){
                String value = keyValues.get(i);
                // PayPass goes out only when it is "-1". No value here is signed, and this method
                // adds no Sign.
                if (key[i].equals("PayPass")){
                    if (value.equals("-1")) {
                        param.addQueryStringParameter(key[i], value);
                    }
                }else{
                    param.addQueryStringParameter(key[i], value);
                }
            }
        }
        // addFixedParams appends TimeStamp, Ver, AppOS, AppID, AppVer and ODM and sets timeout,
        // retries and cache age. Nothing is signed after it.
        addFixedParams(param);
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    //验证极验码
    public static void GetHttpDL2(String Action,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        // Uses the base URL constant GeeTestHttp. Sign is MD5 of the trimmed values in key order
        // plus Constants.SignKey, with no timestamp and no fixed fields.
        RequestParams param = new RequestParams(Constants.GeeTestHttp);
        StringBuilder SingKeyStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            param.addQueryStringParameter(key[i],value);
            SingKeyStr.append(value.trim());
        }
        // Sign is the final query parameter, added after the loop so that it covers all values.
        param.addQueryStringParameter("Sign",Md5EncryptionHelper.getMD5(SingKeyStr + Constants.SignKey));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    //判断IP所在区域
    public static void GetHttpDL3(Callback.CommonCallback<String> callBack){
        // A parameterless GET to Constants.Zone; nothing is added or signed, only the connect
        // timeout is set.
        RequestParams param = new RequestParams(Constants.Zone);

        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 添加固定参数
     */
    public static RequestParams addFixedParams(RequestParams params){
        //添加公共参数
        params.addQueryStringParameter("TimeStamp",""+TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
        // With the TimeStamp above, these six fields are the common set for the Action-style
        // calls. They are query parameters, so getSign includes them when it runs after this
        // method.
        params.addQueryStringParameter("Ver","1.0");
        params.addQueryStringParameter("AppOS",Constants.OS);
        params.addQueryStringParameter("AppID",Constants.AppID);
        // AppVer is the version name read from the application context at call time.
        params.addQueryStringParameter("AppVer",Util.getVersionName(MyApplication.getContext()));

        //下面添加渠道号
        params.addQueryStringParameter ("ODM",Util.getAppMetaData (MyApplication.getContext(), "UMENG_CHANNEL"));

        // These settings can still be changed afterwards. ClientIdUpdate, for example, sets
        // OutTime after this call, replacing the 10000 ms.
        params.setConnectTimeout(10000);
        // Up to 3 retries and a cache age of 0, so a response is not served from cache.
        params.setMaxRetryCount(3);
        params.setCacheMaxAge(0l);
        // Returns the same object it was given, so the call can be chained; callers here ignore
        // the result.
        return params;
    }

    /**
     * 添加固定参数-2
     */
    public static RequestParams addFixedParam(RequestParams params){
        //添加公共参数
        params.addQueryStringParameter("TimeStamp",""+TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));

        // addFixedParam adds only TimeStamp, but it applies the same timeout, retry and cache
        // settings as addFixedParams.
        params.setConnectTimeout(10000);
        params.setMaxRetryCount(3);
        params.setCacheMaxAge(0l);
        return params;
    }

    /**
     * 获取字典列表
     */
    public static void DictList(Callback.CommonCallback<String> callBack){
        // Adds only Action and the fixed fields, with no Sign parameter.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_DictList);
       addFixedParams(param);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 获取用户等级权限
     */
    public static void UserAcceptLevel(Callback.CommonCallback<String> callBack){
        // Action is the first value hashed by getSign, followed by the six fixed-field values in
        // the order addFixedParams added them.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_UserAcceptLevel);
       addFixedParams(param);
        // getSign runs after addFixedParams so that the timestamp and app fields are part of the
        // hash.
        String sign = getSign(param);
        param.addQueryStringParameter("Sign",sign);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 支付请求
     * @param PayID 支付类型 zfb,wxpay等
     * @param Amount 支付金额
     */
    public static void GetPayInfo(String PayID,String Amount,Callback.CommonCallback<String> callBack){
        // PayID and Amount are sent as given. This request gets the fixed fields but no Sign.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_GetPayInfo);
        param.addQueryStringParameter("PayID",PayID);
        param.addQueryStringParameter("Amount",Amount);
       addFixedParams(param);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * Uses the GetH5Pay_URL base, with PayID fixed to "wxpay" and TradeType to "H5APP". Only
     * Amount comes from the caller, and no Sign is added.
     */
    public static void GetH5Payparams(String Amount,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.GetH5Pay_URL);
        param.addQueryStringParameter("Action",Constants.Action_GetPayInfo);
        param.addQueryStringParameter("PayID","wxpay");
        param.addQueryStringParameter("Amount",Amount);
        param.addQueryStringParameter("TradeType","H5APP");
        addFixedParams(param);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }


    /**
     * 获取银行卡支付链接
     */
    public static void getBankPaylink(String Amount, Callback.CommonCallback<String> callBack ) {
        // PayID is fixed to "yhk" and ReturnUrl to a literal URL. Only Amount comes from the
        // caller, and the request is unsigned.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_GetPayInfo);
        param.addQueryStringParameter("Amount",Amount);
        param.addQueryStringParameter("PayID","yhk");
        param.addQueryStringParameter("ReturnUrl","http://www.baidu.com");
        addFixedParams(param);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 获取分享链接
     */
    public static void getShareUrl(String url, Callback.CommonCallback<String> callBack ) {
        // A literal endpoint string, not a Constants base. Only the url parameter is sent: no
        // fixed fields, no Sign and no explicit timeout.
        RequestParams param = new RequestParams("http://portal.example/J/api.ashx");
        param.addQueryStringParameter("url",url);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 获取游戏分享链接和内容
     */
    public static void getShareOrder(String SerialNo, int isPub , Callback.CommonCallback<String> callBack ) {
        // isPub is sent under Z as decimal text, so 1 becomes "1". The sign input is SerialNo, Z
        // and TimeStamp, each trimmed, then Constants.SignKey.
        RequestParams param = new RequestParams(Constants.HTTP_URLs +Constants.ShareOrder);
        param.addQueryStringParameter("SerialNo",SerialNo);
        param.addQueryStringParameter("Z",""+isPub);
        addFixedParam(param);
        param.addQueryStringParameter("Sign",getSigns(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 点击分享成功
     */
    public static void ShareOrderClick( Callback.CommonCallback<String> callBack ) {
        // The only signed value besides SignKey is the timestamp from addFixedParam. For TimeStamp
        // "1500", Sign is MD5("1500" + Constants.SignKey).
        RequestParams param = new RequestParams(Constants.HTTP_URLs +Constants.ShareOrderClick);
        addFixedParam(param);

        param.addQueryStringParameter("Sign",getSigns(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 点击分享成功
     */
    public static void ShareOrderClickEnter(String SingKey, Callback.CommonCallback<String> callBack ) {
        RequestParams param = new RequestParams(Constants.HTTP_URLs +Constants.ShareOrderClick1);
        // The caller's SingKey value is sent as the query field SignKey. It is an ordinary value
        // that gets hashed, separate from Constants.SignKey.
        param.addQueryStringParameter("SignKey",SingKey);
        addFixedParam(param);
        param.addQueryStringParameter("Sign",getSigns(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }


    /**
     * 验证口令的合法性
     * @param vFullCode 口令文字
     */
    public static void vFactionInstructions(String vFullCode,Callback.CommonCallback<String> callBack){
        // A literal endpoint, not a Constants base. Only the kouling value is sent, with no fixed
        // fields, no Sign and the default timeout.
        RequestParams param = new RequestParams("https://portal.example/J/api.ashx");
        param.addQueryStringParameter("kouling",vFullCode);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * APP版本检测
     */
    public static void AppUpdate(String Channels,String type,Callback.CommonCallback<String> callBack){
        // Sends Action, version, Channels and type only, with no fixed fields and no Sign. type is
        // sent as given.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_AppUpdate);
        param.addQueryStringParameter("version",""+Util.getVersionName(MyApplication.getContext()));
        param.addQueryStringParameter("Channels",Channels);
        param.addQueryStringParameter("type",type);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 更新个推校色来源
     */
    public static void ClientIdUpdate(String ClientId,Callback.CommonCallback<String> callBack){
        // getOdm is read before the request is built. Its result goes under ODM, and
        // addFixedParams later appends a second ODM entry carrying the channel value; getSign
        // hashes both, in that order.
        String odm =getOdm();
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_ClientIdUpdate);
        param.addQueryStringParameter("ClientId",ClientId);
        param.addQueryStringParameter("ODM",odm);

        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        // Set after addFixedParams, so the 3000 ms OutTime replaces the 10000 ms it applied.
        param.setConnectTimeout(OutTime);//超时为3秒
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 获取系统来源
     */
    public static String getOdm() {
        // SysUtil.getName() must not return null, since equals is called on it.
        String name = SysUtil.getName();
        // Five exact, case-sensitive names are mapped to fixed labels. A name that matches none of
        // them, for example one in a different case, falls through unchanged.
        if (name.equals("MIUI")){//小米
            return "xiaomi";
        }else if(name.equals("EMUI")){
            return "Huawei";
        }else if(name.equals("FLYME")){
            return "meizu";
        }else if(name.equals("OPPO")){
            return "oppo";
        }else if(name.equals("VIVO")){
            return "Vivo";
        }
        // Unmatched names are returned as SysUtil reported them, so ODM may carry any string.
        return name;
    }

    /**
     * 获取公网IP
     */
    public static void getFreeip(Callback.CommonCallback<String> callBack ) {
        // A literal endpoint with no parameters, no Sign and no fixed fields.
        RequestParams param = new RequestParams("http://ip.portal.example/Freeip.ashx");

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 用户登录
     */
    public static void UserLogin(String LoginID,String Pass,String verifystr,Callback.CommonCallback<String> callBack){
        // Action-style login: Pass is encrypted with LoginID as the salt, the device fields are
        // added, then the fixed fields and Sign.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action", Constants.Action_UserLogin);
        param.addQueryStringParameter("LoginID",LoginID);
        // The encrypted password, not the plain one, is both sent and hashed by getSign. LoginID
        // is salt and field at the same time.
        param.addQueryStringParameter("Pass",encryptionPs(Pass, LoginID));

        // OS carries the system version in parentheses only when READ_PHONE_STATE is granted;
        // otherwise it is Constants.OS alone.
        if (new PermissionsChecker(MyApplication.getInstance()).lacksPermissions("android.permission.READ_PHONE_STATE")){
            param.addQueryStringParameter("OS",Constants.OS);
        }else {
            param.addQueryStringParameter("OS",Constants.OS+"("+Util.getSystemVersion()+")");
        }


        // A null verifystr becomes "", so the key is always present and contributes nothing to the
        // signed string.
        param.addQueryStringParameter("verifystr", verifystr == null ? "" : verifystr);
        // HD is the value Util.getUniqueID returns, sent next to the device model from
        // Util.getSystemModel.
        String Hd = Util.getUniqueID();
        param.addQueryStringParameter("HD", Hd);
        param.addQueryStringParameter("PhoneType", Util.getSystemModel());
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        // addFixedParams already set 10000 ms; this line sets the same value again.
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    public static void UserRegister(final String Mobile ,String Pass, final String VerifyStr, final String PayPassword,final String Question,final String Answer,String QQ,String affid,int IsReCode, final Callback.CommonCallback<String> callBack){
        // Mobile, Pass and VerifyStr are trimmed, so none may be null. ImageCode is fixed to
        // "1234" and Rand to an empty string.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_UserRegister);
        param.addQueryStringParameter("Mobile",Mobile.trim());
        param.addQueryStringParameter("Pass",Pass.trim());
        param.addQueryStringParameter("ImageCode", "1234");
        param.addQueryStringParameter("OS", Constants.OS);
        param.addQueryStringParameter("Rand", "");
        param.addQueryStringParameter("VerifyStr", VerifyStr.trim());
        param.addQueryStringParameter("PayPassword", PayPassword);
        param.addQueryStringParameter("Question", Question);
        param.addQueryStringParameter("Answer", Answer);
        param.addQueryStringParameter("QQ", QQ);
        // AFFID is added only for a non-empty affid, so an empty value changes both the field list
        // and the signed string.
        if (!TextUtils.isEmpty (affid)) {
            param.addQueryStringParameter ("AFFID", affid);
        }
        // Channels carries the channel meta-data value, read through the application instance.
        param.addQueryStringParameter("Channels", Util.getAppMetaData (MyApplication.getInstance(), "UMENG_CHANNEL"));
        // IsReCode goes out as decimal text, for example 1 becomes "1".
        param.addQueryStringParameter("IsReCode",""+IsReCode);
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        // Only the action name is logged, not the URI with the registration fields.
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_UserRegister);
        x.http().get(param, callBack);
    }

    /**
     * 手机号码验证
     */
    public static void DataValid(String phone,Callback.CommonCallback<String> callBack){
        // CheckType is fixed to "BindMobile"; the phone goes under DataValue.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_DataValid);
        param.addQueryStringParameter("CheckType","BindMobile");
        param.addQueryStringParameter("DataValue",phone);
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 验证支付密码
     */

    public static void VerifyPayPass(String PayPas,Callback.CommonCallback<String> callBack){
        // Only Action and the fixed fields enter this request and its signature.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_VerifyPayPass);
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 获取APP的展示列表
     */

    public static void ADList(Callback.CommonCallback<String> callBack){
        // Carries no business fields: Action, the fixed fields and Sign.
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_ADList);
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * Connect timeout in milliseconds (3000 = 3 s). Being private, it is read only in this class,
     * and only StartSwitch uses it.
     */

    public static void sendsms(String phone, int UseType, int SmsStyle, String UserID2, final Callback.CommonCallback<String> callBack) {
        // Action-style SMS request. Action comes first, then the SMS fields, the fixed fields and
        // Sign.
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
        // UserID2 is sent as given; a null here reaches getSign, which hashes it as an empty
        // string.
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
        // Carries only Action, the fixed fields and Sign.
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
        // UserID is always the empty string; String.valueOf("") returns "".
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
        // Carries only Action, the fixed fields and Sign.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_PartnerApplyQuit);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void UserBankUpdate(String UserBankID, String BankID, String BankUser, String BankAcc, String VerifyStr, final Callback.CommonCallback<String> callBack) {
        // The bank fields are sent as given, untrimmed. Their order here is the order in which
        // getSign hashes them, right after Action.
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
        // Same as UserBankUpdate without UserBankID; the four fields are hashed in the order
        // added.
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
        // Only LoginID is added before the fixed fields and Sign.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_GetLoginID);
        params.addQueryStringParameter("LoginID", LoginID);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void GetUserInfoList(final Callback.CommonCallback<String> callBack) {
        // Carries only Action, the fixed fields and Sign.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_UserInfoList);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    public static void GetShowOrderGame(final Callback.CommonCallback<String> callBack) {
        // Carries only Action, the fixed fields and Sign.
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
        // Action is added first, so it is the first value getSign hashes; all the filter fields
        // then follow in the order below.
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
        // The int filter and sort arguments are sent as decimal text, for example type 1 becomes
        // "1".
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
        // Logged at error level, with both the URI and xUtils' toString of the params.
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
        // Fields are added in the same order as the longest overload up to PGType, so the signed
        // prefix matches that overload's prefix.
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
        // FilterType and PGType are ints sent as decimal text.
        params.addQueryStringParameter("FilterType", "" + FilterType);
        params.addQueryStringParameter("PGType", "" + PGType);
        // Fixed at "-1"; the key is spelled Focuse and is sent exactly as written.
        params.addQueryStringParameter("Focuse", "-1");
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));
        // Only the URI is logged, labelled with a fixed prefix.
        LogUtil.d("可接手订单:"+params.getUri());

        x.http().get(params, callBack);
    }


    /**
     * Same request as the overload above plus an optional LevelType. Focuse is again fixed at
     * "-1".
     */
    public static void LevelOrderList(String PageIndex, String PageSize, String IsPub, String GameID, String ZoneID, String ServerID, String SearchStr, String Sort_Str, String Price_Str, String PubCancel, String SettleHour, int type, int paixu, String levelid, final Callback.CommonCallback<String> callBack) {
        // Same field order as the overload above, so for an empty levelid both build the same
        // request.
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
        // Logged at error level with the URI and the params' toString.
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
        // The fields are sent as given; STier and ETier are not defaulted, unlike Score1 and
        // Score2 in the long overload.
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
        // Publish, Status, CancelStatus, GameID, OverDays and SearchStr precede the paging fields,
        // and that is the order getSign hashes them in.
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
        // The sign input is GameID, PageIndex, PageSize and TimeStamp, each trimmed, then
        // Constants.SignKey; for example "3", "0", "20" and "1500" give "30201500".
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
        // Sends no business fields; Sign covers only the timestamp.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareAD1);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //第2个广告
    public static void getShareAD2(final Callback.CommonCallback<String> callBack) {
        // Same shape as getShareAD1, differing only in the path constant.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareAD2);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //第3个广告
    public static void getShareAD3(final Callback.CommonCallback<String> callBack) {
        // Same shape as getShareAD1, differing only in the path constant.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.ShareAD3);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //分享携带参数，url的MD5加密
    public static void ShareMD5EnStr(String SearchTxt, String GameID, String IsPub, String SourceOrder, final Callback.CommonCallback<String> callBack) {
        // getSigns trims every value, so a null SearchTxt, GameID, IsPub or SourceOrder makes it
        // throw NullPointerException before the request is sent.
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
        // The caller's SignKey value is sent as the SignKey query field; it is hashed as data, not
        // used as the secret.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.MD5DeStr);
        params.addQueryStringParameter("SignKey", SignKey);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }


    //获取App 启动页返回链接
    public static void StartPage(final Callback.CommonCallback<String> callBack) {
        // Calls a path under HTTP_URLs, completed by addFixedParam and signed by getSigns.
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
        // isSame and SerialNo pass through as given; UserID is always empty.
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
        // getSigns calls trim on each value, so SearchTxt and GameID must not be null.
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
        // A null LoginID would make getSigns throw on trim, so callers need a non-null value.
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
        // MailIDs is sent as one string, whatever its internal format.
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
        // The sign input is "" plus the timestamp, so Sign depends only on the time.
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
        // MailIDs must be non-null, since getSigns trims every value.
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
        // Type must be non-null, since getSigns trims every value.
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
        // DisplayType is the only business field; there is no UserID here.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + Constants.HelpCenter);
        params.addQueryStringParameter("DisplayType", DisplayType);
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }

    //帮助中心数据统计
    public static void HelpCenterClick(String ID, final Callback.CommonCallback<String> callBack) {
        // Example sign input: UserID "", ID "12" and TimeStamp "1500" concatenate to "121500",
        // then Constants.SignKey is appended before the MD5.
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
        // Same fields as HelpCenterClick, sent to the LifeHelpCenterClick path.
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
        // DisplayType and Title are both sent and signed, in that order.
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





    /**
     * Only Title comes from the caller; it must be non-null for getSigns.
     */
    public static void LifeHelpCenterSearch(String Title,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs+Constants.LifeHelpCenterSearch);
        params.addQueryStringParameter("Title", Title);

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void ServiceType(String LoginID,String ServiceType,Callback.CommonCallback<String> callBack) {
        // The LoginID argument goes out under UserID, and the 3000 ms OutTime replaces
        // addFixedParam's 10000 ms.
        RequestParams params = new RequestParams(Constants.HTTP_URLs+Constants.ServiceType);
        params.addQueryStringParameter("UserID", LoginID);
        params.addQueryStringParameter("ServiceType", ServiceType);

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Action-routed, but adds no fixed fields and no Sign; only Action and an empty UserID are
     * sent.
     */
    public static void ThirdPart_UserInfo(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.ThirdPart_UserInfo);
        params.addQueryStringParameter("UserID", "");

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * IsPub is the only business field; Sign comes from getSign after the fixed fields.
     */
    public static void LevelOrderCountGame(String IsPub,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderCountGame);
        params.addQueryStringParameter("IsPub", IsPub);

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * ODSerialNo and Stamp are both hashed, in that order, after Action.
     */
    public static void LevelOrderCheck(String ODSerialNo,String Stamp ,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderCheck);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Stamp", Stamp);

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * GameID is the only business field.
     */
    public static void LevelOrderCount(String GameID,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderCount);
        params.addQueryStringParameter("GameID", GameID);

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }


    /**
     * max and sid are ints sent as decimal text under Max and SID.
     */
    public static void LevelOrderMessageList(String ODSerialNo,
                                             int max,int sid,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderMessageList);
        params.addQueryStringParameter("ODSerialNo",ODSerialNo);
        params.addQueryStringParameter("Max", max+"");
        params.addQueryStringParameter("SID", sid+"");

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName()+params.getUri());
        x.http().get(params, callBack);
    }



    /**
     * A literal path under HTTP_URLs; the signature covers the empty UserID and the timestamp, and
     * OutTime shortens the connect timeout.
     */
    public static void SharePerson(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/SharePerson");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Same shape as SharePerson, including the 3000 ms OutTime.
     */
    public static void getIndex(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Index");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Same shape as SharePerson, but it keeps addFixedParam's 10000 ms connect timeout.
     */
    public static void getCreateShare(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/CreateShare");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Sends only the empty UserID, the timestamp and Sign.
     */
    public static void SetShareCopy(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/SetShareCopy");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Sends only the empty UserID, the timestamp and Sign.
     */
    public static void ShareClick(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/ShareClick");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Sends only the empty UserID, the timestamp and Sign.
     */
    public static void IdCardInfo(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/IdCardInfo");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Same as IdCardInfo but to the IdCardInfo1 path.
     */
    public static void IdCardInfo1(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/IdCardInfo1");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * RealName and IDCard are trimmed before they are added, so null throws NullPointerException
     * and the trimmed text is what gets signed.
     */
    public static void Certification(String RealName,String IDCard,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Certification");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("RealName",RealName.trim());
        params.addQueryStringParameter("IDCard",IDCard.trim());

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Posts to share/Validate1, not a path named Validate. All four caller fields are trimmed and
     * so must be non-null.
     */
    public static void Validate(String RealName,String IDCard,String Positive,String VerifyCode,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Validate1");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("RealName",RealName.trim());
        params.addQueryStringParameter("IDCard",IDCard.trim());
        params.addQueryStringParameter("Positive",Positive.trim());
        params.addQueryStringParameter("VerifyCode",VerifyCode.trim());

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * The Action value is the literal "AuthIDCard"; channel is sent as decimal text under
     * ApplySource. GameID is not trimmed.
     */
    public static void AuthIDCard(String RealName,String IDCard,String Positive,int channel,String GameID,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", "AuthIDCard");
        params.addQueryStringParameter("RealName",RealName.trim());
        params.addQueryStringParameter("IDCard",IDCard.trim());
        params.addQueryStringParameter("Positive",Positive.trim());
        params.addQueryStringParameter("ApplySource",channel+"");
        params.addQueryStringParameter("GameID",GameID);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * VerifyCode is trimmed and so must be non-null.
     */
    public static void Withdraw(String VerifyCode,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Withdraw");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("VerifyCode",VerifyCode.trim());

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Type is an int sent as decimal text; for example 2 becomes "2".
     */
    public static void getBinefitReport(int Type,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/BinefitReport");
        params.addQueryStringParameter("UserID","");
        params.addQueryStringParameter("Type",Type+"");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);

    }

    /**
     * Four ints go out as decimal text; the sign input begins with PageIndex, PageSize and then
     * the empty UserID.
     */
    public static void getOrderList(int PageIndex ,int PageSize,int Level,int Type,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/OrderList");
        params.addQueryStringParameter("PageIndex",""+PageIndex);
        params.addQueryStringParameter("PageSize",""+PageSize);
        params.addQueryStringParameter("UserID","");
        params.addQueryStringParameter("Level",""+Level);
        params.addQueryStringParameter("Type",Type+"");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Sends Type and the timestamp only, with no UserID.
     */
    public static void getRankList(int Type,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Rank");
        params.addQueryStringParameter("Type",Type+"");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * The pay password is encrypted with an empty salt string before it is both sent and signed.
     */
    public static void LevelOrderModifySpecial(String ODSerialNo,String Kind,String Val,String PayPass,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderModify_Special);

        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Kind", Kind);
        params.addQueryStringParameter("Val", Val);
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass,""));

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * Msg is trimmed and must be non-null. The t field carries a fresh Math.random() value, so two
     * identical messages still produce different signatures.
     */
    public static void LevelOrderMessageAdd(String ODSerialNo,String Msg,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderMessageAdd);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Msg", Msg.trim());
        params.addQueryStringParameter("t", Math.random()+"");

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * ODSerialNo is the only business field.
     */
    public static void LevelOrderProgressList(String ODSerialNo, Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderProgressList);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * The caller's id goes under the key ID.
     */
    public static void imageDel(String id,Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderProgressDel);
        params.addQueryStringParameter("ID", id);

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void LevelOrderProgressAdd(String ODSerialNo,String Msg,String Img ,
                                             Callback.CommonCallback<String> callBack) {
        // Msg and Img are sent as given, untrimmed.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderProgressAdd);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Msg", Msg);
        params.addQueryStringParameter("Img", Img);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void UserInfoUpdate(String NickName,String Email,String QQ,String Mobile,
                                             String LoginMode,String IconIndex,String MySign,String MySet,String IconUrl,Callback.CommonCallback<String> callBack) {
        // Nine profile fields are added in a fixed order, which is also the order getSign hashes
        // them in; none is trimmed.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_UserInfoUpdate);
        params.addQueryStringParameter("NickName", NickName);
        params.addQueryStringParameter("Email",Email );
        params.addQueryStringParameter("QQ",QQ);
        params.addQueryStringParameter("Mobile", Mobile);
        params.addQueryStringParameter("LoginMode", LoginMode);
        params.addQueryStringParameter("IconIndex", IconIndex);
        params.addQueryStringParameter("MySign", MySign);
        params.addQueryStringParameter("MySet", MySet);
        params.addQueryStringParameter("IconUrl", IconUrl);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        // The log holds the URI plus the params' toString, so every profile field appears in it.
        LogUtil.d(Http.class.getSimpleName() + params.getUri()+params.toString());
        x.http().get(params, callBack);
    }

    public static void addPhoto(String ODSerialNo,String Msg,File Img ,
                                 MultipartDataRequestTask.MultipartRequestCallBack<String> callBack) {
        // Builds a map that holds the File itself under Img, then hands it to
        // MultipartDataRequestTask on a new thread rather than to x.http(). The map gets no Sign
        // entry and no AppVer or ODM.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("Action" , Constants.Action_LevelOrderProgressAdd);
        map.put("ODSerialNo" , ODSerialNo);
        map.put("Msg" , Msg);
        map.put("Img" , Img);
        map.put("UserID" , "");
        // This TimeStamp uses the no-argument getSecondsFromDate.
        map.put("TimeStamp" , TimeUtil.getSecondsFromDate()+"");
        map.put("Ver" , "1.0");
        map.put("AppOS" , Constants.OS);
        map.put("AppID",Constants.AppID);

        String s ="" +  Constants.Action_LevelOrderProgressAdd.trim()+ODSerialNo.trim()+Msg.trim()+Img
                +TimeUtil.getSecondsFromDate()+Util.getVersionName(MyApplication.getContext())+Constants.OS+Constants.AppID;
        //发起请求
        Thread thread = new Thread(new MultipartDataRequestTask(Constants.HTTP_URL,null,map,callBack));
        // Each call starts a separate thread; the callback is reached only through the task, on
        // its terms.
        thread.start();
    }

    public static void GetSTS(Callback.CommonCallback<String> callBack) {
        // Carries only Action, the fixed fields and Sign.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_GetSTS);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void LevelOrderDetail(String ODSerialNo,int IsPublish ,
                                        Callback.CommonCallback<String> callBack) {
        // IsPublish is an int sent as decimal text.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action", Constants.Action_LevelOrderDetail);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("IsPublish", IsPublish+"");

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * 接单
     * @param ODSerialNo
     * @param Stamp 订单时间戳
     * @param PayPass
     * @param TicketID
     * @param callBack
     */
    @Deprecated
    public static void LevelOrderAccept(String ODSerialNo, String Stamp, String PayPass, String TicketID,
                                        Callback.CommonCallback<String> callBack) {
        // TicketID is added only when non-empty, so a missing ticket changes the signed value list
        // rather than adding an empty entry.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderAccept);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Stamp", Stamp);
        // encryptionPs with an empty salt; the encrypted text is sent and signed.
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass,""));
        if(!TextUtils.isEmpty(TicketID))
        params.addQueryStringParameter("TicketID", TicketID);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * 接单
     * @param ODSerialNo
     * @param Stamp 订单时间戳
     * @param PayPass
     * @param TicketID
     * @param visitType
     * @param insurance
     * @param maxclaimamount
     * @param callBack
     */
    public static void LevelOrderAccept(String ODSerialNo, String Stamp, String PayPass, String TicketID, String visitType,String insurance,String maxclaimamount,
                                        Callback.CommonCallback<String> callBack) {
        // VisitType sits between ODSerialNo and Stamp, and Insurance and MaxClaimAmount follow the
        // optional TicketID, so the hash order differs from the deprecated overload.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderAccept);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("VisitType", visitType);
        params.addQueryStringParameter("Stamp", Stamp);
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass,""));
        if(!TextUtils.isEmpty(TicketID))
            params.addQueryStringParameter("TicketID", TicketID);

        // Insurance and MaxClaimAmount are always sent, even when empty.
        params.addQueryStringParameter("Insurance", insurance);
        params.addQueryStringParameter("MaxClaimAmount", maxclaimamount);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    /**
     * 中止
     * @param ODSerialNo
     * @param Flag
     * @param PayLevelBal
     * @param RepEnsureBal
     * @param Comment
     * @param PayPass
     * @param callBack
     */
    public static void LevelOrderCancel(String ODSerialNo,String Flag,String PayLevelBal,
                                        String RepEnsureBal,String Comment,String PayPass,
                                        Callback.CommonCallback<String> callBack) {
        // The six fields go in this fixed order, with PayPass encrypted using an empty salt.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderCancel);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Flag", Flag);
        params.addQueryStringParameter("PayLevelBal", PayLevelBal);
        params.addQueryStringParameter("RepEnsureBal", RepEnsureBal);
        params.addQueryStringParameter("Comment", Comment);
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass,""));
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    public static void LevelOrderOver(String ODSerialNo,String Flag,String PayPass,
                                    Callback.CommonCallback<String> callBack) {
        // Flag and the encrypted PayPass follow ODSerialNo.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderOver);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Flag", Flag);
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass,""));

        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void LevelOrderRequestArbitration(String ODSerialNo,
                                    Callback.CommonCallback<String> callBack) {
        // ODSerialNo is the only business field.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderRequestArbitration);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    public static void LevelOrderLock(String ODSerialNo,String Reason,String Locked,
                                    Callback.CommonCallback<String> callBack) {
        // Reason and Locked are sent as given.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderLock);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Reason", Reason);
        params.addQueryStringParameter("Locked", Locked);
        addFixedParams(params);
        // 签名
        params.addQueryStringParameter("Sign", getSign(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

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
        // ODSerialNo and Reason are hashed in that order after Action.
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
        // Carries only Action, the fixed fields and Sign.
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
        // Carries only Action, the fixed fields and Sign.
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
        // Carries only Action, the fixed fields and Sign.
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
        // Carries only Action, the fixed fields and Sign.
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
        // Carries only Action, the fixed fields and Sign.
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
        // sDate and eDate are strings sent as given; no date formatting happens here.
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
        // Has no AppVer or ODM field, because addFixedParams is not called.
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
        // Has the same inline field set as UserWithdrawList; no AppVer or ODM is sent.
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
        // Sort is sent as given; the two ints go out as decimal text.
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
        // ReadMailID is the only business field.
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
        // PayPass is encrypted with an empty salt, as in UserWithdrawApply.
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
        // Every password field goes through encryptionPs with a different salt, and the encrypted
        // text is what getSign hashes.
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
        // ChangeType must be non-null, since equals is called on it.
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
        // The four question and answer strings are sent as given, untrimmed.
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
        // Six fields are added in this order before the fixed fields; only PayPass is trimmed and
        // encrypted.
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

        // VerifyType and VerifyStr are sent as given.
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

        // LoginID is the only business field.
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

        // Per the documented BindType values, an empty BindType is still sent, as an empty value.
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
        // HashMap iteration order is not insertion order, so the order in which the form body
        // lists its fields is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("Action", Constants.Action_FeedBackAdd);
        // Source and AppOS both carry Constants.OS.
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
        // The UrlEncodedParamsBody constructor throws IOException only for an unsupported charset;
        // "utf-8" is a standard name.
        try {
            // If building the body throws IOException, the stack trace is printed and the post
            // below still goes out.
            params.setRequestBody(new UrlEncodedParamsBody(map, "utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The timeout is in milliseconds: 10 * 1000 = 10,000 ms, or 10 seconds.
        params.setConnectTimeout(10 * 1000);
        // POST with the form body and no query parameters at all, Action included.
        x.http().post(params, callBack);

    }

    /*
*反馈列表
     */
    public static void FeedBackList(int PageIndex, int PageSize, Callback.CommonCallback<String> callBack) {
        // The paging ints go out as decimal text.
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
        // Same Action-style request as the others, but it keeps responses for 30 minutes instead
        // of the 0 set by addFixedParams.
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
        // IsNew is added before the fixed fields, so it is hashed right after Action.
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
        // AppVer is added here and again by addFixedParams, so the request carries two AppVer
        // values and getSign hashes both.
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
        // The three price fields are sent as given, in the order Title, ZoneServerID, PriceType.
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
        // Keys here are map keys, not query parameters: putting the same key twice keeps only the
        // later value.
        HashMap<String, String> map = new HashMap<>();
        map.put("Action", Constants.Action_LevelOrderAdd);
        // ZoneServerID, Title, Price, TimeLimit, Ensure1 and Ensure2 are put as given, untrimmed.
        map.put("ZoneServerID", ZoneServerID);
        map.put("Title", Title);
        map.put("Price", Price);
        map.put("TimeLimit", TimeLimit);
        map.put("Ensure1", Ensure1);
        map.put("Ensure2", Ensure2);
        // GameMobile, PayPass, Mobile and QQ are trimmed, so none of them may be null. Other
        // string fields are put as given, null included, since HashMap accepts null values.
        map.put("GameMobile", GameMobile.trim());
        // encryptionPs with an empty salt, applied to the trimmed pay password.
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
        // These six fields are always present, even if null, because HashMap stores null values.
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
        // IsRpriceMembers and OrderType are always put, as given.
        map.put("IsRpriceMembers",IsRpriceMembers);
        map.put("OrderType",OrderType);
        // Both signing and the parameters are handled inside addEndParams. Nothing in this method
        // adds Sign itself.
        addEndParams( map,params);
        // Only the action name is logged.
        LogUtil.d(Http.class.getSimpleName() + " " + Constants.Action_LevelOrderAdd);

        // Unlike most calls here this one is a POST, and only the action name is logged, so the
        // encrypted PayPass stays out of the log.
        x.http().post(params, callBack);
    }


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

        // Builds the same map as LevelOrderAdd, plus ODSerialNo and without the guild, host, fee
        // and chat-room fields, then hands it to addEndParams.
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
        // Members + "" turns a null Members into the text "null", whereas LevelOrderAdd puts
        // Members as given.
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
        // ODSerialNo is always put, even when null.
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

        // Logs only the URI; the JSON body holding the encrypted PayPass is not written.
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

        // Every field through Groups is trimmed, so each of them must be non-null or trim throws
        // NullPointerException before anything is sent.
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        HashMap<String, String> map = new HashMap<>();
        map.put("Action", Constants.Action_LevelOrderModify);
        // ODSerialNo is trimmed too, so an empty string, not null, is what the parameter list
        // describes as the add case.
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
        // The Actors bytes come from the platform default charset and are Base64-encoded with line
        // wrapping.
        map.put("Actors",Base64.encodeToString(Actors.getBytes(), Base64.DEFAULT));
        if (!TextUtils.isEmpty(SameCity)) {
            // SameCity is trimmed only when non-empty; TicketID and ReCode are put untrimmed.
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

        // addEndParams adds the common fields and the Sign entry and turns the map into the JSON
        // body.
        addEndParams(map, params);


        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params, callBack);
    }

    private static HashMap<String, String> addEndParams(HashMap<String, String> map, RequestParams params) {
        // addEndParams mutates the caller's map: these fields and Sign are added to it, and the
        // same map is returned.
        map.put("UserID", ""); // 用户ID
        // The timestamp uses the getStringDateSecond overload, like addFixedParams.
        map.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond())); // 时间戳
        map.put("Ver", "1.0"); //  Http协议版本 1.0
        map.put("AppOS", Constants.OS); //  操作系统
        map.put("AppID", Constants.AppID); //  应用ID
        map.put("AppVer", Util.getVersionName(MyApplication.getContext())); //  应用版本
        map.put("ODM", Util.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL")); //  渠道库号
        // Sign is put after every other entry, so getMapSigns sees the full map without a Sign
        // entry.
        map.put("Sign", getMapSigns(map)); // 签名
        params.setAsJsonContent(true);
        Gson gson = new Gson();
        // Gson serializes the HashMap as a JSON object with string values; a null value is left
        // out by default.
        String json2 = gson.toJson(map);
        params.setBodyContent(json2);
        // 10 * 1000 = 10000 ms, with 3 retries and no cache, matching addFixedParams.
        params.setConnectTimeout(10 * 1000);
        params.setMaxRetryCount(3);
        params.setCacheMaxAge(0);
        return map;
    }
    public static void GetBrowseBySerialNos(String gson, final int pageindex, final int pagesize, final Callback.CommonCallback<String> callBack) {
        // Sign covers only the timestamp plus Constants.SignKey; the list, PageIndex and PageSize
        // are not part of it.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GetBrowseBySerialNos");
        JSONObject jsonObject = new JSONObject();
        try {

            String TimeStamp = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()); // 时间戳
            jsonObject.put("TimeStamp", TimeStamp);
            jsonObject.put("Sign", Md5EncryptionHelper.getMD5(TimeStamp + Constants.SignKey)); // 签名
            // PageIndex and PageSize are put as ints, so they go out as JSON numbers.
            jsonObject.put("PageIndex", pageindex); // 页码
            jsonObject.put("PageSize", pagesize); // 分页大小
            // list is a string: the caller's text wrapped in brackets, so it goes out as a quoted
            // JSON string, not as an array.
            jsonObject.put("list","["+ gson + "]" );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        // Android's JSONObject escapes "/" as "\/"; this replace undoes that escape throughout the
        // body.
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
        // The password is hashed first, and the salt id is appended to that hash, not to the raw
        // password.
        String md5Ps = Md5EncryptionHelper.getMD5(ps);
        String en_psg = null;
        try {
            // URLEncoder.encode with GB2312 percent-encodes any character outside its unreserved
            // set; EscapeUtils.unescape then turns that text into a string for md5ISO.
            en_psg = URLEncoder.encode(md5Ps + id, "GB2312");
            String unescape4 = EscapeUtils.unescape(en_psg);
            return Md5EncryptionHelper.md5ISO(unescape4);
        } catch (UnsupportedEncodingException e) {
            // GB2312 missing from the runtime is the only case that reaches this branch; it falls
            // back to a plain MD5 of hash plus id.
            e.printStackTrace();
            return Md5EncryptionHelper.getMD5(md5Ps + id);
        }
    }

    // 签名：按添加顺序拼接各参数值（空值用空字符串），前接签名密钥、后接用户令牌，再做MD5
    public static String getSign(RequestParams params) {
        StringBuilder ValueStr = new StringBuilder();
        // Values are read in the order they were added, and keys are ignored, so two requests
        // whose values concatenate to the same string get the same Sign.
        List<KeyValue> keyValues = params.getQueryStringParams();
        for (int i = 0; i < keyValues.size(); i++) {
            String key = keyValues.get(i).getValueStrOrNull();
            // A null value counts as an empty string, so it adds nothing to the hashed text but
            // does not throw.
            if (key == null) {
                key = "";
            } else {
                key.trim();
            }
            ValueStr.append(key);
        }
        // The secret goes first and the user token last. For values "A", "7" and "1500", MD5
        // receives SignKey + "A71500" + token.
        return Md5EncryptionHelper.getMD5(Constants.SignKey + ValueStr + GradeUtils.getUserToken());
    }

    public static String getSigns(RequestParams params) {
        StringBuilder ValueStr = new StringBuilder();
        // Reads only query-string parameters, in insertion order; body parameters are not
        // included.
        List<KeyValue> keyValues = params.getQueryStringParams();
        for (int i = 0; i < keyValues.size(); i++) {
            String key = keyValues.get(i).getValueStrOrNull();
            // Each value is trimmed, so a null value throws NullPointerException here. Example:
            // "5", " 7" and "1500" become "571500", and then Constants.SignKey is appended.
            ValueStr.append(key.trim());
        }
        // Unlike getSign, the secret comes last and no user token is mixed in.
        return Md5EncryptionHelper.getMD5(ValueStr +Constants.SignKey );
    }
    public static String getJsonSigns(String... pamaras) {
        StringBuilder ValueStr = new StringBuilder();

        // Arguments are hashed in the order passed; any null argument throws on trim.
        for (String pamara : pamaras) {
            String key = pamara;

            ValueStr.append(key.trim());
        }
        return Md5EncryptionHelper.getMD5(ValueStr +Constants.SignKey );
    }
    public static String getJsonSigns(JSONObject jsonObject) {
        StringBuilder ValueStr = new StringBuilder();
        // On Android, JSONObject keys iterate in insertion order, so the signed text follows the
        // put order of the caller.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            try {
                String key = String.valueOf(keys.next());
                // getString returns the text form of any value, so an int put as 5 contributes
                // "5".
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
            String key = keyValues.get(i).getValueStrOrNull();
            ValueStr.append(key.trim());
        }
        return "";

    }

    //陪玩记录列表
    public static void GetRecnetPracticeList(int PageIndex, final Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        // PageSize is fixed at "20"; only PageIndex comes from the caller.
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
        // GroupID comes before the paging fields, then MemberUserID and NickName, all sent as
        // given.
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
        // MemberUID is the only business field.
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
        // ODSerialNo is the only business field.
        params.addQueryStringParameter("Action", Constants.LevelOrderRightInfo);
        params.addQueryStringParameter("ODSerialNo",ODSerialNo);
        addFixedParams(params);
        params.addQueryStringParameter("Sign", getSign(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }
    public static void GetBrowse(final int PageIndex,final Callback.CommonCallback<String> callBack) {

        // PageSize is fixed at 20; the sign input is "", PageIndex, "20" and the timestamp.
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

        // Sends only the empty UserID, the timestamp and Sign.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/WholeDelBrowse");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    public static void DelBrowse(String IDs,final Callback.CommonCallback<String> callBack) {

        // No UserID here; IDs must be non-null because getSigns trims it.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/DelBrowse");
        params.addQueryStringParameter("IDs", IDs);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void AddBrowse(String SerialNo,final Callback.CommonCallback<String> callBack) {

        // SerialNo must be non-null, since getSigns trims it.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/AddBrowse");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("SerialNo", SerialNo);
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().get(params, callBack);
    }

    /**
     * Posts to match/CreateRoom. The overload below with a leading GameID targets
     * matchTwo/CreateRoom and uses GET.
     */
    public static void CreateRoom(String Title, String RoomStatus, String SerialNo, String ZoneServerID, String GoodAtPosition, String Segment,
                                  String TeamMode, String LevelLimit, String HomeSegment, final Callback.CommonCallback<String> callBack) {

        // HomeSegment is added before Segment, although it is the last argument; the hash follows
        // this add order.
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

        // POST, with the fields in the query string.
        x.http().post(params,callBack);

    }
    //GameID	游戏ID（注意：根据ZoneServerID获取对应的GameID）
    public static void CreateRoom(String GameID, String Title, String RoomStatus, String SerialNo, String ZoneServerID, String GoodAtPosition,
                                  String Segment, String TeamMode, String LevelLimit, String HomeSegment, final Callback.CommonCallback<String> callBack) {
        // Sent as GET, unlike the match/CreateRoom overload.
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
        // Six fields are signed in the order RoomNo, Title, UserID, Segment, TeamMode, LevelLimit,
        // then the timestamp.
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
        // JSON variant: Sign is computed from the values put before it, in put order, and then
        // stored in the same object.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/GoRoom");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RoomNo", RoomNo);
            jsonObject.put("SerialNo",SerialNo);
            jsonObject.put("UserID", "");
            jsonObject.put("GoodAtPosition", GoodAtPosition);
            jsonObject.put("HomeSegment", HomeSegment);
            jsonObject.put("Segment",Segment);
            // Version carries Constants.HTTP_URL_VERSION and is part of the signed values.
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
        // The matchTwo variant uses query parameters and getSigns instead of a JSON body; its
        // TimeStamp is added by hand rather than by addFixedParam.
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
        // Added after TimeStamp, so getSigns covers every field added above.
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(10*1000);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());

        x.http().post(params,callBack);
    }
    /**
     * UserID here is an int from the caller, sent as decimal text, where most methods send an
     * empty string.
     */
    public static void OutRoom(String  RoomNo, int UserID, final Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/OutRoom");
        params.addQueryStringParameter("RoomNo",RoomNo);
        params.addQueryStringParameter("UserID",UserID+"");
        addFixedParam(params);
        params.addQueryStringParameter("Sign",getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());


        x.http().post(params,callBack);

    }
    /**
     * Posts query parameters to match/GetRoomPageList with pageSize fixed at "20" and empty
     * oderField and isAsc.
     */
    @Deprecated
    public static void GetRoomPageList(int pageIndex,String RoomStatus,String ZoneServerID,String GoodAtPosition,String SegmentFilter,String TeamModeFilter,String LevelLimitFilter,
                                       String isGo,
                                       final Callback.CommonCallback<String> callBack){
        // getSigns trims every value, so RoomStatus through isGo must all be non-null.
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




    /**
     * 查看房间列表信息
     */
    public static void GetRoomPageList(int pageIndex, String RoomStatus, String ZoneServerID, String GoodAtPosition, String HomeSegment, String Segment, String TeamModeFilter, String LevelLimitFilter, String isGo, String ZoneType,
                                       Callback.CommonCallback<String> callBack) {
        // The match/GetRoomPageList3 variant sends a JSON body signed by getJsonSigns; pageIndex
        // is sent as a string.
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
            // ZoneType is put last before Version and TimeStamp, so it is hashed in that position.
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
        // matchTwo/GetRoomPageList with query parameters, signed by getSigns and sent as GET.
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
        // GET, unlike the match/ variants, which POST.
        x.http().get(params, callBack);
    }

    /**
     * 获取房间成员列表信息
     */
    public static void GetMemberList(String RoomNo,
                                     Callback.CommonCallback<String> callBack) {
        // RoomNo is the only business field.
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
        // JSON body; a null SerialNo, GoodAtPosition, HomeSegment or Segment removes that key and
        // its value from the signed text.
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
        // Query-parameter variant; TeamModeFilter is hashed after Segment and before Version.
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
        // The fields and their order match the JSON QuicklyJoin, so only the path differs.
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
        // OutTime replaces addFixedParam's 10-second connect timeout.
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
        // Msg is sent as a query value; getSigns trims it for the hash but the query carries it
        // untrimmed.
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
        // SendDate is a long sent as decimal text.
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
        // SendDate is put as a long, so it is a JSON number in the body and its decimal text in
        // the signed string.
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
        // RoomNo is the only business field.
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
        // SerialNo is the only business field.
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
        // The user field is spelled UserId here, with a lowercase d, and sent as an empty string.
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
        // JSON variant of GetNotice with an AdvertisingSpace field.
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

        // OutTime gives this call a 3000 ms connect timeout.
        params.setConnectTimeout(OutTime);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        try {
            // getRequestBody can throw IOException; that only skips the log, and the post still
            // goes out.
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
        // Posts to activity/CheckStr1; Sign covers Str and TimeStamp in that order.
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
        // type is the only business field.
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
        // SPID is the only business field.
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
        // Base64 text with line breaks removed goes in a one-element file array. Sign covers only
        // the timestamp, not the image.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ImgBase64Upload1");

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            // Removing "\n" undoes the line wrapping that Base64.DEFAULT adds.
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
        // Same body as ImgBase64Upload plus type "1"; Sign again covers only the timestamp.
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
        // The file array and the personal fields go in one body. Sign is MD5 of the timestamp plus
        // SignKey, so no personal field is part of it.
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
        // Same as ImgBase64Upload but to the ImgBase64Upload path without the trailing 1.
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
        // Builds a nine-item Answer array from the chosen indices and signs only the timestamp.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/GeetestSubmitToken");
        LogUtil.e("integers:" + integers.toString());
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Index t becomes "1" when the list holds t, else "0". For [0,4] the answers are
            // 1,0,0,0,1,0,0,0,0; indices outside 0 to 8 are ignored.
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
        // The whole body is logged, including UserID and ID.
        LogUtil.e("jsonObject:" + jsonObject.toString());
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }

    /**
     * SwitchApp
     */
    public static void SwitchApp(String code, Callback.CommonCallback<String> callBack) {
        // A literal endpoint with only the code field, no Sign and no fixed fields, using the 3000
        // ms OutTime.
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
        // Name and IDCard are put as given; a null one removes its key and drops it from the
        // signed values.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/ZhimaCustomerCertificationInitialize");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", Name);
            jsonObject.put("IDCard", IDCard);
            jsonObject.put("UserId", "");
            // Version is Constants.ZMRZ_VERSION, not HTTP_URL_VERSION.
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


    /**
     * Connect timeout in milliseconds, so 3000 means 3 seconds. The lighter calls use it; most
     * others set 10 * 1000 = 10000 ms. Methods that set no timeout keep the xUtils default.
     */
    /**
     * Posts a signed JSON body to share/ZhimaCustomerCertificationCertify. Type and IsPublish are
     * sent as the fixed strings "0" and "2".
     */
    public static void ZhimaCustomerCertificationCertify(String No, String SerialNo, String route, CommonCallback<String> callBack) {
        // No, SerialNo and route come from the caller; Type and IsPublish are fixed strings.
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
        // The fields are hashed in put order: UserId, SerialNo, Version, TimeStamp.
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
        // OS is put after Version and before TimeStamp, so it is hashed in that position.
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
        // Sign covers the empty UserID, Version and the timestamp.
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
        // IsPublish must be non-null, since getSigns trims it.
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
        // Same fields as Invitation, sent to the InsertInvite path.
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
        // POST with no fields at all.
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
        // UserID goes first, then the ticket fields. OrderType, though first in the argument list,
        // is hashed just before the timestamp.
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
        // Tier is added last before addFixedParam, so it is hashed just before the timestamp.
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
        // Sends the empty UserID, the timestamp and Sign, with the 3000 ms OutTime.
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
        // The sign input order is "", pageSize, pageIndex, timestamp; for 0 and 20 that gives
        // "200" followed by the timestamp.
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
        // SerialNo must be non-null for getSigns.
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
        // GameID is added after IsPub, so it is hashed right before the timestamp.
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
    /**
     * Four-argument overload; it sends the same fields without GameID.
     */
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
        // Sends the empty UserID, the timestamp and Sign, using OutTime.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/EnterPage");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }


    public static void InvoiceImg(CommonCallback<String> callBack) {
        // Sends only the timestamp and Sign, using OutTime.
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
        // Sends only the timestamp and Sign, using OutTime.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/Slider1");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().post(params, callBack);
    }
    public static void Sider1(CommonCallback<String> callBack) {
        // Same shape as Sider, to the revision/GetReleaseOrder path.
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
        // The path is "revision/" plus the Action_MailList constant.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/" + Constants.Action_MailList);
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("CreateUserID", CreateUserID);
        params.addQueryStringParameter("pageSize",  "" + PageSize);
        params.addQueryStringParameter("pageIndex", "" + PageIndex);
        params.addQueryStringParameter("SheBei", "0");
        // The user token is sent as a query value and is also one of the values getSigns hashes.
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
        // OutTime gives this call a 3000 ms connect timeout.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/UnReadCount1");
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        params.setConnectTimeout(OutTime);
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void ClearUnReadCount(CommonCallback<String> callBack) {
        // Keeps addFixedParam's 10000 ms timeout, unlike UnReadCount.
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
        // Same path as ClearUnReadCount; the signed string starts with SerialNo.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/ClearUnReadCount");
        params.addQueryStringParameter("SerialNo",  SerialNo);
        params.addQueryStringParameter("UserID", "");
        addFixedParam(params);
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }
    public static void OrderMsgList(CommonCallback<String> callBack) {
        // SheBei is fixed to "0", and OutTime is the timeout.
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
        // Title, Content and Para must be non-null for getSigns.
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
        // GameID and PType are hashed in that order after Action.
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
        // Sign covers only "1.0" and the timestamp, in that order.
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
        // CategoryID is the MallID argument as decimal text.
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
        // CategoryID, the empty UserID, Version and the timestamp are hashed in put order.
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
        // Sends MallID, not CategoryID, to the same GoCategory path as GoMall.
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
        // Paging and category ints are put as strings; UserID is put as an int, so it becomes a
        // JSON number.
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

    /**
     * 获取商品SKU详情
     */
    public static void GetOrderCodeProductSkuInfo(int CategoryID, int ProductSkuID, CommonCallback<String> callBack) {
        // Sends both ids as decimal text with an empty UserID.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetOrderCodeProductSkuInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", "" + CategoryID);
            jsonObject.put("ProductSkuID", "" + ProductSkuID);
            jsonObject.put("UserID", "");
            jsonObject.put("Version", "1.0");
            // TimeStamp is put before Sign so the current time is among the fields passed to
            // getJsonSigns.
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            // Sign must stay the last field put. getJsonSigns is handed the object as it stands at
            // this point, so a field added after this line is not part of what it receives.
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The timeout is 10000 ms, i.e. 10 seconds, and applies to connecting only.
        params.setConnectTimeout(10000);
        // Together with setBodyContent below, this makes the string body go out as JSON rather
        // than as form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetOrderCodeProductSkuInfo" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 分享记录
     */
    public static void ProductShareRecord(int ProductSkuID, int CategoryID, CommonCallback<String> callBack) {
        // Same fields as GetOrderCodeProductSkuInfo, sent to ProductSkuShareRecord.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/ProductSkuShareRecord");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", "" + CategoryID);
            jsonObject.put("ProductSkuID", "" + ProductSkuID);
            jsonObject.put("UserID", "");
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/ProductSkuShareRecord" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 获取商场商品SPU信息
     */
    public static void GetMallProductSpu(int CategoryID, String BrandID, CommonCallback<String> callBack) {
        // Both keys are always present, so the signed string always begins with the CategoryID
        // text, which may be empty.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetMallProductSpu");
        JSONObject jsonObject = new JSONObject();
        try {
            // -1 means no category and is sent as an empty string. Any other value, including 0,
            // is sent as its decimal text.
            jsonObject.put("CategoryID", CategoryID == -1 ? "" : "" + CategoryID);
            // String concatenation turns a null BrandID into the text "null", so the key is always
            // present.
            jsonObject.put("BrandID", BrandID + "");
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetMallProductSpu" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 分享链接生成
     */
    public static void GenerateProductShareUrl(int CategoryID, int ProductSkuID, String Title, int ShareType, CommonCallback<String> callBack) {
        // ShareType is sent as decimal text after Title.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GenerateProductShareUrl");
        JSONObject jsonObject = new JSONObject();
        try {
            // Same -1 rule for both ids. For example, (-1, 57) gives CategoryID "" and
            // ProductSkuID "57".
            jsonObject.put("CategoryID", CategoryID == -1 ? "" : "" + CategoryID);
            jsonObject.put("ProductSkuID", ProductSkuID == -1 ? "" : "" + ProductSkuID);
            // Android's JSONObject.put removes the key when the value is null. A null Title is
            // therefore left out of both the body and the object given to getJsonSigns.
            jsonObject.put("Title", Title);
            jsonObject.put("ShareType", "" + ShareType);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GenerateProductShareUrl" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 分享数据解析
     */
    public static void ParsingPwd(String SignKey, CommonCallback<String> callBack) {
        // The caller's SignKey is a data field that gets signed, separate from Constants.SignKey.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mall/ParsingPwd");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SignKey", SignKey);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mall/ParsingPwd" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 我的订单列表
     */
    public static void GetOrderPageList(int PageIndex, int PageSize, String Title, CommonCallback<String> callBack) {
        // Device is fixed to "0" and Token comes from GradeUtils, both before Version, so both are
        // hashed.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetOrderPageList");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PageIndex", "" + PageIndex);
            jsonObject.put("PageSize", "" + PageSize);
            jsonObject.put("UserID", "");
            // A null Title drops the key entirely, since put with a null value removes the
            // mapping.
            jsonObject.put("Title", Title);
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        // The body carries the user token, so only the URL is written to the log.
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetOrderPageList");
        x.http().post(params, callBack);
    }

    /**
     * 订单详情
     */
    public static void GetOrderInfo(String OrderCode, CommonCallback<String> callBack) {
        // OrderCode is put after UserID and before Device.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetOrderInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("OrderCode", OrderCode);
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetOrderInfo");
        x.http().post(params, callBack);
    }

    /**
     * Uses the mall/ path rather than mallTwo/, with the same body shape as GetOrderInfo.
     */
    public static void GetOrderAccountInfo(String OrderCode, CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mall/GetOrderAccountInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("OrderCode", OrderCode);
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mall/GetOrderAccountInfo");
        x.http().post(params, callBack);
    }

    /**
     * 获取推荐商品
     */
    public static void GetRecommendProduct(int CategoryID, int Type, CommonCallback<String> callBack) {
        // Type is sent as decimal text after CategoryID.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetRecommendProduct");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", "" + CategoryID);
            jsonObject.put("Type", "" + Type);
            jsonObject.put("UserID", "");
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetRecommendProduct");
        x.http().post(params, callBack);
    }

    /**
     * 删除订单
     */
    public static void DelOrderByOrderCode(String OrderCode, CommonCallback<String> callBack) {
        // Same body shape as GetOrderInfo, sent to DelOrderByOrderCode.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/DelOrderByOrderCode");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("OrderCode", OrderCode);
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/DelOrderByOrderCode");
        x.http().post(params, callBack);
    }

    /**
     * 下单
     */
    public static void OrderPay(int ProductSkuID, String ProductSkuSpec, String PayPass, String CollectUserID, String version, CommonCallback<String> callBack) {
        // PayPass is encrypted with an empty salt; the encrypted text is put and signed.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/OrderPay1");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("ProductSkuID", "" + ProductSkuID);
            // A null ProductSkuSpec is sent as the text "null" because of the concatenation.
            jsonObject.put("ProductSkuSpec", ProductSkuSpec + "");
            // A null PayPass throws NullPointerException on trim(). The catch below handles only
            // JSONException, so nothing is sent and the exception reaches the caller.
            jsonObject.put("PayPass", encryptionPs(PayPass.trim(), ""));
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            jsonObject.put("CollectUserID", CollectUserID);
            // Version comes from the caller here. The other overload always sends "2.0" to the
            // same endpoint.
            jsonObject.put("Version", version);
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        // Only the URL is logged; the body holding the token and PayPass is not.
        LogUtil.d("购买:" + Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/OrderPay1");
        x.http().post(params, callBack);
    }

    /**
     * 下单
     */
    public static void OrderPay(int ProductSkuID, String ProductSkuSpec, String GOODS_ID, String PayPass, String Roles, String OrderAmount, String Quantity, CommonCallback<String> callBack) {
        // GOODS_ID and Roles go in the body; PayPass is trimmed and encrypted with an empty salt.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/OrderPay1");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("ProductSkuID", "" + ProductSkuID);
            jsonObject.put("ProductSkuSpec", ProductSkuSpec + "");
            jsonObject.put("GOODS_ID", GOODS_ID);
            jsonObject.put("PayPass", encryptionPs(PayPass.trim(), ""));
            jsonObject.put("Roles", Roles);
            jsonObject.put("Device", "0");
            jsonObject.put("Token", GradeUtils.getUserToken());
            // Fixed at "2.0", unlike the overload above, which takes the version from its caller.
            jsonObject.put("Version", "2.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/OrderPay1");
        x.http().post(params, callBack);
    }

    /**
     * 属性列表
     */
    public static void GetProductSkuSpec(int ProductSkuID, CommonCallback<String> callBack) {
        // ProductSkuID is sent as decimal text.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetProductSkuSpec");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ProductSkuID", "" + ProductSkuID);
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetProductSkuSpec" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 属性值列表
     */
    public static void GetProductSkuSpecValue(int ProductSkuID, CommonCallback<String> callBack) {
        // Same body as GetProductSkuSpec, sent to GetProductSkuSpecValue.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/GetProductSkuSpecValue");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ProductSkuID", "" + ProductSkuID);
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/GetProductSkuSpecValue" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 设置用户状态
     */
    public static void SetUserStatus(int Status, CommonCallback<String> callBack) {
        // Status is sent as decimal text after the empty UserID.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "match/SetUserStatus");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("Status", "" + Status);
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "match/SetUserStatus" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 广告列表
     */
    public static void getWalletAdvertisement(CommonCallback<String> callBack) {
        // Sign covers only the empty UserID and the timestamp.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/WalletAd");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "share/WalletAd" + jsonObject.toString());
        x.http().post(params, callBack);
    }

    /**
     * 可改名次数
     */
    public static void getRenameNum(CommonCallback<String> callback) {
        // The catch is for Exception, so any failure while putting is printed and the request is
        // still posted.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/QueryUserRename");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.e(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/QueryUserRename" + jsonObject.toString());
        x.http().post(params, callback);
    }

    /**
     * 使用特定类目商场
     */
    public static void specialMallUse(int MallId, CommonCallback<String> callback) {
        // The catch is for Exception, so a failure while building is printed and the request is
        // still sent.
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "mallTwo/SpecialMallUse");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", "");
            // MallId is put as an int, so it goes out as a JSON number. Other ids in this class
            // are sent as strings.
            jsonObject.put("MallId", MallId);
            jsonObject.put("Version", "1.0");
            jsonObject.put("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
            jsonObject.put("Sign", getJsonSigns(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setConnectTimeout(10000);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.d(Http.class.getSimpleName() + Constants.HTTP_URLs + "mallTwo/SpecialMallUse" + jsonObject.toString());
        x.http().post(params, callback);
    }

    /**
     * 获取最新系统版本信息
     */
    public static void GetSysVersionInfo(CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "revision/GetSysVersionInfo");
        // This is a GET, so the fields go in the query string and getSigns takes the RequestParams
        // rather than a JSONObject.
        params.addQueryStringParameter("SystemType", "2");
        // SystemType is fixed to "2", and the sign input is "2" followed by the timestamp.
        params.addQueryStringParameter("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
        // Sign is added after SystemType and TimeStamp because getSigns reads params as built so
        // far. A query parameter added below would not be part of its input.
        params.addQueryStringParameter("Sign", getSigns(params));
        // Logs the params' toString at error level.
        LogUtil.e("版本信息:" + Http.class.getSimpleName() + params.toString());
        x.http().get(params, callBack);
    }

    /**
     * Request body that form-encodes a string map as name=value pairs joined by "&". The bytes are
     * built once, in the constructor.
     */
    public static class UrlEncodedParamsBody implements RequestBody {
        /**
         * Holds the encoded form bytes, fixed when the constructor finishes.
         */
        private byte[] content;
        /**
         * The default charset name, used when the constructor receives a null or empty one.
         */
        private String charset = "UTF-8";

        /**
         * A null or empty charset keeps UTF-8. getBytes with an unsupported charset name throws
         * UnsupportedEncodingException, an IOException, which is why the constructor declares it.
         */
        public UrlEncodedParamsBody(Map<String, String> params, String charset) throws IOException {
            // The charset chosen here also names the charset in getContentType and is used for
            // getBytes.
            if (!TextUtils.isEmpty(charset)) {
                this.charset = charset;
            }

            StringBuilder contentSb = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    // Entries with a null or empty name, or a null value, are skipped, while an
                    // empty value is kept as "name=". For example, {a=1, b=null, c=""} gives
                    // "a=1&c=". Pair order follows the map's iteration order.
                    if (!TextUtils.isEmpty(name) && value != null) {
                        // "&" goes only between pairs, so a null or empty map yields zero bytes.
                        if (contentSb.length() > 0) {
                            contentSb.append("&");
                        }

                        // Names and values are percent-encoded before they are joined.
                        contentSb.append(Uri.encode(name, this.charset));
                        contentSb.append("=");
                        contentSb.append(Uri.encode(value, this.charset));
                    }
                }
            }

            // The bytes are fixed here, so getContentLength always matches what writeTo sends.
            this.content = contentSb.toString().getBytes(this.charset);
        }

        /**
         * Returns the byte count of the encoded form; an empty form gives 0.
         */
        @Override
        public long getContentLength() {
            return this.content.length;
        }

        @Override
        public String getContentType() {
            // With the default charset this gives
            // "application/x-www-form-urlencoded;charset=UTF-8".
            return "application/x-www-form-urlencoded;charset=" + this.charset;
        }

        /**
         * The type always comes from the charset, and a value passed here is ignored.
         */
        @Override
        public void setContentType(String s) {

        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // Writes all bytes in one call.
            out.write(this.content);
            // Flushes after the single write so the whole body is pushed to the stream before
            // returning.
            out.flush();
        }
    }

}
