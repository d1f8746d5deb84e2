package com.fenvovio.yuanlian.http;

import android.net.Uri;
import android.text.TextUtils;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.body.RequestBody;
import org.xutils.x;

/**
 * Static request builders for the HTTP API. Each posts to Constants.HTTP_URLs plus a path and
 * passes the response text to the callback. x.http() runs the call asynchronously, so these
 * methods return before any response arrives.
 */
public class Http {

    /**
     * 获取商品SKU详情
     */
    public static void GetOrderCodeProductSkuInfo(int CategoryID, int ProductSkuID, CommonCallback<String> callBack) {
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
        RequestParams params = new RequestParams(Constants.HTTP_URLs + "share/WalletAd ");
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
        params.addQueryStringParameter("TimeStamp", "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()));
        // Sign is added after SystemType and TimeStamp because getSigns reads params as built so
        // far. A query parameter added below would not be part of its input.
        params.addQueryStringParameter("Sign", getSigns(params));
        LogUtil.e("版本信息:" + Http.class.getSimpleName() + params.toString());
        x.http().get(params, callBack);
    }

    /**
     * Request body that form-encodes a string map as name=value pairs joined by "&". The bytes are
     * built once, in the constructor.
     */
    public static class UrlEncodedParamsBody implements RequestBody {
        private byte[] content;
        private String charset = "UTF-8";

        /**
         * A null or empty charset keeps UTF-8. getBytes with an unsupported charset name throws
         * UnsupportedEncodingException, an IOException, which is why the constructor declares it.
         */
        public UrlEncodedParamsBody(Map<String, String> params, String charset) throws IOException {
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

                        contentSb.append(Uri.encode(name, this.charset));
                        contentSb.append("=");
                        contentSb.append(Uri.encode(value, this.charset));
                    }
                }
            }

            // The bytes are fixed here, so getContentLength always matches what writeTo sends.
            this.content = contentSb.toString().getBytes(this.charset);
        }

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
            out.write(this.content);
            // Flushes after the single write so the whole body is pushed to the stream before
            // returning.
            out.flush();
        }
    }

}
