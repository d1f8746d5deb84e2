/*
 * Drives a diamond recharge screen: it loads the user's diamond balance, then the list of payment
 * types, and submits recharge orders whose server reply is handled according to the trade type.
 * getdata chains into getTeadeTypeList on success, so the balance request always runs before the
 * payment-type request. start stores the amount and trade type in fields that rechargedata and
 * analysisdata read later. For trade type "12" the returned order string goes to Alipay's PayTask
 * on a worker thread, and the result returns to the main thread through mHandler, which onDestroy
 * clears along with the view.
 */
package com.fenvovio.yuanlian.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.alipay.PayResult;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RechargeMode;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RootRechargePresenter {
    /**
     * Set to null in onDestroy; the request chains are bound to the activity's DESTROY event, so
     * their callbacks stop emitting after that point.
     */
    private RootRechargeActivity view;
    private MyDialogHint.MyDialogHintOnclickListener listener2 = new MyDialogHint.MyDialogHintOnclickListener() {
        @Override
        public void dialogconfirm(int typeid, Object content) {

        }

        @Override
        public void dialogCancel(int typeid, Object content) {

        }
    };
    private MyDialogHint.MyDialogHintOnclickListener listener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogconfirm(int typeid, String content) {

        }

        @Override
        public void dialogCancel(int typeid, String content) {

        }
    };
    /**
     * Sent as the Price parameter by rechargedata; written only by start, as a whole number with
     * no decimal part.
     */
    private int crmoney;
    /**
     * Compared as a string by checkType and analysisdata to choose the recharge path; values other
     * than "1", "12" and "13" take no branch in either method.
     */
    private String tradeType;

    public RootRechargePresenter(RootRechargeActivity view) {
        this.view = view;
    }

    /**
     * Both fields must be set before checkType, because rechargedata and the later reply handling
     * read them rather than taking parameters.
     */
    public void start(int crmoney, String tradeType) {
        this.crmoney = crmoney;
        this.tradeType = tradeType;
        checkType();

    }

    public void getdata() {
        // This loading dialog stays open across the chained request: the type 1 success branch
        // does not dismiss it, and the type 2 branch or any failure does.
        Util.showDialog(view.getSupportFragmentManager());
        String uri = "Diamond/GetUserDiamond";
        String[] keys = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(1, uri, keys, values);
    }

    public void getTeadeTypeList() {
        Util.showDialog(view.getSupportFragmentManager());
        String uri = "AggregatePayment/GetTeadeTypeList";
        String[] keys = new String[]{"Source"};
        List<String> values = new ArrayList<>();
        values.add("3");
        GetHttp1(2, uri, keys, values);
    }


    /**
     * Shared GET handler: type 1 reads Data.DiamondBal and then starts the type 2 request; type 2
     * parses the Data array into RechargeMode items. A Tag other than 1, or any parse exception,
     * dismisses the dialog and shows a generic error toast.
     */
    public void GetHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // A null or empty body skips every branch, so neither the view nor the
                        // dialog is touched here.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("Tag") == 1) {
                                    if (type == 1) {
                                        JSONObject dataJson = jsonObject.getJSONObject("Data");
                                        // getLong throws JSONException if DiamondBal is missing or
                                        // not numeric; the catch below turns that into the error
                                        // toast.
                                        Long diamondBalance = dataJson.getLong("DiamondBal");
                                        view.setmoneyText("" + diamondBalance);
                                        getTeadeTypeList();
                                    } else if (type == 2) {
                                        List<RechargeMode> datalistc = GsonTools.fromJsonArray(jsonObject.getString("Data"), RechargeMode.class);
                                        view.initplaytype(datalistc);
                                        Util.dismissLoading();
                                    }

                                } else {
                                    Util.dismissLoading();
                                    ToastUtils.showShort("请求错误，请稍后再试");
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                ToastUtils.showShort("请求错误，请稍后再试");
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each float goes through its decimal text into BigDecimal, so the subtraction uses the
     * printed digits rather than the binary float value. For example, f=10.3 and v=0.1 give "10.3"
     * - "0.1" = 10.2, which RetainPrice formats as "10.20".
     */
    private String getHaverice(float f, float v) {
        BigDecimal b1 = new BigDecimal("" + f);
        BigDecimal b2 = new BigDecimal("" + v);
        return RetainPrice(b1.subtract(b2).floatValue());
    }

    private String RetainPrice(float subtract) {
        // The pattern keeps at least one integer digit and exactly two decimals: 0.5 becomes
        // "0.50" and 1234.567 becomes "1234.57".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        return fnum.format(subtract);
    }

    public void onDestroy() {
        view = null;
        // Removing pending messages drops a pay result that has not been handled yet, and nulling
        // the field makes the aliPay worker skip sending.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void checkType() {
        if ("13".equals(tradeType)) {
            // Both accepted types send the same request with an empty pay password; the difference
            // appears only when analysisdata handles the reply.
            rechargedata(GradeUtils.getUserID(), "", tradeType);
        } else if ("12".equals(tradeType)) {
            rechargedata(GradeUtils.getUserID(), "", tradeType);
        }
    }

    //钻石充值
    private void rechargedata(String userid, String payPass, String TradeType) {
        Util.showDialog(view.getSupportFragmentManager());
        String uri = "AggregatePayment/RechargeDiamond";
        String[] keys = new String[]{"UserId", "Price", "ActivityType", "TradeType", "DltPayPass", "Token", "Device"};
        List<String> values = new ArrayList<>();
        values.add("" + userid);
        values.add("" + crmoney);
        // ActivityType is always sent as "0" and the pay password is always empty on this path.
        values.add("0");
        values.add("" + TradeType);
        values.add("" + payPass);
        values.add("" + GradeUtils.getUserToken());
        values.add("android");
        GetHttp2(2, uri, keys, values);
    }

    /**
     * POST counterpart of GetHttp1; the type argument is not read. The dialog is dismissed as soon
     * as any reply arrives. A Tag of 1 hands off to analysisdata, other tags show the server's
     * Message, and JSON exceptions are only printed.
     */
    public void GetHttp2(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("Tag") == 1) {
                                    analysisdata(jsonObject);
                                } else {
                                    String mesg = jsonObject.getString("Message");
                                    ToastUtils.showShort(mesg + "");
                                    Util.dismissLoading();
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * "1" reports success directly, "13" passes the Data string to Util.toApp, and "12" treats
     * Data as an Alipay order string and starts payment.
     */
    public void analysisdata(JSONObject jsonObject) throws JSONException {
        if ("1".equals(tradeType)) {
            Util.dismissLoading();
            view.okcz();
        } else if ("13".equals(tradeType)) {
            Util.dismissLoading();
            Util.toApp(view, jsonObject.getString("Data"));
        } else if ("12".equals(tradeType)) {
            String payInfo = jsonObject.getString("Data");
            aliPay(payInfo);
        }
    }

    /**
     * PayTask.pay blocks until the payment flow ends, so it runs on a new thread; passing true
     * asks the SDK to show its own loading UI.
     */
    private void aliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(view);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Copying the field into a local means a concurrent onDestroy cannot null it
                // between the check and sendMessage.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                Util.dismissLoading();
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter, which
     * is where handleMessage runs and touches the view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Util.dismissLoading();
                    LogUtil.d("error:" + msg.obj);
                    // PayResult parses the SDK's raw result string; only the status code is used
                    // to decide what happens next.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is treated as success. The other listed codes each show a
                    // specific toast, and any unlisted code falls through to the generic
                    // payment-failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        view.okcz();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("用户中途取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showShort("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastUtils.showShort("重复请求");
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                default:
                    break;
            }
        }
    };


}
