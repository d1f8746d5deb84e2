package com.fenvovio.yuanlian.http;

import android.text.TextUtils;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {
    private static int OutTime = 3000;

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

    public static void ThirdPart_UserInfo(Callback.CommonCallback<String> callBack) {
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.ThirdPart_UserInfo);
        params.addQueryStringParameter("UserID", "");

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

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

    public static void getCreateShare(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/CreateShare");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void SetShareCopy(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/SetShareCopy");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void ShareClick(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/ShareClick");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void IdCardInfo(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/IdCardInfo");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

    public static void IdCardInfo1(Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/IdCardInfo1");
        params.addQueryStringParameter("UserID", "");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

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

    public static void Validate(String RealName,String IDCard,String Positive,String VerifyCode,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Validate1");
        params.addQueryStringParameter("UserID", "");
        params.addQueryStringParameter("RealName",RealName.trim());
        params.addQueryStringParameter("IDCard",IDCard.trim());
        params.addQueryStringParameter("Positive",Positive.trim());

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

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

    public static void getRankList(int Type,Callback.CommonCallback<String> callBack){
        RequestParams params = new RequestParams(Constants.HTTP_URLs+"share/Rank");
        params.addQueryStringParameter("Type",Type+"");

        addFixedParam(params);
        // 签名
        params.addQueryStringParameter("Sign", getSigns(params));

        LogUtil.d(Http.class.getSimpleName() + params.getUri());
        x.http().get(params, callBack);
    }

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
        LogUtil.d(Http.class.getSimpleName() + params.getUri()+params.toString());
        x.http().get(params, callBack);
    }

    public static void addPhoto(String ODSerialNo,String Msg,File Img ,
                                 MultipartDataRequestTask.MultipartRequestCallBack<String> callBack) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("Action" , Constants.Action_LevelOrderProgressAdd);
        map.put("ODSerialNo" , ODSerialNo);
        map.put("Msg" , Msg);
        map.put("Img" , Img);
        map.put("UserID" , "");
        map.put("TimeStamp" , TimeUtil.getSecondsFromDate()+"");
        map.put("Ver" , "1.0");
        map.put("AppOS" , Constants.OS);
        map.put("AppID",Constants.AppID);

        String s ="" +  Constants.Action_LevelOrderProgressAdd.trim()+ODSerialNo.trim()+Msg.trim()+Img
                +TimeUtil.getSecondsFromDate()+Util.getVersionName(MyApplication.getContext())+Constants.OS+Constants.AppID;
        //发起请求
        Thread thread = new Thread(new MultipartDataRequestTask(Constants.HTTP_URL,null,map,callBack));
        thread.start();
    }

    public static void GetSTS(Callback.CommonCallback<String> callBack) {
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
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderAccept);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("Stamp", Stamp);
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
        RequestParams params = new RequestParams(Constants.HTTP_URL);
        params.addQueryStringParameter("Action",Constants.Action_LevelOrderAccept);
        params.addQueryStringParameter("ODSerialNo", ODSerialNo);
        params.addQueryStringParameter("VisitType", visitType);
        params.addQueryStringParameter("Stamp", Stamp);
        params.addQueryStringParameter("PayPass", encryptionPs(PayPass,""));
        if(!TextUtils.isEmpty(TicketID))
            params.addQueryStringParameter("TicketID", TicketID);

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
}
