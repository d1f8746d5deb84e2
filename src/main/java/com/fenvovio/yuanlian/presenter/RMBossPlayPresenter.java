/*
 * Loads a skill detail and an order, pays for an order, and fetches the diamond balance and
 * pay-password status, passing parsed results to an IBossPlayView. Skill detail, order info and
 * payment share postHttp2, which picks the callback by an integer tag: 1 yields an RmPlayModel, 2
 * a MyOrderModel and 3 a payment success. The balance uses a GET through GetHttp1 and the password
 * status a POST through PostHttp1, each with its own tag 1. The ispay and isgetUserif flags are
 * set by the request methods and cleared in the matching observers so that repeated calls are
 * ignored while one is pending. Calling release clears the view, so observers skip null-checked
 * callbacks afterward.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IBasePresenter;
import com.fenvovio.yuanlian.interfaces.IBossPlayView;
import com.fenvovio.yuanlian.models.MyOrderModel;
import com.fenvovio.yuanlian.models.RmPlayModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RMBossPlayPresenter implements IBasePresenter {

    /**
     * True from orderPay until postHttp2's observer sees a type 3 reply or error; blocks duplicate
     * payments meanwhile.
     */
    private boolean ispay = false;//是否支付
    /**
     * Guard for getSettingStatus, cleared at the start of PostHttp1's onNext and in onError.
     */
    private boolean isgetUserif = false;//获取用户信息
    /**
     * Set to null by release; request helpers dereference it to get the stream transformer, so
     * they must run before release.
     */
    private IBossPlayView view;

    public RMBossPlayPresenter(IBossPlayView view) {
        this.view = view;
    }

    public void getOrderInfo(String SerialNo) {
        String url = "Order/GetOrderInfo";
        String[] key = new String[]{"SerialNo"};
        List<String> value = new ArrayList<>();
        value.add("" + SerialNo);
        // Tag 2 makes postHttp2 parse Data into a MyOrderModel and call onorderFuccess.
        postHttp2(2, url, key, value);
    }


    public void sendorderUser(String UserId, String GameId) {
        String url = "Skill/MySkillsDetails";
        String[] key = new String[]{"UserId", "GameId"};
        List<String> value = new ArrayList<>();
        value.add("" + UserId);
        value.add("" + GameId);
        // Tag 1 makes postHttp2 parse Data into an RmPlayModel and call onuserSuccess.
        postHttp2(1, url, key, value);
    }

    //订单购买支付
    public void orderPay(String SerialNo, String UserId, String PayPass) {
        // While a payment is pending, further calls return immediately without any view feedback.
        if (ispay)
            return;
        ispay = true;
        String url = "Order/OrderPay";
        String[] key = new String[]{"SerialNo", "UserId", "PayPass"};
        List<String> value = new ArrayList<>();
        // A null argument becomes the literal text "null" through concatenation before it is sent.
        value.add("" + SerialNo);
        value.add("" + UserId);
        value.add("" + PayPass);
        postHttp2(3, url, key, value);
    }

    /**
     * The tag passed in is captured by the observer and selects both the model to parse and the
     * tag reported back in view.error, so the view can tell which of the three requests failed.
     */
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
                        // Reset before parsing so that even a reply that throws below frees the
                        // payment guard.
                        if (type == 3) {
                            ispay = false;
                        }


                        // An empty reply returns here without dismissing loading or notifying the
                        // view.
                        if (result == null || (TextUtils.isEmpty(result))) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("Tag") == 1) {
                                if (type == 1) {
                                    // The Data value is taken as text and converted by GsonTools
                                    // into the model class; a missing Data field throws into the
                                    // catch.
                                    String json = jsonObject.getString("Data");
                                    RmPlayModel infoModel = GsonTools.changeGsonToBean(json, RmPlayModel.class);

                                    if (view != null)
                                        view.onuserSuccess(infoModel);

                                } else if (type == 2) {
                                    String json = jsonObject.getString("Data");
                                    MyOrderModel infoModel = GsonTools.changeGsonToBean(json, MyOrderModel.class);
                                    if (view != null)
                                        view.onorderFuccess(infoModel);

                                } else if (type == 3) {
                                    if (view != null)
                                        view.playSuccess();
                                }
                            } else {
                                // Any Tag other than 1 passes the server's Message to the view
                                // with the request's own tag, e.g. a failed order lookup reports
                                // type 2.
                                String mess = jsonObject.getString("Message");
                                if (view != null)
                                    view.error("" + mess, type);
                            }


                        } catch (Exception e) {
                            // Parse failures from JSON or Gson dismiss loading and report the
                            // generic parse-failure text with the request's tag.
                            Util.dismissLoading();
                            if (view != null)
                                view.error("数据解析失败", type);
                            e.printStackTrace();
                        }
                    }

                    public void onError(Throwable e) {
                        // A network error also frees the payment guard, so a retry is possible at
                        // once.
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
        // The user id comes from GradeUtils and is added as returned.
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


                        // Dismissed before the empty check, so an empty reply only closes the
                        // loading indicator.
                        Util.dismissLoading();

                        if (result == null || (TextUtils.isEmpty(result))) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("Tag") == 1) {
                                if (type == 1) {
                                    // DiamondBal is read from the Data object as a long and boxed
                                    // before being handed to onusermFuccess.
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
                            // A parse failure here only dismisses loading and logs; the view
                            // receives no error callback.
                            Util.dismissLoading();
                            e.printStackTrace();
                        }
                    }

                    public void onError(Throwable e) {

                        // Network errors report the tag passed in, which is 1 for the balance
                        // lookup.
                        Util.dismissLoading();
                        if (view != null)
                            view.error("网络异常，请稍后再试", type);
                    }

                    public void onComplete() {
                    }
                });
    }


    public void getSettingStatus() {//获取用户信息
        // Repeated calls are ignored until the pending lookup's reply or error clears the flag.
        if (isgetUserif)
            return;
        isgetUserif = true;
        String url = "User/GetSettingStatus";
        String[] key = new String[]{"MyUserId"};
        List<String> value = new ArrayList<>();
        value.add(GradeUtils.getUserID());
        // Tag 1 selects the PayPassStatus branch in PostHttp1; other tags are reported as errors.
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
                        // Cleared before any parsing so a bad reply does not block later lookups.
                        isgetUserif = false;
                        if (result == null || (TextUtils.isEmpty(result))) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Tag is not consulted; Data.PayPassStatus of 1 calls showplaym(0),
                            // any other value calls noplaym.
                            if (type == 1) {
                                if (1 == jsonObject.getJSONObject("Data").getInt("PayPassStatus")) {
                                    view.showplaym(0);
                                } else {
                                    view.noplaym();
                                }
                            } else {
                                // Errors from this helper always use type 5 rather than the
                                // caller's tag.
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
        // Drops the view so that replies arriving afterward skip their null-checked callbacks.
        view = null;
    }
}
