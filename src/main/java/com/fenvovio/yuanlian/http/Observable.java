/*
 * Wraps the callback-based request methods of Http in RxJava 2 streams, served from one lazily
 * created instance returned by getInstance. Most request methods build their stream with create,
 * so no request is sent until something subscribes, and each new subscription sends it again. An
 * xUtils CommonCallback then turns the reply into stream events: a success becomes onNext and
 * onComplete, and a failure or cancellation becomes onError. Many methods pass the raw response
 * body straight through. Others parse the JSON first, branch on a ReturnCode or Result field, show
 * toasts, or turn login-state codes into a LoginException. dealZoneData and adjustmentAreaList
 * send no request and only reshape zone and server data cached through SPHelper.
 */
package com.fenvovio.yuanlian.http;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.dlt.release.entity.CheckStrBean;
import com.fenvovio.yuanlian.dlt.release.entity.CouponBean;
import com.fenvovio.yuanlian.dlt.release.entity.DoubleRowList;
import com.fenvovio.yuanlian.dlt.release.entity.GameListBean;
import com.fenvovio.yuanlian.dlt.release.entity.HisCouponBean;
import com.fenvovio.yuanlian.dlt.release.entity.InternalPracticeBean;
import com.fenvovio.yuanlian.dlt.release.entity.MaliAdBean;
import com.fenvovio.yuanlian.dlt.release.entity.MaliInfoBean;
import com.fenvovio.yuanlian.dlt.release.entity.MallProSpuBean;
import com.fenvovio.yuanlian.dlt.release.entity.Message;
import com.fenvovio.yuanlian.dlt.release.entity.MessageList;
import com.fenvovio.yuanlian.dlt.release.entity.MyMemberList;
import com.fenvovio.yuanlian.dlt.release.entity.MyShopDeatilsBean;
import com.fenvovio.yuanlian.dlt.release.entity.RecentAcceptList;
import com.fenvovio.yuanlian.dlt.release.entity.ShopAccount;
import com.fenvovio.yuanlian.dlt.release.entity.ShopBean;
import com.fenvovio.yuanlian.dlt.release.entity.ShopDetailBean;
import com.fenvovio.yuanlian.dlt.release.entity.ShopOrderListBean;
import com.fenvovio.yuanlian.dlt.release.entity.ShopRecommendBean;
import com.fenvovio.yuanlian.dlt.release.entity.WalletBean;
import com.fenvovio.yuanlian.dlt.release.entity.ZoneData;
import com.fenvovio.yuanlian.http.base.BaseResponse;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;

/**
 * Has the same simple name as io.reactivex.Observable. That is why every return type and factory
 * call below is written fully qualified; an unqualified Observable inside this class means this
 * wrapper, not the RxJava type.
 */
public class Observable {
    /**
     * Set through double-checked locking. Being volatile means a thread that reads a non-null
     * reference also sees the object fully constructed, not half built.
     */
    private static volatile Observable instance = null;

    /**
     * The outer null check lets every call after the first skip the lock. The inner check runs
     * under the class lock and stops two threads that both saw null from each building their own
     * instance.
     */
    public static Observable getInstance() {
        if (instance == null) {
            synchronized (Observable.class) {
                if (instance == null) {
                    instance = new Observable();
                }
            }
        }
        return instance;
    }

    private String TAG = "Observable";

    /**
     * 如果token过期，则去重新登录获取
     */
    private void onResponse(String string, ObservableEmitter e) {
        // Reports a login-state failure through the emitter and nothing else; the caller keeps
        // running after this returns. If Result equals one of the three login-state constants in
        // Constants, the emitter fails with a LoginException carrying that same code. optInt falls
        // back to 0 when Result is not a number. Malformed JSON is only printed and never
        // reported. A null emitter turns every branch into a no-op.
        try {
            JSONObject jsonObject = new JSONObject(string);
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips all three comparisons.
            if (!jsonObject.isNull("Result")) {
                if (jsonObject.optInt("Result") == Constants.LOGIN_OUT) {
                    if (e != null) {
                        e.onError(new LoginException(Constants.LOGIN_OUT));
                    }
                } else if (jsonObject.optInt("Result") == Constants.LOGIN_Be_verdue) {
                    if (e != null) {
                        e.onError(new LoginException(Constants.LOGIN_Be_verdue));
                    }
                } else if (jsonObject.optInt("Result") == Constants.LOGIN_BE_ERROR) {
                    if (e != null) {
                        e.onError(new LoginException(Constants.LOGIN_BE_ERROR));
                    }
                }
            }
        } catch (JSONException i) {
            i.printStackTrace();
        }
    }


    /**
     * Posts through Http.PostJsonHttp and emits the unparsed response body exactly once, then
     * completes. strings and keys are handed over untouched, so any pairing between them is up to
     * Http. The anonymous subscriber runs on each subscription, which means subscribing twice
     * sends two posts.
     */
    public io.reactivex.Observable PostJsonHttp(final String uri, final String[] strings, final List<String> keys) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.PostJsonHttp(uri, strings, keys, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Logs the uri and the whole body at error level before passing the body
                        // on, so every response of this wrapper shows up in the log.
                        LogUtil.e("PostJsonHttp--:" + uri + "\n" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The disposed check matters because RxJava 2 sends an onError that
                        // arrives after the subscriber has disposed to RxJavaPlugins.onError
                        // instead of dropping it.
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        // Cancellation is delivered as an error carrying the CancelledException.
                        // Subscribers see it in their error handler, not as a normal completion.
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    // Empty because the three callbacks above already send the terminal event;
                    // nothing here needs to run after them.
                    @Override
                    public void onFinished() {


                    }
                });
            }
        });
    }

    /**
     * Same pass-through behaviour as PostJsonHttp, but it delegates to Http.PostJsonHttpWx. The
     * parameters are not declared final, which Java 8 accepts because the anonymous classes only
     * read them and never reassign them.
     */
    public io.reactivex.Observable PostJsonHttpWx(String uri, String[] strings, List<String> keys) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.PostJsonHttpWx(uri, strings, keys, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The log prefix says PostJsonHttp here as well, so log lines from this
                        // wrapper are told apart from PostJsonHttp only by the uri that follows.
                        LogUtil.e("PostJsonHttp--:" + uri + "\n" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {


                    }
                });
            }
        });
    }

    /**
     * Delegates to Http.PostJsonHttp1 and forwards the raw body with the same log line and the
     * same error and cancellation handling as PostJsonHttp.
     */
    public io.reactivex.Observable PostJsonHttp1(final String uri, final String[] strings, final List<String> keys) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.PostJsonHttp1(uri, strings, keys, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("PostJsonHttp--:" + uri + "\n" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    // Has no @Override annotation, but the signature matches, so it still
                    // implements CommonCallback.onFinished; the annotation only adds a
                    // compile-time check.
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * Delegates to Http.PostJsonHttp2. The body is forwarded unparsed, and errors and
     * cancellations become onError only while the emitter is still live.
     */
    public io.reactivex.Observable PostJsonHttp2(final String uri, final String[] strings, final List<String> keys) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.PostJsonHttp2(uri, strings, keys, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("PostJsonHttp--:" + uri + "\n" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * Hands the uri and the emitter to an anonymous BaseCallback with no overrides. How the
     * response, errors and completion reach the subscriber is therefore decided entirely by
     * BaseCallback, not here.
     */
    public io.reactivex.Observable GetHttp(String uri, String[] values, List<String> keys) {

        return io.reactivex.Observable.create(emitter ->
                Http.GetHttp(uri, values, keys, new BaseCallback(uri, emitter) {

                })
        );
    }

    /**
     * Delegates to Http.NewPost1, not Http.NewPost; NewPost below is the wrapper for Http.NewPost.
     * Check the name before swapping callers between the two.
     */
    public io.reactivex.Observable newPostHttp(String uri, String[] values, List<String> keys) {
        return io.reactivex.Observable.create(emitter ->
                Http.NewPost1(uri, values, keys, new BaseCallback(uri, emitter) {

                })
        );
    }


    /**
     * Wraps Http.NewPost with the same BaseCallback arrangement as GetHttp: values and keys go to
     * Http, and uri goes to both Http and BaseCallback.
     */
    public io.reactivex.Observable NewPost(String uri, String[] values, List<String> keys) {
        return io.reactivex.Observable.create(emitter ->
                Http.NewPost(uri, values, keys, new BaseCallback(uri, emitter) {

                })
        );
    }

    /**
     * Wraps Http.NewGet the same way; nothing is parsed here, and the request is sent again on
     * each subscription.
     */
    public io.reactivex.Observable NewGet(String uri, String[] values, List<String> keys) {
        return io.reactivex.Observable.create(emitter ->
                Http.NewGet(uri, values, keys, new BaseCallback(uri, emitter) {

                })
        );
    }

    /**
     * Overload that also forwards head to the matching Http.GetHttp. BaseCallback is still built
     * from uri alone, so head has no effect on the callback side.
     */
    public io.reactivex.Observable GetHttp(String head, String uri, String[] values, List<String> keys) {
        return io.reactivex.Observable.create(emitter ->
                Http.GetHttp(head, uri, values, keys, new BaseCallback(uri, emitter) {
                })
        );
    }




    /**
     * Delegates to Http.GetHttpDL and forwards the raw body. action takes the place a uri has in
     * the other wrappers, both in the request and in the log line.
     */
    public io.reactivex.Observable GetHttpDG(final String action, final String[] values,
            final List<String> keys) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetHttpDL(action, values, keys, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Logs under the GetHttpDG prefix with the action string, then emits the
                        // body unchanged.
                        LogUtil.e("GetHttpDG--:" + action + "\n" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {


                    }
                });
            }

        });
    }


    /**
     * 近期接单详情
     */
    public io.reactivex.Observable GetRecnetPracticeList(
            final int PageIndex) {

        // Emits a List<InternalPracticeBean> instead of the raw body. An empty or null body, a
        // missing RecordCount, or a RecordCount of 0 or less each produce a new empty ArrayList,
        // so subscribers can draw an empty page without a null check. For example,
        // {"RecordCount":0} emits an empty list and completes.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<InternalPracticeBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<InternalPracticeBean>> emitter) throws Exception {
                Http.GetRecnetPracticeList(PageIndex, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {

                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // Checks Result for the login-state codes before the list is
                                // parsed; when one matches, onResponse fails the emitter with a
                                // LoginException carrying that code.
                                onResponse(result, emitter);
                                JSONObject jSONObject = new JSONObject(result);
                                // RecordCount decides the branch; the list field itself is read
                                // only when the count is positive.
                                if (!jSONObject.isNull("RecordCount")) {

                                    // getInt throws JSONException when RecordCount is present but
                                    // not numeric, and the catch below turns that into onError.
                                    int RecordCount = jSONObject.getInt("RecordCount");
                                    if (RecordCount > 0) {
                                        // The whole body is handed to GsonTools and mapped onto
                                        // RecentAcceptList, so the list it reads back sits at the
                                        // top level of the response next to RecordCount.
                                        RecentAcceptList list = GsonTools
                                                .changeGsonToBean(result, RecentAcceptList.class);
                                        LogUtil.e("内部订单:" + list.getRecentAcceptList().size());
                                        emitter.onNext(list.getRecentAcceptList());
                                        emitter.onComplete();

                                    } else {
                                        emitter.onNext(new ArrayList<InternalPracticeBean>());
                                        emitter.onComplete();
                                    }

                                } else {
                                    emitter.onNext(new ArrayList<InternalPracticeBean>());
                                    emitter.onComplete();
                                }
                            } catch (JSONException e) {
                                // Only JSONException is caught here. GetMyMemberListList below
                                // catches Exception instead, so the two methods differ in which
                                // failures reach the subscriber as onError.
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        } else {
                            emitter.onNext(new ArrayList<InternalPracticeBean>());
                            emitter.onComplete();
                        }


                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The error goes to the subscriber first. The toast then tells an xUtils
                        // HttpException apart from a SocketTimeoutException; any other failure
                        // type shows no toast at all.
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                        // Fully qualified even though HttpException is imported; both names refer
                        // to the same org.xutils.ex class.
                        if (ex instanceof org.xutils.ex.HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 内部代练详情
     */
    public io.reactivex.Observable GetMyMemberListList(
            final int PageIndex, final String groupid) {

        // Requests page PageIndex of members for groupid, passing empty strings as the third and
        // fourth arguments of Http.GetMyMemberList. It emits the parsed list, or an empty one, by
        // the same RecordCount rules as GetRecnetPracticeList. Unlike that method it does not run
        // the login-state check first.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<InternalPracticeBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<InternalPracticeBean>> emitter) throws Exception {
                Http.GetMyMemberList(PageIndex, groupid, "", "",
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // TextUtils.isEmpty is true for null as well as "", so a null body
                                // also takes the empty-list branch.
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject jSONObject = new JSONObject(result);
                                        if (!jSONObject.isNull("RecordCount")) {
                                            int RecordCount = jSONObject.getInt("RecordCount");
                                            if (RecordCount > 0) {
                                                MyMemberList list = GsonTools
                                                        .changeGsonToBean(result, MyMemberList.class);
                                                // Reads the first element only for the log line. If
                                                // RecordCount is positive but the mapped list is
                                                // empty, get(0) throws, and the broad catch reports
                                                // that through onError.
                                                LogUtil.e("我的内部代练:" + list.getMyMemberList().get(0).getIsRecommendedPrice());
                                                emitter.onNext(list.getMyMemberList());
                                                emitter.onComplete();
                                            } else {
                                                emitter.onNext(new ArrayList<InternalPracticeBean>());
                                                emitter.onComplete();
                                            }

                                        } else {
                                            emitter.onNext(new ArrayList<InternalPracticeBean>());
                                            emitter.onComplete();
                                        }
                                    } catch (Exception e) {
                                        // Catches Exception rather than JSONException, so mapping
                                        // and indexing failures also end the stream with onError
                                        // instead of escaping into the xUtils callback.
                                        e.printStackTrace();
                                        emitter.onError(e);
                                    }
                                } else {
                                    emitter.onNext(new ArrayList<InternalPracticeBean>());
                                    emitter.onComplete();
                                }


                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }
                                // Util.dismissLoading runs whether or not the emitter was still
                                // live, and always before the toast is chosen.
                                Util.dismissLoading();
                                if (ex instanceof org.xutils.ex.HttpException) {
                                    ToastUtils.showShort("网络异常，请检查后重试");
                                } else if (ex instanceof SocketTimeoutException) {
                                    ToastUtils.showShort("网络请求超时，请检查后重试");
                                }
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                emitter.onError(cex);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 添加成员
     */
    public io.reactivex.Observable AddMember(
            final String MemberUID) {

        // Sends MemberUID and emits the raw body. A failure also calls Util.dismissLoading and
        // shows the same two exception-specific toasts as the member list method above.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.AddMember(MemberUID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                        // Runs after onError has been forwarded, so the subscriber's error handler
                        // and this call may overlap in what they do on screen.
                        Util.dismissLoading();
                        if (ex instanceof org.xutils.ex.HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 获取可接单等级列表
     */
    public io.reactivex.Observable UserAcceptLevel() {

        // Takes no arguments and emits the unparsed body of Http.UserAcceptLevel. Parsing and any
        // ReturnCode check are left to the subscriber.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.UserAcceptLevel(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                        Util.dismissLoading();
                        if (ex instanceof org.xutils.ex.HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 获取代练订单权限信息
     */
    public io.reactivex.Observable LevelOrderRightInfo(
            final String ODSerialNo) {

        // Looks up ODSerialNo and emits the raw body. A failure is forwarded, then
        // Util.dismissLoading is called, and a toast is shown only for HttpException or
        // SocketTimeoutException.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.LevelOrderRightInfo(ODSerialNo, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                        Util.dismissLoading();
                        if (ex instanceof org.xutils.ex.HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 获取相似代练列表
     */
    public io.reactivex.Observable SameOrder(
            final String SearchTxt, final String GameID, final int Ispub) {

        // Forwards SearchTxt, GameID and the integer Ispub to Http.SameOrder in that order and
        // emits the unparsed body; error handling matches LevelOrderRightInfo.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.SameOrder(SearchTxt, GameID, Ispub, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                        Util.dismissLoading();
                        if (ex instanceof org.xutils.ex.HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 代练详情页
     */
    public io.reactivex.Observable LevelOrderDetail(
            final String ODSerialNo, final int IsPublish) {

        // Forwards ODSerialNo and the integer IsPublish and emits the raw body. Cancellation goes
        // to onError without the disposed check used in onError.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.LevelOrderDetail(ODSerialNo, IsPublish, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                        Util.dismissLoading();
                        if (ex instanceof org.xutils.ex.HttpException) {
                            ToastUtils.showShort("网络异常，请检查后重试");
                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时，请检查后重试");
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 代练订单列表
     */
    public io.reactivex.Observable LevelOrderList(
            final String PageIndex, final String PageSize, final String IsPub,
            final String GameID, final String ZoneID,
            final String ServerID, final String SearchStr, final String Sort_Str,
            final String Price_Str, final String PubCancel,
            final String SettleHour, final int FilterType, final int PGType,
            final String Follow, final String STier, final String ETier,
            final String levelType, final String score1, final String score2,
            final String AcceptLevel, final String OrderType, final String PubRecommend) {

        // Forwards all twenty-two filter and paging arguments to Http.LevelOrderList in
        // declaration order, followed by the callback. Most of them are Strings, so swapping two
        // still compiles; the order must match Http's signature exactly.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // FilterType and PGType are the only int parameters; every other value, including
                // the page numbers, travels as a String.
                Http.LevelOrderList(
                        PageIndex, PageSize, IsPub, GameID, ZoneID, ServerID, SearchStr, Sort_Str,
                        Price_Str, PubCancel, SettleHour, FilterType, PGType, Follow, STier, ETier,
                        levelType, score1, score2, AcceptLevel, OrderType, PubRecommend,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }
                                Util.dismissLoading();
                                if (ex instanceof org.xutils.ex.HttpException) {
                                    ToastUtils.showShort("网络异常，请检查后重试");
                                } else if (ex instanceof SocketTimeoutException) {
                                    ToastUtils.showShort("网络请求超时，请检查后重试");
                                }
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                emitter.onError(cex);

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 代练订单列表，其余筛选参数取默认值
     */

    public io.reactivex.Observable LevelOrderList(
            final String PageIndex, final String PageSize, final String IsPub,
            final String GameID, final String ZoneID, final String ServerID, final String SearchStr,
            final String Sort_Str, final String Price_Str, final String PubCancel,
            final String SettleHour, final int FilterType, final int PGType, final String Follow,
            final String STier, final String ETier, final String PubRecommend) {

        // Shorter overload for callers with no level or score filters. It calls the same
        // Http.LevelOrderList with levelType, score1, score2 and AcceptLevel set to empty strings
        // and OrderType set to "0".
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Calling the full overload with ("", "", "", "", "0") in the five slots after
                // ETier sends the same request as this one.
                Http.LevelOrderList(
                        PageIndex, PageSize, IsPub, GameID, ZoneID, ServerID, SearchStr, Sort_Str,
                        Price_Str, PubCancel, SettleHour, FilterType, PGType, Follow, STier,
                        ETier, "", "", "", "", "0", PubRecommend,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }
                                Util.dismissLoading();
                                if (ex instanceof org.xutils.ex.HttpException) {
                                    ToastUtils.showShort("网络异常，请检查后重试");
                                } else if (ex instanceof SocketTimeoutException) {
                                    ToastUtils.showShort("网络请求超时，请检查后重试");
                                }
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                emitter.onError(cex);

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }


    /**
     * 内部代练详情评论
     */
    public io.reactivex.Observable LevelOrderMessageList(
            final String ODSerialNo, final int max, final int sid) {

        // Forwards ODSerialNo, max and sid unchanged to Http.LevelOrderMessageList and emits the
        // raw body. A failure dismisses loading and shows the exception-specific toast.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.LevelOrderMessageList(ODSerialNo, max, sid,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }
                                Util.dismissLoading();
                                if (ex instanceof org.xutils.ex.HttpException) {
                                    ToastUtils.showShort("网络异常，请检查后重试");
                                } else if (ex instanceof SocketTimeoutException) {
                                    ToastUtils.showShort("网络请求超时，请检查后重试");
                                }
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                emitter.onError(cex);

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 内部代练订单浏览记录
     */
    public io.reactivex.Observable AddBrowse(
            final String SerialNo) {

        // Records a browse for SerialNo and emits the raw body. Its onError neither dismisses
        // loading nor shows a toast, so any user feedback is up to the subscriber.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.AddBrowse(SerialNo, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }


                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 判断昵称是否含有敏感词
     */
    public io.reactivex.Observable CheckStr(String Str) {

        // Maps the body to CheckStrBean before emitting, so subscribers receive the bean, not a
        // string. RxJava 2 rejects null items, so if GsonTools returns null the subscriber gets a
        // NullPointerException through onError.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<CheckStrBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CheckStrBean> emitter) throws Exception {
                Http.CheckStr(Str, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The mapping runs on the callback thread with no try block, so a parse
                        // failure thrown here is not turned into onError by this method.
                        CheckStrBean data = GsonTools
                                .changeGsonToBean(result, CheckStrBean.class);
                        emitter.onNext(data);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }


                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 删除浏览记录
     */
    public io.reactivex.Observable WholeDelBrowse() {

        // Takes no arguments and emits the raw body of Http.WholeDelBrowse; the subscriber decides
        // from that body whether the deletion succeeded.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.WholeDelBrowse(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 查询字典表记录
     */
    public io.reactivex.Observable GetSysParam(String SPID) {

        // Forwards SPID to Http.GetSysParam and emits the body unparsed; only the caller reads the
        // returned fields.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetSysParam(SPID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 内部订单取消原因
     */
    public io.reactivex.Observable LevelOrderCancelReason(int type) {

        // Converts type to its decimal string before the call, so 2 is sent as "2" and a negative
        // -1 as "-1".
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.LevelOrderCancelReason(type + "", new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 发送短信验证码
     */

    public io.reactivex.Observable SendEms(final Activity activity,
            boolean toNext,
            final String phone, final int UseType, final int SmsStyle,
            final String UserID2) {

        // Unlike the pass-through wrappers, emits only for certain Result values. "1" forwards the
        // whole body and "-99" forwards the literal "-1". Every other outcome ends in a toast or a
        // login redirect and sends no event to the subscriber.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.sendsms(phone, UseType, SmsStyle, UserID2,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("SendEms:" + result);
                                // Loading is dismissed before the body is inspected, so it is
                                // cleared on every parsed outcome, including the ones that emit
                                // nothing.
                                Util.dismissLoading();
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("Result")) {
                                        // getString turns a numeric Result into text, so both 1
                                        // and "1" in the JSON match here.
                                        if (jSONObject.getString("Result").equals("1")) {
                                            emitter.onNext(result);
                                            emitter.onComplete();
                                        } else if (jSONObject.getString("Result").equals("-5")) {
                                            // A Result of "-5" shows a fixed toast and sends
                                            // nothing to the subscriber, so the stream neither
                                            // emits nor ends on this path.
                                            ToastUtils.showShort("操作频繁，请稍后再进行操作！");
                                        } else {
                                            // getInt is used here, so a non-numeric Result that
                                            // matched neither string above throws JSONException
                                            // and is reported by the catch. The redirect also
                                            // needs a non-null activity; with a null activity
                                            // these codes fall through to the "-99" check and then
                                            // to the Err toast.
                                            if (activity != null && (jSONObject.getInt("Result") == Constants.LOGIN_OUT || jSONObject.getInt("Result") == Constants.LOGIN_Be_verdue)) {
                                                Util.ToLogin(activity, jSONObject.getInt("Result"));
                                            } else if (jSONObject.getString("Result").equals("-99")) {
                                                // Emits "-1" in place of the body and completes
                                                // before the Err toast, so the subscriber can tell
                                                // this case from success by its value alone.
                                                emitter.onNext("-1");
                                                emitter.onComplete();
                                                ToastUtils.showShort(jSONObject.getString("Err"));
                                            } else {
                                                // getString throws when Err is absent, which also
                                                // lands in the JSONException catch below.
                                                ToastUtils.showShort(jSONObject.getString("Err"));
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Guarded because an emitter that has already been disposed
                                    // would pass the error on to RxJavaPlugins.onError.
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(e);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                emitter.onError(cex);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 获取游戏列表
     */
    public io.reactivex.Observable GetShowOrderGame() {

        // Takes no arguments and emits the unparsed game list body; no ReturnCode check is made
        // here.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetShowOrderGame(new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 获取区服列表
     */
    public io.reactivex.Observable GameZoneServerList() {

        // Emits the raw zone and server list body. This method only emits it; dealZoneData works
        // from a copy it reads through SPHelper under Constants.T_GameZoneServerLists.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GameZoneServerList(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        });
    }

    /**
     * Builds a ZoneData for GameID from the cached zone list alone, with no network call. When the
     * cache is empty, the subscriber gets a fresh ZoneData with nothing set. create runs the
     * lambda on the subscribing thread, so callers that want this off the main thread must add
     * subscribeOn.
     */
    public io.reactivex.Observable dealZoneData(String GameID) {
        return io.reactivex.Observable.create((ObservableEmitter<ZoneData> emitter) -> {
            // Reads the string stored under Constants.T_GameZoneServerLists through the
            // application instance, defaulting to "" when nothing has been stored.
            String T_GameZoneServerList = SPHelper.
                    getFixedString(MyApplication.getInstance(), Constants.T_GameZoneServerLists, "");
            ZoneData zoneData = new ZoneData();

            // An empty cache skips all parsing, and the untouched ZoneData is still emitted below.
            if (!TextUtils.isEmpty(T_GameZoneServerList)) {
                List<GameZoneServerListBean> gameZoneServerListBean = new ArrayList<>();

                // The cache holds a JSON array, and each element becomes one
                // GameZoneServerListBean.
                gameZoneServerListBean = GsonTools.
                        fromJsonArray(T_GameZoneServerList, GameZoneServerListBean.class);
                zoneData.setGameZoneServerList(gameZoneServerListBean);
                zoneData.setGameID(GameID);
                if (zoneData.getGameZoneServerList().size() > 0) {
                    for (GameZoneServerListBean bean : zoneData.getGameZoneServerList()) {
                        // Game IDs are compared as strings, so a cached numeric 7 matches the
                        // argument "7" but not "07". A null GameID makes equals throw, and
                        // ObservableCreate catches exceptions thrown by the lambda and delivers
                        // them through onError.
                        if (zoneData.getGameID().equals(String.valueOf(bean.getGameID()))) {
                            zoneData.setGameZoneServerListBean(bean);
                            // A GameType of 12 takes the per-PGType path only when the entry has a
                            // PG list; without one it is stored as type 10 and filled like any
                            // other game.
                            if (bean.getGameType() == 12) {
                                zoneData.getMobileGamesArea().clear();

                                if (bean.getPGList() != null) {
                                    zoneData.setGameType(bean.getGameType());
                                    zoneData.setPgList(bean.getPGList());
                                    // The labels begin with a fixed "全部" entry, followed by each
                                    // PGTypeName in list order; a PG list of two entries therefore
                                    // gives three labels.
                                    zoneData.getMobileGamesArea().add("全部");
                                    if (zoneData.getPgList() != null) {
                                        if (zoneData.getPgList().size() > 0) {
                                            for (GameZoneServerListBean.PGListBean PGBean : zoneData.getPgList()) {
                                                // Each PG entry's zones are reordered before they
                                                // are stored, so the default server already sits
                                                // first in whichever box list receives them.
                                                adjustmentAreaList(PGBean.getZoneList());
                                                zoneData.getMobileGamesArea().add(PGBean.getPGTypeName());
                                                // PGType 1 fills the Android box list and 2 the
                                                // Apple one. Any other PGType still adds a label but
                                                // stores no zones, and a later entry with the same
                                                // PGType replaces an earlier one.
                                                if (PGBean.getPGType() == 1) {
                                                    zoneData.setAndroidAreaBoxList(PGBean.getZoneList());
                                                } else if (PGBean.getPGType() == 2) {
                                                    zoneData.setAppleAreaBoxList(PGBean.getZoneList());
                                                }
                                            }
                                        }
                                    }
                                    // The combined area list and the right list are emptied
                                    // because this path keeps zones only in the two per-PGType
                                    // lists.
                                    zoneData.getAreaBoxList().clear();
                                    zoneData.getRightList().clear();
                                } else {
                                    // A type-12 entry without a PG list is given type 10 and takes
                                    // the same single-list handling as a plain game.
                                    zoneData.setGameType(10);
                                    zoneData.getRightList().clear();
                                    zoneData.getMobileGamesArea().clear();
                                    zoneData.getAndroidAreaBoxList().clear();
                                    zoneData.getAppleAreaBoxList().clear();
                                    zoneData.setAreaBoxList(bean.getZoneList());
                                    adjustmentAreaList(zoneData.getAreaBoxList());
                                }
                            } else {
                                // For every other type the per-PGType data is cleared and the
                                // entry's own zone list is used, with its default server moved
                                // first. GameType is not set on this path, so ZoneData keeps
                                // whatever default it has.
                                zoneData.getRightList().clear();
                                zoneData.getMobileGamesArea().clear();
                                zoneData.getAndroidAreaBoxList().clear();
                                zoneData.getAppleAreaBoxList().clear();
                                zoneData.setAreaBoxList(bean.getZoneList());
                                adjustmentAreaList(zoneData.getAreaBoxList());

                            }
                            // Stops at the first entry whose GameID matches. If none matches,
                            // ZoneData holds the list and the GameID but no selected bean or area
                            // data.
                            break;
                        }
                    }
                }
            }
            // When no exception has been thrown, exactly one ZoneData is emitted, possibly empty,
            // followed by completion.
            emitter.onNext(zoneData);
            emitter.onComplete();
        });
    }

    /**
     * 如果默认服位置不在 第一个位置的话，将其调整到第一个位置
     */
    public void adjustmentAreaList(List<GameZoneServerListBean.ZoneListBean> areaBoxList) {
        // Scans each zone's server list by index. When the server named "默认服" is found at j, it is
        // removed and put back at index 0, which shifts the servers before it one place right. For
        // [A, B, D] with D as the default, j=2 turns the list into [D, A, B].
        for (GameZoneServerListBean.ZoneListBean zoneListBean : areaBoxList) {
            for (int j = 0; j < zoneListBean.getServerList().size(); j++) {
                GameZoneServerListBean.ZoneListBean.ServerListBean serverListBean = zoneListBean
                        .getServerList().get(j);
                // getServerName must not be null, and the lists must allow add and remove, because
                // the move happens in place on the same lists the callers then store in ZoneData.
                // With two servers of that name, the later one ends up first, and one already at
                // index 0 stays put.
                if (serverListBean.getServerName().equals("默认服")) {
                    // remove(j) returns the element it takes out, so this single expression moves
                    // the server without a temporary variable, and the list keeps its size.
                    zoneListBean.getServerList().add(0, zoneListBean.getServerList().remove(j));
                }
            }
        }
    }

    /**
     * 获取房间
     */
    public io.reactivex.Observable GameDoubleRowList() {
        // Sends no request: it emits a newly created empty list and completes, so every subscriber
        // receives an empty List<DoubleRowList>.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<DoubleRowList>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DoubleRowList>> emitter) throws Exception {
                List<DoubleRowList> dataList = new ArrayList<>();

                emitter.onNext(dataList);
                emitter.onComplete();
            }

        });
    }


    /**
     * 创建房间
     */

    public io.reactivex.Observable CreateRoom(
            final String Title, final String RoomStatus, final String SerialNo,
            final String ZoneServerID, final String GoodAtPosition, final String Segment,
            final String TeamMode, final String LevelLimit, final String HomeSegment) {

        // Emits the Result string of a room creation when ReturnCode is 1 and Result is non-empty.
        // Any other ReturnCode fails the stream with an Exception that has an empty message and
        // toasts the server's Message. An empty body, or a body without ReturnCode, emits "".
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.CreateRoom(Title, RoomStatus, SerialNo, ZoneServerID, GoodAtPosition, Segment,
                        TeamMode, LevelLimit, HomeSegment, new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // data starts as "" so the branches without a Result emit an empty
                                // string, not null, which RxJava 2 would reject.
                                String data = "";
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject jSONObject = new JSONObject(result);
                                        // A body with no ReturnCode is not treated as a failure;
                                        // it takes the else branch and emits the empty data.
                                        if (!jSONObject.isNull("ReturnCode")) {
                                            if (jSONObject.getInt("ReturnCode") == 1) {
                                                if (!jSONObject.isNull("Result")) {
                                                    // getString returns text for any JSON value, so a
                                                    // numeric Result such as 1234 is emitted as "1234".
                                                    if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                        data = jSONObject.getString("Result");
                                                        emitter.onNext(data);
                                                        emitter.onComplete();
                                                    }
                                                }
                                            } else {
                                                if (emitter != null && !emitter.isDisposed()) {
                                                    // The Exception's message is empty; the server's
                                                    // reason reaches the user only through the toast
                                                    // below.
                                                    emitter.onError(new Exception(""));
                                                }
                                                if (!jSONObject.isNull("ReturnCode")) {
                                                    // getString throws JSONException when Message is
                                                    // absent, so a non-1 ReturnCode without Message ends
                                                    // up in the catch block.
                                                    String reason = jSONObject.getString("Message");
                                                    ToastUtils.showShort(reason + "");
                                                } else {
                                                    ToastUtils.showShort("创建房间失败");
                                                }
                                            }

                                        } else {
                                            // Reached when the body has no usable ReturnCode; the
                                            // empty string stands for "no room number" to the
                                            // subscriber.
                                            emitter.onNext(data);
                                            emitter.onComplete();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        emitter.onError(e);
                                    }
                                } else {
                                    emitter.onNext(data);
                                    emitter.onComplete();
                                }
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 创建房间
     */

    public io.reactivex.Observable CreateRoom(final String GameID,
            final String Title, final String RoomStatus, final String SerialNo,
            final String ZoneServerID, final String GoodAtPosition, final String Segment,
            final String TeamMode, final String LevelLimit, final String HomeSegment) {

        // Same handling as the other CreateRoom overload, with GameID sent first to the
        // Http.CreateRoom overload that accepts it; the other nine arguments keep their order.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.CreateRoom(GameID, Title, RoomStatus, SerialNo, ZoneServerID, GoodAtPosition,
                        Segment, TeamMode, LevelLimit, HomeSegment,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                String data = "";
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject jSONObject = new JSONObject(result);
                                        if (!jSONObject.isNull("ReturnCode")) {
                                            if (jSONObject.getInt("ReturnCode") == 1) {
                                                if (!jSONObject.isNull("Result")) {
                                                    if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                        data = jSONObject.getString("Result");
                                                        emitter.onNext(data);
                                                        emitter.onComplete();
                                                    }
                                                }
                                            } else {
                                                if (emitter != null && !emitter.isDisposed()) {
                                                    emitter.onError(new Exception(""));
                                                }
                                                if (!jSONObject.isNull("ReturnCode")) {
                                                    String reason = jSONObject.getString("Message");
                                                    ToastUtils.showShort(reason + "");
                                                } else {
                                                    ToastUtils.showShort("创建房间失败");
                                                }
                                            }

                                        } else {
                                            emitter.onNext(data);
                                            emitter.onComplete();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        emitter.onError(e);
                                    }
                                } else {
                                    emitter.onNext(data);
                                    emitter.onComplete();
                                }
                                emitter.onNext(data);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 获取房间列表
     */

    public io.reactivex.Observable GetRoomPageList(
            final int pageIndex, final String RoomStatus, final String ZoneServerID,
            final String GoodAtPosition, final String HomeSegment, final String Segment,
            final String TeamModeFilter, final String LevelLimitFilter,
            final String isGo, final String ZoneType) {

        // Parses Result into a List<DoubleRowList>. The finally block emits the list and completes
        // after both branches, so a non-1 ReturnCode gives an empty list after the server Message
        // is toasted. A missing ReturnCode gives an empty list with no toast.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<DoubleRowList>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DoubleRowList>> emitter) throws Exception {
                Http.GetRoomPageList(pageIndex, RoomStatus, ZoneServerID, GoodAtPosition,
                        HomeSegment, Segment, TeamModeFilter, LevelLimitFilter, isGo, ZoneType,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // Starts as an empty list so every path that parses nothing still
                                // has a non-null value to emit in the finally block.
                                List<DoubleRowList> dataList = new ArrayList<>();
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("ReturnCode")) {
                                        if (jSONObject.getInt("ReturnCode") == 1) {
                                            if (!jSONObject.isNull("Result")) {
                                                // The emptiness test reads Result as text through
                                                // getString before getJSONArray reads it as an
                                                // array. A Result that is a non-empty plain string
                                                // rather than an array makes getJSONArray throw.
                                                if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                    // The array is turned back into text so
                                                    // GsonTools.fromJsonArray can map each element onto
                                                    // a DoubleRowList.
                                                    dataList = GsonTools
                                                            .fromJsonArray(jSONObject.getJSONArray("Result").toString(),
                                                                    DoubleRowList.class);
                                                }
                                            }
                                        } else {
                                            // getString throws when Message is absent, so a
                                            // rejection without a message goes to the catch block
                                            // instead of showing a toast.
                                            ToastUtils.showShort(jSONObject.getString("Message"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    // The finally block runs after both branches, so a rejected
                                    // request still produces an item, the empty list, rather than
                                    // leaving the subscriber without an event.
                                    emitter.onNext(dataList);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 获取房间列表
     */

    public io.reactivex.Observable GetRoomPageList(final String GameID,
            final int pageIndex, final String RoomStatus, final String ZoneServerID,
            final String GoodAtPosition, final String HomeSegment, final String Segment,
            final String TeamModeFilter, final String LevelLimitFilter, final String isGo) {

        // Overload that sends GameID first and has no ZoneType. The parsing and the emission in
        // the finally block are the same as in the other GetRoomPageList.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<DoubleRowList>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DoubleRowList>> emitter) throws Exception {
                Http.GetRoomPageList(GameID, pageIndex, RoomStatus, ZoneServerID, GoodAtPosition,
                        HomeSegment, Segment, TeamModeFilter, LevelLimitFilter, isGo,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                List<DoubleRowList> dataList = new ArrayList<>();
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("ReturnCode")) {
                                        if (jSONObject.getInt("ReturnCode") == 1) {
                                            if (!jSONObject.isNull("Result")) {
                                                if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                    dataList = GsonTools
                                                            .fromJsonArray(jSONObject.getJSONArray("Result")
                                                                    .toString(), DoubleRowList.class);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShort(jSONObject.getString("Message"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(dataList);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }


    /**
     * 加入房间
     */

    public io.reactivex.Observable GoRoom(
            final String RoomNo, final String SerialNo,
            final String GoodAtPosition, final String HomeSegment, final String Segment) {

        // Emits a BaseResponse: a new empty one unless the body has both ReturnCode and Message,
        // in which case the whole body is mapped onto BaseResponse. Nothing here branches on the
        // code; subscribers read it from the emitted object.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse> emitter) throws Exception {
                Http.GoRoom(RoomNo, SerialNo, GoodAtPosition, HomeSegment, Segment,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // Starts as an empty BaseResponse so the finally block always has
                                // a non-null item to emit, even when mapping is skipped.
                                BaseResponse baseResponse = new BaseResponse();
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    LogUtil.e("result:" + result);
                                    // Both keys must be present and non-null. A body with
                                    // ReturnCode but no Message is not mapped, and the empty
                                    // BaseResponse is emitted instead.
                                    if (!jSONObject.isNull("ReturnCode") && !jSONObject.isNull("Message")) {
                                        baseResponse = GsonTools.changeGsonToBean(result, BaseResponse.class);
                                        // a non-integer ReturnCode throws here and is reported through onError
                                        jSONObject.getInt("ReturnCode");
                                        LogUtil.e("baseResponse:" + baseResponse);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(baseResponse);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 加入房间
     */

    public io.reactivex.Observable GoRoom(
            final String TeamModeFilter, final String GameID,
            final String RoomNo, final String SerialNo,
            final String GoodAtPosition, final String HomeSegment, final String Segment) {

        // Overload that adds TeamModeFilter and GameID in front of the room arguments and calls
        // the matching Http.GoRoom; the response handling is the same as in the other GoRoom.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse> emitter) throws Exception {
                Http.GoRoom(TeamModeFilter, GameID, RoomNo, SerialNo, GoodAtPosition, HomeSegment,
                        Segment,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                BaseResponse baseResponse = new BaseResponse();
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    LogUtil.e("result:" + result);
                                    if (!jSONObject.isNull("ReturnCode") && !jSONObject.isNull("Message")) {
                                        baseResponse = GsonTools.changeGsonToBean(result, BaseResponse.class);
                                        // a non-integer ReturnCode throws here and is reported through onError
                                        jSONObject.getInt("ReturnCode");
                                        LogUtil.e("baseResponse:" + baseResponse);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(baseResponse);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 房间成员
     */

    public io.reactivex.Observable GetMemberList(
            final String RoomNo) {

        // Emits the room's members as a List<DoubleRowList>, empty unless ReturnCode is 1 and
        // Result is non-empty. A non-1 code toasts the server Message, and the finally block still
        // emits the empty list.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<DoubleRowList>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DoubleRowList>> emitter) throws Exception {
                Http.GetMemberList(RoomNo, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        List<DoubleRowList> dataList = new ArrayList<>();
                        try {
                            JSONObject jSONObject = new JSONObject(result);
                            if (!jSONObject.isNull("ReturnCode")) {
                                if (jSONObject.getInt("ReturnCode") == 1) {
                                    //如果Result不为空
                                    if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                        // Unlike GetRoomPageList there is no isNull check on
                                        // Result first, so a missing Result makes getString throw
                                        // before this mapping is reached.
                                        dataList = GsonTools
                                                .fromJsonArray(jSONObject.getJSONArray("Result")
                                                        .toString(), DoubleRowList.class);
                                    }
                                } else {
                                    // Only a present, non-1 ReturnCode shows this toast; a body
                                    // without ReturnCode produces the empty list with no toast.
                                    ToastUtils.showShort(jSONObject.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (emitter != null) {
                                emitter.onError(e);
                            }
                        } finally {
                            emitter.onNext(dataList);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 退出房间
     */

    public io.reactivex.Observable OutRoom(
            final String RoomNo, final int UserID) {

        // Emits the integer ReturnCode, or 0 when the body has none, so a 0 can mean either a
        // returned 0 or no code at all. A non-integer ReturnCode makes getInt throw.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                Http.OutRoom(RoomNo, UserID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // 0 is the value emitted in the finally block when parsing never reaches
                        // the assignment below.
                        int code = 0;
                        try {
                            JSONObject jSONObject = new JSONObject(result);
                            if (!jSONObject.isNull("ReturnCode")) {
                                // Stored as is; nothing is checked against 1 here, so the
                                // subscriber decides what each code means.
                                code = jSONObject.getInt("ReturnCode");
                                jSONObject.getInt("ReturnCode");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (emitter != null) {
                                emitter.onError(e);
                            }
                        } finally {
                            emitter.onNext(code);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 快速加入
     */

    public io.reactivex.Observable QuicklyJoin(
            final String TeamModeFilter, final String GameID, final String SerialNo,
            final String GoodAtPosition, final String HomeSegment, final String Segment) {

        // Emits the Result string when ReturnCode is 1 and Result is non-empty, and "" otherwise.
        // Server-side failures show no toast here, so an empty string is the only sign of them.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.QuicklyJoin(TeamModeFilter, GameID, SerialNo, GoodAtPosition, HomeSegment,
                        Segment,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                // s stays "" on every path that does not reach the assignment, and
                                // the finally block emits whatever it holds.
                                String s = "";
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("ReturnCode")) {
                                        // A non-1 ReturnCode does not read Message, so no
                                        // JSONException can come from a missing Message on this
                                        // path.
                                        if (jSONObject.getInt("ReturnCode") == 1) {
                                            if (!jSONObject.isNull("Result")) {
                                                if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                    s = jSONObject.getString("Result");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(s);
                                    emitter.onComplete();
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 快速加入
     */

    public io.reactivex.Observable QuicklyJoin(

            final String SerialNo,
            final String GoodAtPosition, final String HomeSegment, final String Segment) {

        // Overload without TeamModeFilter and GameID that calls the four-argument
        // Http.QuicklyJoin; the Result handling matches the six-argument version.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.QuicklyJoin(SerialNo, GoodAtPosition, HomeSegment,
                        Segment, new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                String s = "";
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("ReturnCode")) {
                                        if (jSONObject.getInt("ReturnCode") == 1) {
                                            if (!jSONObject.isNull("Result")) {
                                                if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                    s = jSONObject.getString("Result");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(s);
                                    emitter.onComplete();
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }

    /**
     * 是否满足进房间条件
     */

    public io.reactivex.Observable IsMeetTheRoom(

            final String SerialNo,
            final String GoodAtPosition, final String HomeSegment, final String Segment) {

        // Sends SerialNo, GoodAtPosition, HomeSegment and Segment and emits the Result text on
        // ReturnCode 1, or "" otherwise, with no toast.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.IsMeetTheRoom(SerialNo, GoodAtPosition, HomeSegment,
                        Segment, new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                String s = "";
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("ReturnCode")) {
                                        if (jSONObject.getInt("ReturnCode") == 1) {
                                            if (!jSONObject.isNull("Result")) {
                                                if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                    s = jSONObject.getString("Result");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(s);
                                    emitter.onComplete();
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }

        });
    }


    /**
     * 用户是否在此房间
     */

    public io.reactivex.Observable isRoomMember() {

        // Sends no arguments of its own. It emits the Result text when ReturnCode is 1; otherwise
        // it toasts Message and emits "".
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.isRoomMember(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        String data = "";
                        LogUtil.d("isRoomMember：" + result);
                        try {
                            JSONObject jSONObject = new JSONObject(result);
                            if (!jSONObject.isNull("ReturnCode")) {
                                if (jSONObject.getInt("ReturnCode") == 1) {
                                    if (!jSONObject.isNull("Result")) {
                                        if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                            data = jSONObject.getString("Result");
                                        }
                                    }
                                } else {
                                    // Message is read only on this branch, so a successful reply
                                    // without Message still parses cleanly.
                                    ToastUtils.showShort(jSONObject.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (emitter != null) {
                                emitter.onError(e);
                            }
                        } finally {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 发送聊天消息
     */

    public io.reactivex.Observable SendMsg(
            final Message message) {
        // Validation happens before any stream is built. A null message, or an empty Type, Msg,
        // Nickname or RoomNo, returns Observable.empty(), which completes at once with no item and
        // sends no request. TextUtils.isEmpty counts null fields as empty.
        if (message == null || TextUtils
                .isEmpty(message.Type) || TextUtils.isEmpty(message.Msg) || TextUtils
                .isEmpty(message.Nickname) || TextUtils.isEmpty(message.RoomNo)) {
            return io.reactivex.Observable.empty();
        } else {
            // Emits the ReturnCode, or 0 when it is absent; Message is toasted for any code other
            // than 1, and the code is emitted either way.
            return io.reactivex.Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                    // Http.SendMsg takes RoomNo, Msg, Type and Nickname in that order, which
                    // differs from the order of the checks above.
                    Http.SendMsg(message.RoomNo, message.Msg, message.Type, message.Nickname,
                            new Callback.CommonCallback<String>() {

                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.d("SendMsg：" + result);
                                    int code = 0;
                                    try {
                                        JSONObject jSONObject = new JSONObject(result);

                                        // The code is read once for the emitted value and again
                                        // for the comparison; both reads give the same integer.
                                        if (!jSONObject.isNull("ReturnCode")) {
                                            code = jSONObject.getInt("ReturnCode");
                                            if (jSONObject.getInt("ReturnCode") != 1) {
                                                ToastUtils.showShort(jSONObject.getString("Message"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (emitter != null) {
                                            emitter.onError(e);
                                        }
                                    } finally {
                                        emitter.onNext(code);
                                        emitter.onComplete();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    if (emitter != null && !emitter.isDisposed()) {
                                        emitter.onError(ex);
                                    }

                                }

                                @Override
                                public void onCancelled(CancelledException cex) {
                                    if (emitter != null && !emitter.isDisposed()) {
                                        emitter.onError(cex);
                                    }
                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                }

            });
        }
    }

    /**
     * 获取聊天消息
     */

    public Flowable GetMsgListNew(final String RoomNo, final long SendDate) {
        // An empty or null RoomNo yields Flowable.empty(), which completes immediately without
        // sending a request.
        if (TextUtils.isEmpty(RoomNo)) {
            return Flowable.empty();
        } else {
            // Built as a Flowable so BackpressureStrategy.LATEST applies: when the subscriber
            // cannot take an item yet, only the most recent one is held, not a growing buffer.
            return Flowable.create(new FlowableOnSubscribe<List<MessageList>>() {

                @Override
                public void subscribe(final FlowableEmitter<List<MessageList>> emitter) throws
                        Exception {
                    // SendDate travels as a long; how the server filters messages by it is decided
                    // inside Http.GetMsgListNew.
                    Http.GetMsgListNew(RoomNo, SendDate, new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            // With no outstanding downstream request, the whole response is
                            // skipped. Nothing is logged, parsed or emitted, and this branch sends
                            // no terminal event.
                            if (emitter.requested() != 0) {
                                LogUtil.d("GetMsgList：" + result);
                                List<MessageList> dataList = new ArrayList<>();
                                try {
                                    JSONObject jSONObject = new JSONObject(result);
                                    if (!jSONObject.isNull("ReturnCode")) {
                                        // Only ReturnCode 1 leads to parsing; other codes toast
                                        // Message and the finally block emits the empty list.
                                        if (jSONObject.getInt("ReturnCode") == 1) {
                                            //如果Result不为空
                                            if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                                dataList = GsonTools
                                                        .fromJsonArray(jSONObject.getJSONArray
                                                                ("Result").toString(),
                                                                MessageList.class);
                                            }
                                        } else {
                                            ToastUtils.showShort(jSONObject.getString("Message"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (emitter != null) {
                                        emitter.onError(e);
                                    }
                                } finally {
                                    emitter.onNext(dataList);
                                    emitter.onComplete();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Flowable emitters offer isCancelled rather than isDisposed; the
                            // check serves the same purpose as the disposed checks in the
                            // Observable wrappers.
                            if (emitter != null && !emitter.isCancelled()) {
                                emitter.onError(ex);
                            }

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            if (emitter != null && !emitter.isCancelled()) {
                                emitter.onError(cex);
                            }
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            }, BackpressureStrategy.LATEST);
        }
    }

    /**
     * 获取房间信息
     */

    public io.reactivex.Observable GetRoomInfo(
            final String RoomNo) {

        // Same ReturnCode and Result handling as GetMemberList, keyed by a single RoomNo, and the
        // room information arrives as a List<DoubleRowList>.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<DoubleRowList>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DoubleRowList>> emitter) throws Exception {

                Http.GetRoomInfo(RoomNo, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        List<DoubleRowList> dataList = new ArrayList<>();
                        try {
                            JSONObject jSONObject = new JSONObject(result);
                            if (!jSONObject.isNull("ReturnCode")) {
                                if (jSONObject.getInt("ReturnCode") == 1) {
                                    //如果Result不为空
                                    if (!TextUtils.isEmpty(jSONObject.getString("Result"))) {
                                        dataList = GsonTools
                                                .fromJsonArray(jSONObject.getJSONArray("Result")
                                                        .toString(), DoubleRowList.class);
                                    }
                                } else {
                                    ToastUtils.showShort(jSONObject.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (emitter != null) {
                                emitter.onError(e);
                            }
                        } finally {
                            emitter.onNext(dataList);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }


    /**
     * 更新房间信息
     */

    public io.reactivex.Observable UptRoom(
            final String RoomNo, final String title, final String Segment, final String TeamMode,
            final String LevelLimit) {

        // Sends the new title, Segment, TeamMode and LevelLimit for RoomNo and emits the
        // ReturnCode, or 0 when absent. Any code other than 1 also toasts Message.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                Http.UptRoom(RoomNo, title, Segment, TeamMode, LevelLimit, new Callback
                        .CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Uses the SendMsg log prefix, so these lines can be told apart from real
                        // SendMsg logs only by their content.
                        LogUtil.d("SendMsg：" + result);
                        int code = 0;
                        try {
                            JSONObject jSONObject = new JSONObject(result);

                            if (!jSONObject.isNull("ReturnCode")) {
                                code = jSONObject.getInt("ReturnCode");
                                if (jSONObject.getInt("ReturnCode") == 1) {
                                    code = jSONObject.getInt("ReturnCode");
                                } else {
                                    ToastUtils.showShort(jSONObject.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (emitter != null) {
                                emitter.onError(e);
                            }
                        } finally {
                            emitter.onNext(code);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    /**
     * 是否需要排名
     */

    public io.reactivex.Observable IsRanking(
            final String SerialNo) {

        // Sends SerialNo and emits the ReturnCode, or 0 when absent, toasting Message for any code
        // other than 1; the shape matches UptRoom.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                Http.IsRanking(SerialNo, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("SendMsg：" + result);
                        int code = 0;
                        try {
                            JSONObject jSONObject = new JSONObject(result);
                            if (!jSONObject.isNull("ReturnCode")) {
                                code = jSONObject.getInt("ReturnCode");
                                if (jSONObject.getInt("ReturnCode") == 1) {
                                    code = jSONObject.getInt("ReturnCode");
                                } else {
                                    ToastUtils.showShort(jSONObject.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (emitter != null) {
                                emitter.onError(e);
                            }
                        } finally {
                            emitter.onNext(code);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        });
    }

    @Deprecated
    public io.reactivex.Observable ImgBase64Upload(String base64) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ImgBase64Upload(base64, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * Sends base64 through Http.ImgBase64Uploadnew and emits the unparsed body; it differs from
     * ImgBase64Upload only in the Http method it calls.
     */
    public io.reactivex.Observable ImgBase64Uploadnew(String base64) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ImgBase64Uploadnew(base64, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * Forwards eleven strings, from base64 through sex, in declaration order to Http.addidcard and
     * emits the raw body. All of them are Strings, so the compiler will not catch a reordered
     * argument.
     */
    public io.reactivex.Observable addidcard(
            final String base64, final String realName, final String idCard, final String verifyCode,
            final String userId, final String gameId, final String applySource, final String birthDay,
            final String address, final String action, final String sex) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.addidcard(base64, realName, idCard, verifyCode, userId, gameId, applySource,
                        birthDay, address, action, sex, new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }

    /**
     * Sends base64 through Http.ImgBase64Uploads and forwards the body unchanged; failures and
     * cancellation become onError only while the emitter is live.
     */
    public io.reactivex.Observable ImgBase64Uploads(String base64) {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ImgBase64Uploads(base64, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 提交单组手势验证结果
     */
    public io.reactivex.Observable GeetestSubmitToken(final ArrayList<Integer> integers,
            final String SerialNo, final String UserID, final String ID) {
        // Hands the integer list to Http.GeetestSubmitToken together with SerialNo, UserID and ID,
        // and emits the body unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GeetestSubmitToken(integers, SerialNo, UserID, ID,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 切换应用
     */
    public io.reactivex.Observable SwitchApp(String code) {
        // Forwards code to Http.SwitchApp and emits the raw body; no ReturnCode or login check is
        // made here.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.SwitchApp(code, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 芝麻认证初始化
     */
    public io.reactivex.Observable ZhimaCustomerCertificationInitialize(String Name, String IDCard) {
        // Sends Name and IDCard to Http.ZhimaCustomerCertificationInitialize and emits the body
        // unparsed, so the subscriber has to pick any returned number out of the string.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ZhimaCustomerCertificationInitialize(Name, IDCard,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }

    /**
     * 芝麻认证
     */
    public io.reactivex.Observable ZhimaCustomerCertificationCertify(
            final String No, final String SerialNo, final String route) {
        // Forwards No, SerialNo and route in that order to Http.ZhimaCustomerCertificationCertify
        // and passes the body through unchanged.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ZhimaCustomerCertificationCertify(No, SerialNo, route,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 获取身份证认证状态
     */
    public io.reactivex.Observable GetIDCardStatus(
            final String No) {
        // Looks up the status for No and emits the raw body; GetIDCardStatus1 below is the variant
        // that takes no argument.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetIDCardStatus(No, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 查询身份证认证状态
     */
    public io.reactivex.Observable GetIDCardStatus1(

    ) {
        // Takes no arguments and calls Http.GetIDCardStatus1; the body is emitted without parsing.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetIDCardStatus1(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 认证查询
     */
    public io.reactivex.Observable CertificationQuery() {
        // Takes no arguments and emits the raw body of Http.CertificationQuery, then completes.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.CertificationQuery(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 获取预计时间
     */
    public io.reactivex.Observable EstimatedTime(

    ) {
        // Takes no arguments and forwards the body of Http.EstimatedTime unchanged.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.EstimatedTime(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 获取关键词状态列表
     */
    public io.reactivex.Observable GetListKeywordStatus() {
        // Takes no arguments and emits the unparsed body of Http.GetListKeywordStatus.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetListKeywordStatus(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 邀请
     */
    public io.reactivex.Observable Invitation(
            final String IsPublish) {
        // Forwards IsPublish as a String to Http.Invitation and emits the raw body.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.Invitation(IsPublish, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 接受邀请
     */
    public io.reactivex.Observable InsertInvite(
            final String IsPublish) {
        // Forwards IsPublish as a String to Http.InsertInvite and emits the raw body; it is the
        // same shape as Invitation over a different Http method.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.InsertInvite(IsPublish, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 增值服务-接单券-选择接单券
     */
    public io.reactivex.Observable ChoosePubTicketNew(final String OrderType, final String GameID,
            final String IsInGoodprice, final String price, final String TicketID,
            final String ispub, final String IsTuoGuan, final String ShopID) {
        // Puts Server.ChoosePubTicketNew where the other BaseCallback wrappers put a uri, and
        // overrides successed to emit the raw body.
        return io.reactivex.Observable.create(emitter ->
                Http.ChoosePubTicketNew(OrderType, GameID, IsInGoodprice, price, TicketID, ispub,
                        IsTuoGuan, ShopID, new BaseCallback(Server.ChoosePubTicketNew, emitter) {

                            @Override
                            protected void successed(String result) {
                                // This override does not call onComplete; any completion of the
                                // stream comes from BaseCallback.
                                emitter.onNext(result);
                            }
                        }));
    }


    /**
     * 使用发单券
     */
    public io.reactivex.Observable ChoosePubTicketChat(final String GameID,
            final String IsInGoodprice, final String price, final String TicketID,
            final String ispub, final String IsTuoGuan, final String ShopID,
            final String Tier) {
        // Same arrangement as ChoosePubTicketNew, with Server.ChoosePubTicketChat as
        // BaseCallback's first argument and Tier as the last request argument.
        return io.reactivex.Observable.create(emitter ->
                Http.ChoosePubTicketChat(GameID, IsInGoodprice, price, TicketID, ispub, IsTuoGuan,
                        ShopID, Tier, new BaseCallback(Server.ChoosePubTicketChat, emitter) {

                            @Override
                            protected void successed(String result) {
                                emitter.onNext(result);
                            }
                        }));
    }

    /**
     * 获取接单券列表
     */
    public io.reactivex.Observable Ticket(

    ) {
        // Takes no arguments and emits the unparsed body of Http.Ticket.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.Ticket(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 获取历史接单券列表
     */
    public io.reactivex.Observable HistoryTicket(final int pageIndex, final int pageSize) {
        // Maps the body to HisCouponBean and emits its Result list on ReturnCode 1. A ReturnCode
        // equal to Constants.LOGIN_BE_ERROR fails with a LoginException. Any other code, or a null
        // bean, fails with an Exception whose message is the server Message, or "" when there is
        // no bean.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<CouponBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CouponBean>> emitter) throws Exception {
                Http.HistoryTicket(pageIndex, pageSize, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        HisCouponBean footMark = GsonTools
                                .changeGsonToBean(result, HisCouponBean.class);
                        // The null check on footMark comes before every field read, so a null
                        // mapping goes to the last branch.
                        if (footMark != null && footMark.getReturnCode() == 1) {
                            emitter.onNext(footMark.getResult());
                            emitter.onComplete();

                        } else if (footMark != null && footMark.getReturnCode() == Constants.LOGIN_BE_ERROR) {
                            // Only LOGIN_BE_ERROR is turned into a LoginException here; the other
                            // login-state codes handled in onResponse fall into the generic
                            // Exception branch.
                            if (emitter != null) {
                                emitter.onError(new LoginException(Constants.LOGIN_BE_ERROR));
                            }
                        } else {
                            if (emitter != null) {
                                // Defaults to "" so the Exception still gets a non-null message
                                // when the bean itself is null.
                                String s = "";
                                if (footMark != null) {
                                    s = footMark.getMessage();
                                }
                                emitter.onError(new Exception(s));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        emitter.onError(cex);

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 增值服务-接单券-选择接单券
     */
    public io.reactivex.Observable ChooseAcceptTicket(final String SerialNo) {
        // Forwards SerialNo to Http.ChooseAcceptTicket and emits the raw body, leaving parsing to
        // the subscriber.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ChooseAcceptTicket(SerialNo, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 选择发单券
     */
    public io.reactivex.Observable ChoosePubTicket(final String GameID,
            final String IsInGoodprice, final String price, final String TicketId,
            final String Ispub) {
        // Sends GameID, IsInGoodprice, price, TicketId and Ispub in that order and forwards the
        // body unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ChoosePubTicket(GameID, IsInGoodprice, price, TicketId, Ispub,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }

    /**
     * 选择发单券
     */
    public io.reactivex.Observable ChoosePubTicket(final String IsInGoodprice,
            final String price, final String TicketId,
            final String Ispub) {
        // Overload without GameID that calls the four-argument Http.ChoosePubTicket; the body is
        // forwarded the same way.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ChoosePubTicket(IsInGoodprice, price, TicketId, Ispub,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 新上传发票
     */

    public io.reactivex.Observable InvoiceImg(

    ) {
        // Takes no arguments and emits the raw body of Http.InvoiceImg.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.InvoiceImg(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 首页悬浮图标接口
     */
    public io.reactivex.Observable Sider(

    ) {
        // Takes no arguments, logs the body, and emits it unchanged from Http.Sider.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.Sider(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("result;" + result);
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 首页弹出新版代练公告接口
     */
    public io.reactivex.Observable Sider1(

    ) {
        // Same shape as Sider over Http.Sider1, with the same log prefix, so the two calls' log
        // lines look alike.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.Sider1(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("result;" + result);
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 判断用户类型 选择进入页面
     */
    public io.reactivex.Observable EnterPage(

    ) {
        // Takes no arguments, logs the body under its own prefix, and forwards it for the
        // subscriber to choose a page from.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.EnterPage(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("判断用户类型 选择进入页面:" + result);
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 启动页
     */
    public io.reactivex.Observable StartPage(

    ) {
        // Takes no arguments and emits the unparsed body of Http.StartPage.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.StartPage(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 在线时长
     */
    public io.reactivex.Observable UserOnline(

    ) {
        // Takes no arguments and forwards the body of Http.UserOnline unchanged.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.UserOnline(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 我的私信消息列表
     */
    public io.reactivex.Observable MailList(final String CreateUserID, final int pageSize,
            final int pageIndex) {
        // Passes CreateUserID, then pageSize before pageIndex, to Http.MailList. That order
        // differs from methods such as HistoryTicket that take the index first, so check the order
        // when calling.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.MailList(CreateUserID, pageSize, pageIndex,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 小红点未读消息数量接口
     */
    public io.reactivex.Observable UnReadCount(

    ) {
        // Takes no arguments and emits the raw body of Http.UnReadCount; the count is read by the
        // subscriber.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.UnReadCount(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 消除通知消息未读消息
     */
    public io.reactivex.Observable ClearUnReadCount(

    ) {
        // Takes no arguments and forwards the body of Http.ClearUnReadCount unchanged.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ClearUnReadCount(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 消除通知消息未读消息
     */
    public io.reactivex.Observable ClearUnReadCountSN(String SN) {
        // Variant of ClearUnReadCount that sends SN to Http.ClearUnReadCountSN; the body is
        // emitted unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ClearUnReadCountSN(SN, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 订单未读消息通知列表接口
     */
    public io.reactivex.Observable OrderMsgList(

    ) {
        // Takes no arguments and emits the raw body of Http.OrderMsgList.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.OrderMsgList(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 向部分用户推送未读消息推送
     */
    public io.reactivex.Observable PushMsg(final String Title, final String Content,
            final String Para) {
        // Forwards Title, Content and Para in that order to Http.PushMsg and emits the body
        // unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.PushMsg(Title, Content, Para, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 自动结算时间
     */
    public io.reactivex.Observable GetAutoSettleHour(final String GameID, final String PType) {
        // Sends GameID and PType to Http.GetAutoSettleHour and passes the body through; the hour
        // value is parsed by the subscriber.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetAutoSettleHour(GameID, PType, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 陪玩订单查询
     */
    public io.reactivex.Observable LevelOrderCheck(final String ODSerialNo, final String Stamp) {
        // Forwards ODSerialNo and Stamp to Http.LevelOrderCheck and emits the raw body.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.LevelOrderCheck(ODSerialNo, Stamp, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 进入商城接口
     */
    public io.reactivex.Observable GetMallInfo() {

        // Emits a MaliInfoBean when ReturnCode is 1. Constants.LOGIN_OUT fails the stream with a
        // LoginException, and any other code toasts Message and completes without an item.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<MaliInfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MaliInfoBean> emitter) throws Exception {
                Http.GetMallInfo(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e(result);
                        // The raw body is stored under the key "Json_WalletImgUrl" before parsing,
                        // so the stored copy is replaced even when ReturnCode reports a failure.
                        SPHelper.putFixedString(MyApplication.getContext(), "Json_WalletImgUrl",
                                result);
                        MaliInfoBean entity = GsonTools
                                .changeGsonToBean(result, MaliInfoBean.class);
                        // entity is used without a null check, so this relies on GsonTools
                        // returning a bean for every body it is given.
                        if (entity.getReturnCode() == Constants.LOGIN_OUT) {
                            emitter.onError(
                                    new LoginException(Constants.LOGIN_OUT));

                        } else if (entity.getReturnCode() == 1) {
                            emitter.onNext(entity);
                            emitter.onComplete();
                        } else {
                            // Completing without an item means subscribers have to treat an empty
                            // completion as the failure case.
                            ToastUtils.showShort(entity.getMessage());
                            emitter.onComplete();

                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 进入商城埋点
     */
    public io.reactivex.Observable GoMall(final int MallID) {

        // Sends MallID to Http.GoMall, logs the body, and emits it unchanged.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GoMall(MallID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e(result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        });
    }

    /**
     * 商城广告
     */
    public io.reactivex.Observable GetMallAD(final int AdvertisingSpace) {

        // Emits the MaliAdBean only when ReturnCode is 1 and always completes, so a failed lookup
        // looks like an empty stream and shows no toast.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<MaliAdBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MaliAdBean> emitter) throws Exception {
                Http.GetMallAD(AdvertisingSpace, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e(result);
                        MaliAdBean adBean = GsonTools.
                                changeGsonToBean(result, MaliAdBean.class);
                        // Any code other than 1 is dropped silently; the following onComplete runs
                        // on both outcomes.
                        if (adBean.getReturnCode() == 1) {
                            emitter.onNext(adBean);
                        }
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 获取商城游戏列表
     */
    public io.reactivex.Observable GetGameList(final int MallID) {

        // Same shape as GetMallAD for the game list of MallID: a GameListBean on ReturnCode 1, and
        // completion either way.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<GameListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GameListBean> emitter) throws Exception {
                Http.GetGameList(MallID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e(result);
                        GameListBean adBean = GsonTools
                                .changeGsonToBean(result, GameListBean.class);
                        if (adBean.getReturnCode() == 1) {
                            emitter.onNext(adBean);
                        }
                        emitter.onComplete();

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 商品列表
     */
    public io.reactivex.Observable GetProductPageList(final int pageIndex, final int pageSize,
            final int CategoryID, final String BrandID, final String ExternalSource,
            final String SpuID, final String SearchInfo, final String OrderType,
            final String IsCollection, final int UserID) {

        // Forwards ten paging and filter values to Http.GetProductPageList in declaration order.
        // It emits the ShopBean on ReturnCode 1, toasts Message for any other code, and completes
        // on both paths.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<ShopBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShopBean> emitter) throws Exception {
                Http.GetProductPageList(pageIndex, pageSize, CategoryID, BrandID, ExternalSource,
                        SpuID, SearchInfo, OrderType, IsCollection, UserID,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("onSuccess:" + result);
                                ShopBean entiyt = GsonTools
                                        .changeGsonToBean(result, ShopBean.class);
                                // The whole ShopBean is emitted, not just its list, so the
                                // subscriber reads paging data and items from the same object.
                                if (entiyt.getReturnCode() == 1) {
                                    emitter.onNext(entiyt);

                                } else {
                                    ToastUtils.showShort(entiyt.getMessage());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 获取商品SPU
     */
    public io.reactivex.Observable GetMallProductSpu(final int CategoryID, final String BrandID) {

        // Emits the Result list when ReturnCode is 1 and the list is non-empty. An empty or null
        // list on success completes with no item and no toast.
        return io.reactivex.Observable
                .create(new ObservableOnSubscribe<List<MallProSpuBean.ResultBean>>() {
                    @Override
                    public void subscribe(
                            final ObservableEmitter<List<MallProSpuBean.ResultBean>> emitter)
                            throws Exception {
                        Http.GetMallProductSpu(CategoryID, BrandID,
                                new Callback.CommonCallback<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.e("onSuccess:" + result);
                                        MallProSpuBean entiyt = GsonTools
                                                .changeGsonToBean(result, MallProSpuBean.class);
                                        if (entiyt.getReturnCode() == 1) {
                                            // The size test means an empty-but-successful result
                                            // is indistinguishable, to the subscriber, from one
                                            // that was dropped.
                                            if (entiyt.getResult() != null &&
                                                    entiyt.getResult().size() > 0) {
                                                emitter.onNext(entiyt.getResult());

                                            }

                                        } else {
                                            ToastUtils.showShort(entiyt.getMessage());
                                        }
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        if (emitter != null && !emitter.isDisposed()) {
                                            emitter.onError(ex);
                                        }

                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        if (emitter != null && !emitter.isDisposed()) {
                                            emitter.onError(cex);
                                        }
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                    }
                });
    }

    /**
     * 订单列表
     */
    public io.reactivex.Observable GetOrderPageList(final int pageIndex, final int pageSize,
            final String Title) {

        // Sends pageIndex, pageSize and Title, and emits the ShopOrderListBean on ReturnCode 1;
        // other codes toast Message, and both paths complete.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<ShopOrderListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShopOrderListBean> emitter)
                    throws Exception {
                Http.GetOrderPageList(pageIndex, pageSize, Title,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("onSuccess:" + result);
                                ShopOrderListBean entiyt = GsonTools
                                        .changeGsonToBean(result, ShopOrderListBean.class);
                                if (entiyt.getReturnCode() == 1) {
                                    emitter.onNext(entiyt);

                                } else {
                                    ToastUtils.showShort(entiyt.getMessage());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 商品具体信息
     */
    public io.reactivex.Observable GetOrderCodeProductSkuInfo(final int CategoryID,
            final int ProductSkuID) {

        // Emits only the first element of Result on ReturnCode 1. Further elements are ignored,
        // and an empty Result completes with no item.
        return io.reactivex.Observable
                .create(new ObservableOnSubscribe<ShopDetailBean.ResultBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<ShopDetailBean.ResultBean> emitter)
                            throws Exception {
                        Http.GetOrderCodeProductSkuInfo(CategoryID, ProductSkuID,
                                new Callback.CommonCallback<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.e("onSuccess:" + result);
                                        ShopDetailBean entiyt = GsonTools
                                                .changeGsonToBean(result, ShopDetailBean.class);
                                        if (entiyt.getReturnCode() == 1) {
                                            if (entiyt.getResult() != null
                                                    && entiyt.getResult().size() > 0) {
                                                // get(0) is reached only after the size check, so it
                                                // cannot go out of bounds here.
                                                emitter.onNext(entiyt.getResult().get(0));
                                            }
                                        } else {
                                            ToastUtils.showShort(entiyt.getMessage());
                                        }
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        if (emitter != null && !emitter.isDisposed()) {
                                            emitter.onError(ex);
                                        }

                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        if (emitter != null && !emitter.isDisposed()) {
                                            emitter.onError(cex);
                                        }
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                    }
                });
    }


    /**
     * 商品分享记录
     */
    public io.reactivex.Observable ProductShareRecord(final int ProductSkuID,
            final int CategoryID) {

        // Forwards ProductSkuID then CategoryID, in the same order as the parameters, and emits
        // the logged body.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ProductShareRecord(ProductSkuID, CategoryID,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("onSuccess:" + result);
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 商城分享
     */
    public io.reactivex.Observable GenerateProductShareUrl(final int CategoryID,
            final int ProductSkuID,
            final String Title, final int ShareType) {

        // Sends CategoryID, ProductSkuID, Title and ShareType in that order; the parameter order
        // differs from ProductShareRecord, where ProductSkuID comes first.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GenerateProductShareUrl(CategoryID, ProductSkuID, Title, ShareType,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("onSuccess:" + result);
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 商城导出密码
     */
    public io.reactivex.Observable ParsingPwd(final String SignKey) {

        // Forwards SignKey to Http.ParsingPwd, logs the body, and emits it unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.ParsingPwd(SignKey, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("onSuccess:" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 获取订单信息
     */
    public io.reactivex.Observable GetOrderInfo(final String OrderCode) {

        // Makes no ReturnCode check: any body whose Result list is non-empty yields its first
        // element. An empty body or an empty Result completes without an item.
        return io.reactivex.Observable
                .create(new ObservableOnSubscribe<MyShopDeatilsBean.ResultBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<MyShopDeatilsBean.ResultBean> emitter)
                            throws Exception {
                        Http.GetOrderInfo(OrderCode, new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("onSuccess:" + result);
                                if (!TextUtils.isEmpty(result)) {
                                    MyShopDeatilsBean entiyt = GsonTools
                                            .changeGsonToBean(result, MyShopDeatilsBean.class);
                                    // A mapping that gives a null bean is not checked before
                                    // getResult is called on it.
                                    if (entiyt.getResult() != null && entiyt.getResult().size() > 0) {
                                        emitter.onNext(entiyt.getResult().get(0));

                                    }
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 获取订单密码
     */
    public io.reactivex.Observable GetOrderAccountInfo(final String OrderCode) {

        // Same rule as GetOrderInfo, over ShopAccount: the first Result element is emitted when
        // present, otherwise the stream just completes.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<ShopAccount.ResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShopAccount.ResultBean> emitter)
                    throws Exception {
                Http.GetOrderAccountInfo(OrderCode, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("onSuccess:" + result);
                        if (!TextUtils.isEmpty(result)) {
                            ShopAccount entiyt = GsonTools
                                    .changeGsonToBean(result, ShopAccount.class);
                            if (entiyt.getResult() != null && entiyt.getResult().size() > 0) {
                                emitter.onNext(entiyt.getResult().get(0));

                            }
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 获取推荐商品
     */
    public io.reactivex.Observable GetRecommendProduct(final int CategoryID, final int Type) {

        // Emits the whole Result list of recommended products when it is non-empty, with no
        // ReturnCode check; otherwise it completes with no item.
        return io.reactivex.Observable
                .create(new ObservableOnSubscribe<List<ShopRecommendBean.ResultBean>>() {
                    @Override
                    public void subscribe(
                            final ObservableEmitter<List<ShopRecommendBean.ResultBean>> emitter)
                            throws Exception {
                        Http.GetRecommendProduct(CategoryID, Type,
                                new Callback.CommonCallback<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.e("onSuccess:" + result);
                                        if (!TextUtils.isEmpty(result)) {
                                            ShopRecommendBean entiyt = GsonTools
                                                    .changeGsonToBean(result, ShopRecommendBean.class);
                                            if (entiyt.getResult() != null &&
                                                    entiyt.getResult().size() > 0) {
                                                emitter.onNext(entiyt.getResult());

                                            }
                                        }
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        if (emitter != null && !emitter.isDisposed()) {
                                            emitter.onError(ex);
                                        }

                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        if (emitter != null && !emitter.isDisposed()) {
                                            emitter.onError(cex);
                                        }
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                    }
                });
    }


    /**
     * 删除已购卡密
     */
    public io.reactivex.Observable DelOrderByOrderCode(final String OrderCode) {

        // Sends OrderCode to Http.DelOrderByOrderCode and emits the logged body for the subscriber
        // to judge.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.DelOrderByOrderCode(OrderCode, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("onSuccess:" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 购买
     */
    public io.reactivex.Observable OrderPay(final int ProductID, final String ProductSkuSpec,
            final String PayPass,
            final String CollectUserID, final String version) {

        // Forwards ProductID, ProductSkuSpec, PayPass, CollectUserID and version in that order,
        // logs the response body, and emits it unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.OrderPay(ProductID, ProductSkuSpec, PayPass, CollectUserID, version,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("onSuccess:" + result);
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }

    /**
     * 收集商品的规格
     */
    public io.reactivex.Observable GetProductSkuSpec(final int ProductSkuID) {

        // Sends ProductSkuID to Http.GetProductSkuSpec and forwards the logged body.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetProductSkuSpec(ProductSkuID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("onSuccess:" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 收集商品的规格值
     */
    public io.reactivex.Observable GetProductSkuSpecValue(final int ProductSkuID) {

        // Same shape as GetProductSkuSpec over Http.GetProductSkuSpecValue; the body is logged and
        // emitted unchanged.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetProductSkuSpecValue(ProductSkuID, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("onSuccess:" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 获取全部通知列表
     */
    public io.reactivex.Observable GetUserInfoList() {

        // Takes no arguments and emits the raw body of Http.GetUserInfoList without logging it.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetUserInfoList(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 验证身份证接口
     */
    public io.reactivex.Observable AuthIDCard(final String RealName, final String IDCard,
            final String Positive, final int channel, final String GameID) {

        // Forwards RealName, IDCard, Positive, the integer channel and GameID in that order and
        // emits the body unparsed.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.AuthIDCard(RealName, IDCard, Positive, channel, GameID,
                        new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(ex);
                                }

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(cex);
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
            }
        });
    }


    /**
     * 获取最新浏览库信息
     */
    public io.reactivex.Observable GetBrowseBySerialNos(final String gson, final int index,
            final int size) {

        // Forwards the gson string with index and size to Http.GetBrowseBySerialNos, logs the
        // body, and emits it.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.GetBrowseBySerialNos(gson, index, size, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("result:" + result);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 设置用户状态
     */
    public io.reactivex.Observable SetUserStatus(final int Status) {

        // Sends the integer Status and emits the raw body of Http.SetUserStatus.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Http.SetUserStatus(Status, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * 获取钱包广告信息
     */
    public io.reactivex.Observable getWalletAdvertisement() {

        // Maps a non-empty body to WalletBean and emits it. A null or empty body produces neither
        // an item nor completion, so no event reaches the subscriber for that case.
        return io.reactivex.Observable.create(new ObservableOnSubscribe<WalletBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WalletBean> emitter) throws Exception {
                Http.getWalletAdvertisement(new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("result2:" + result);
                        // result != null is tested before equals, so a null body skips the mapping
                        // without throwing.
                        if (result != null && !result.equals("")) {
                            WalletBean bean = GsonTools
                                    .changeGsonToBean(result, WalletBean.class);
                            emitter.onNext(bean);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(ex);
                        }

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(cex);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }
}
