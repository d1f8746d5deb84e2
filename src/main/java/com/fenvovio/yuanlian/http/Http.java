package com.fenvovio.yuanlian.http;

import android.text.TextUtils;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.SysUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {
    private static int OutTime = 3000;//发生超时设置为3秒
    public static void PostJsonHttp(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){

        RequestParams parmas = new RequestParams(Constants.HTTP_URLs + Uri);
        JSONObject object = new JSONObject();
        StringBuilder ValueStr = new StringBuilder();
        try{
            for (int i=0;i<key.length;i++){
                String values = keyValues.get(i);
                if (!key[i].equals("PayPass")){
                    object.put(key[i],values);
                    ValueStr.append(values.trim());
                }
            }
            String sign = Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey);
            object.put("Sign",sign);
        }catch (JSONException e){
            e.printStackTrace();
        }
        parmas.setConnectTimeout(10000);
        parmas.setAsJsonContent(true);
        parmas.setBodyContent(object.toString());
        LogUtil.e("md5:value="+ValueStr);
        LogUtil.d("设置22"+Http.class.getSimpleName()+Uri+object.toString());
        x.http().post(parmas, callBack);
    }
    //微信对接
    public static void PostJsonHttpWx(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams parmas = new RequestParams(Constants.HTTP_URLs + Uri);
        JSONObject object = new JSONObject();
        StringBuilder ValueStr = new StringBuilder();
        try{
            for (int i=0;i<key.length;i++){
                String values = keyValues.get(i);

                    object.put(key[i],values);
                    ValueStr.append(values.trim());

            }
            String sign = Md5EncryptionHelper.getMD5(keyValues.get(keyValues.size()-1) + Constants.SignKey);
            object.put("Sign",sign);
        }catch (JSONException e){
            e.printStackTrace();
        }
        parmas.setConnectTimeout(10000);
        parmas.setAsJsonContent(true);
        parmas.setBodyContent(object.toString());
        LogUtil.d(Http.class.getSimpleName()+Constants.HTTP_URLs+Uri+object.toString());
        x.http().post(parmas, callBack);
    }
    private static String getPostContent(String Uri,String[] key,List<String> keyValues){

        RequestParams parmas = new RequestParams();
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String values = keyValues.get(i);
            parmas.addQueryStringParameter(key[i],values);
            ValueStr.append(values.trim());
        }
        return parmas.toString();
    }
    public static void PostJsonHttp1(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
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
        RequestParams param = new RequestParams(Constants.HTTP_URLs + Uri);
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            if (key[i].equals("PayPass")){
                if (value.equals("-1")) {
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }
            }else {
                if (Uri.contains("TGOrderCancel")&&key[i].equals("ImgUrl"))
                    param.addQueryStringParameter(key[i], value);
                else{
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }

            }
        }
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());

        x.http().post(param, callBack);
    }

    /**
     * 新Get请求，不用组装URL,传入UrilParams，签名
     */
    public static void NewGet(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.HTTP_URLs1 + Uri);
        String ValueStr ="";
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            param.addQueryStringParameter(key[i], value);
            if (!("Gift/GetList".equals(Uri)&&"Type".equals(key[i]))){
                ValueStr = ValueStr + value.trim();
            }
        }
        //时间戳参与签名
        String ti = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond());
        param.addQueryStringParameter("TimeStamp",ti);
        ValueStr = ValueStr + ti.trim();
        param.addQueryStringParameter("Sign", Md5EncryptionHelper.getMD5(ValueStr + Constants.SignKey));
        param.addQueryStringParameter("ODM", Util.getAppMetaData(MyApplication.getContext(),"UMENG_CHANNEL"));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 新Post请求，不用组装URL,传入UrilParams，签名
     */
    public static void NewPost(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.HTTP_URLs1 + Uri);
        String ValueStr ="";
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            if ("PayPass".equals(key[i])){//对支付密码进行加密
                value = encryptionPs(keyValues.get(i), GradeUtils.getUserID());//userid作为盐
            }
            if ("DltPayPass".equals(key[i])){

            }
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
    public static void NewPost1(String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.HTTP_URLs2 + Uri);
        String ValueStr ="";
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            if ("PayPass".equals(key[i])){//对支付密码进行加密
                value = encryptionPs(keyValues.get(i), GradeUtils.getUserID());//userid作为盐
            }
            if ("DltPayPass".equals(key[i])){

            }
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
    public static void GetHttp(String Head, String Uri,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Head+ Uri);
        StringBuilder ValueStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            if (key[i].equals("PayPass")){
                if (value.equals("-1")) {
                    param.addQueryStringParameter(key[i], value);
                    ValueStr.append(value.trim());
                }
            }else{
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

        x.http().post(param, callBack);
    }
    //带query参数使用Get请求
    public static void GetHttpDL(String Action,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Action);
        if (key!=null&&keyValues!=null){
            for (int i=0;i<key.length;i++){
                String value = keyValues.get(i);
                if (key[i].equals("PayPass")){
                    if (value.equals("-1")) {
                        param.addQueryStringParameter(key[i], value);
                    }
                }else{
                    param.addQueryStringParameter(key[i], value);
                }
            }
        }
        addFixedParams(param);
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    //验证极验码
    public static void GetHttpDL2(String Action,String[] key,List<String> keyValues,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.GeeTestHttp);
        StringBuilder SingKeyStr = new StringBuilder();
        for (int i=0;i<key.length;i++){
            String value = keyValues.get(i);
            param.addQueryStringParameter(key[i],value);
            SingKeyStr.append(value.trim());
        }
        param.addQueryStringParameter("Sign",Md5EncryptionHelper.getMD5(SingKeyStr + Constants.SignKey));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    //判断IP所在区域
    public static void GetHttpDL3(Callback.CommonCallback<String> callBack){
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
        params.addQueryStringParameter("Ver","1.0");
        params.addQueryStringParameter("AppOS",Constants.OS);
        params.addQueryStringParameter("AppID",Constants.AppID);
        params.addQueryStringParameter("AppVer",Util.getVersionName(MyApplication.getContext()));

        //下面添加渠道号
        params.addQueryStringParameter ("ODM",Util.getAppMetaData (MyApplication.getContext(), "UMENG_CHANNEL"));

        params.setConnectTimeout(10000);
        params.setMaxRetryCount(3);
        params.setCacheMaxAge(0l);
        return params;
    }

    /**
     * 添加固定参数-2
     */
    public static RequestParams addFixedParam(RequestParams params){
        //添加公共参数
        params.addQueryStringParameter("TimeStamp",""+TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));

        params.setConnectTimeout(10000);
        params.setMaxRetryCount(3);
        params.setCacheMaxAge(0l);
        return params;
    }

    /**
     * 获取字典列表
     */
    public static void DictList(Callback.CommonCallback<String> callBack){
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
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_UserAcceptLevel);
       addFixedParams(param);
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
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_GetPayInfo);
        param.addQueryStringParameter("PayID",PayID);
        param.addQueryStringParameter("Amount",Amount);
       addFixedParams(param);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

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
        RequestParams param = new RequestParams("http://portal.example/J/api.ashx");
        param.addQueryStringParameter("url",url);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 获取游戏分享链接和内容
     */
    public static void getShareOrder(String SerialNo, int isPub , Callback.CommonCallback<String> callBack ) {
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
        RequestParams param = new RequestParams("https://portal.example/J/api.ashx");
        param.addQueryStringParameter("kouling",vFullCode);

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * APP版本检测
     */
    public static void AppUpdate(String Channels,String type,Callback.CommonCallback<String> callBack){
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
        String odm =getOdm();
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_ClientIdUpdate);
        param.addQueryStringParameter("ClientId",ClientId);
        param.addQueryStringParameter("ODM",odm);

        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        param.setConnectTimeout(OutTime);//超时为3秒
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 获取系统来源
     */
    public static String getOdm() {
        String name = SysUtil.getName();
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
        return name;
    }

    /**
     * 获取公网IP
     */
    public static void getFreeip(Callback.CommonCallback<String> callBack ) {
        RequestParams param = new RequestParams("http://ip.portal.example/Freeip.ashx");

        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
    /**
     * 用户登录
     */
    public static void UserLogin(String LoginID,String Pass,String verifystr,Callback.CommonCallback<String> callBack){
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action", Constants.Action_UserLogin);
        param.addQueryStringParameter("LoginID",LoginID);
        param.addQueryStringParameter("Pass",encryptionPs(Pass, LoginID));

        if (new PermissionsChecker(MyApplication.getInstance()).lacksPermissions("android.permission.READ_PHONE_STATE")){
            param.addQueryStringParameter("OS",Constants.OS);
        }else {
            param.addQueryStringParameter("OS",Constants.OS+"("+Util.getSystemVersion()+")");
        }


        param.addQueryStringParameter("verifystr", verifystr == null ? "" : verifystr);
        String Hd = Util.getUniqueID();
        param.addQueryStringParameter("HD", Hd);
        param.addQueryStringParameter("PhoneType", Util.getSystemModel());
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        param.setConnectTimeout(10000);
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    public static void UserRegister(final String Mobile ,String Pass, final String VerifyStr, final String PayPassword,final String Question,final String Answer,String QQ,String affid,int IsReCode, final Callback.CommonCallback<String> callBack){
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
        if (!TextUtils.isEmpty (affid)) {
            param.addQueryStringParameter ("AFFID", affid);
        }
        param.addQueryStringParameter("Channels", Util.getAppMetaData (MyApplication.getInstance(), "UMENG_CHANNEL"));
        param.addQueryStringParameter("IsReCode",""+IsReCode);
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }

    /**
     * 手机号码验证
     */
    public static void DataValid(String phone,Callback.CommonCallback<String> callBack){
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
        RequestParams param = new RequestParams(Constants.HTTP_URL);
        param.addQueryStringParameter("Action",Constants.Action_ADList);
        addFixedParams(param);
        param.addQueryStringParameter("Sign",getSign(param));
        LogUtil.d(Http.class.getSimpleName()+param.getUri());
        x.http().get(param, callBack);
    }
}
