/*
 * Sends an order payment request, a diamond balance lookup and a pay-password status lookup, and
 * reports each JSON reply to the IBasePlayView passed to the constructor. Each public request
 * method builds parallel key and value lists and hands them, with an integer type tag, to one of
 * three request helpers; the helper's observer uses the tag to decide which view callback fires.
 * The ispay and isgetUserif flags are shared between a request method and its observer so that
 * only one payment and one status lookup run at a time. After release clears the view, observers
 * skip all view callbacks except the two in the status lookup.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IBasePlayView;
import com.fenvovio.yuanlian.interfaces.IBasePresenter;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RMBasePlayPresenter implements IBasePresenter {

    /**
     * Set by orderPay and cleared only by the type 3 branches of postHttp2's onNext and onError,
     * so it stays true for exactly as long as a payment reply is outstanding.
     */
    private boolean ispay = false;//是否支付
    /**
     * Same guard as ispay, but for getSettingStatus; PostHttp1's observer clears it.
     */
    private boolean isgetUserif = false;//获取用户信息
    /**
     * Set to null by release; the request helpers call view.getObservableTransformer() while
     * building the chain, so requests must be started before release.
     */
    private IBasePlayView view;

    public RMBasePlayPresenter(IBasePlayView view) {
        this.view = view;
    }


    //订单购买支付
    public void orderPay(String SerialNo, String UserId, String PayPass) {
        // A second call while a payment is pending is dropped silently; the view gets no error for
        // it.
        if (ispay)
            return;
        ispay = true;
        String url = "Order/OrderPay";
        String[] key = new String[]{"SerialNo", "UserId", "PayPass"};
        List<String> value = new ArrayList<>();
        // String concatenation turns a null argument into the text "null", so orderPay(null, "7",
        // "x") sends SerialNo=null as a literal string.
        value.add("" + SerialNo);
        value.add("" + UserId);
        value.add("" + PayPass);
        // Tag 3 is the only type postHttp2 acts on, both for the success callback and for
        // resetting ispay.
        postHttp2(3, url, key, value);
    }

    private void postHttp2(final int type, String url, String[] key, List<String> value) {
        Observable.getInstance()
                .NewPost(url, key, value)
                .compose(view.<String>getObservableTransformer())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<String>() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(String result) {
                        // The flag is cleared before any parsing, so a malformed reply that lands
                        // in the catch block still frees the next payment.
                        if (type == 3) {
                            ispay = false;
                        }


                        // An empty reply dismisses loading and is reported to the view as a
                        // parse failure.
                        if (result == null || (TextUtils.isEmpty(result))) {
                            Util.dismissLoading();
                            if (view != null)
                                view.error("数据解析失败", type);
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Tag 1 means success; for any other type a successful reply is
                            // consumed with no callback. Otherwise the server's Message text goes
                            // to view.error with the same type.
                            if (jsonObject.getInt("Tag") == 1) {
                                if (type == 3) {
                                    if (view != null)
                                        view.playSuccess();
                                }
                            } else {
                                // A reply with neither Tag 1 nor a Message field throws here and
                                // falls into the catch, which reports the generic parse-failure
                                // text.
                                String mess = jsonObject.getString("Message");
                                if (view != null)
                                    view.error("" + mess, type);
                            }


                        } catch (Exception e) {
                            Util.dismissLoading();
                            if (view != null)
                                view.error("数据解析失败", type);
                            e.printStackTrace();
                        }
                    }

                    // Network failure also releases the payment guard, so the user can retry
                    // immediately.
                    public void onError(Throwable e) {
                        if (type == 3) {
                            ispay = false;
                        }

                        e.printStackTrace();
                        Util.dismissLoading();
                        if (view != null)
                            view.error("网络异常，请稍后再试", type);
                    }

                    public void onComplete() {
                    }
                });
    }


    //获取用户信息
    public void getuserMadata() {
        String url = "Diamond/GetUserDiamond";
        String[] key = new String[]{"UserId"};
        List<String> value = new ArrayList<>();
        // The id from GradeUtils is added as returned, without the "" + prefix used by orderPay.
        value.add(GradeUtils.getUserID());
        GetHttp1(1, url, key, value);
    }

    public void GetHttp1(final int type, String url, String[] key, List<String> value) {
        Observable.getInstance()
                .NewGet(url, key, value)
                .compose(view.<String>getObservableTransformer())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<String>() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(String result) {


                        // Loading is dismissed before the empty check, so an empty reply just
                        // closes the loading indicator without notifying the view.
                        Util.dismissLoading();

                        if (result == null || (TextUtils.isEmpty(result))) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("Tag") == 1) {
                                if (type == 1) {
                                    // DiamondBal is read as a long and boxed; a missing Data
                                    // object or field throws into the catch below.
                                    Long money = jsonObject.getJSONObject("Data").getLong("DiamondBal");
                                    if (view != null)
                                        view.onusermFuccess(money);
                                }
                            } else {
                                String mess = jsonObject.getString("Message");
                                if (view != null)
                                    view.error("" + mess, type);
                            }


                        } catch (Exception e) {
                            // Parse failures are logged and reported to the view.
                            Util.dismissLoading();
                            if (view != null)
                                view.error("数据解析失败", type);
                            e.printStackTrace();
                        }
                    }

                    public void onError(Throwable e) {

                        Util.dismissLoading();
                        if (view != null)
                            view.error("网络异常，请稍后再试", type);
                    }

                    public void onComplete() {
                    }
                });
    }


    public void getSettingStatus() {//获取用户信息
        // Ignores calls while a status lookup is in flight; the flag is cleared as soon as its
        // reply or error arrives.
        if (isgetUserif)
            return;
        isgetUserif = true;
        String url = "User/GetSettingStatus";
        String[] key = new String[]{"MyUserId"};
        List<String> value = new ArrayList<>();
        value.add(GradeUtils.getUserID());
        // Type 1 is the only tag PostHttp1 treats as a status lookup; any other tag takes the
        // error branch.
        PostHttp1(1, url, key, value);
    }

    public void PostHttp1(final int type, String url, String[] key, List<String> value) {
        Observable.getInstance()
                .NewPost(url, key, value)
                .compose(view.<String>getObservableTransformer())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<String>() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(String result) {
                        // Cleared first so that an empty or unparsable reply still allows the next
                        // getSettingStatus call.
                        isgetUserif = false;
                        if (result == null || (TextUtils.isEmpty(result))) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply's Tag is not read here; only Data.PayPassStatus decides
                            // the outcome, e.g. 1 calls showplaym(0) and 0 or 2 calls noplaym.
                            if (type == 1) {
                                if (1 == jsonObject.getJSONObject("Data").getInt("PayPassStatus")) {
                                    view.showplaym(0);
                                } else {
                                    view.noplaym();
                                }
                            } else {
                                // Every failure in this helper reports type 5 regardless of the
                                // type passed in, so the view cannot tell which request failed
                                // from the tag.
                                if (view != null)
                                    view.error("数据异常1", 5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null)
                                view.error("数据异常1", 5);
                        }
                    }

                    public void onError(Throwable e) {
                        isgetUserif = false;
                        if (view != null)
                            view.error("数据异常1", 5);
                    }

                    public void onComplete() {
                    }
                });
    }

    @Override
    public void release() {
        // Dropping the view reference lets observers that arrive later skip their null-checked
        // callbacks.
        view = null;
    }
}
