/*
 * Posts a user event record (user id, type and chat room id) to the server. insUserData chooses
 * between two senders by type. GetHttp1 composes the view's transformer and notifies the view with
 * requstOk on any non-empty reply. GetHttp2 applies no transformer and only logs the reply, so the
 * view is never called back on that path.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IStatisticsView2;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 统计次数
 *
 */

public class StatisticsPresenter {
    /**
     * Nulled by onDestroy; GetHttp1 checks it before calling requstOk, but insUserData reads it to
     * build the transformer on the GetHttp1 path.
     */
    private IStatisticsView2 view;

    public StatisticsPresenter(IStatisticsView2 view) {
        this.view = view;
    }

    /**
     * 上报用户数据，类型 2、4 的请求不绑定页面生命周期
     */
    public void insUserData(String type,String room) {
        String uri = "Data/InsUserData";
        String[] keys = new String[]{"UserId","Type","ChatRoomId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        // String concatenation turns null into text, so a null type or room is sent as "null"
        // instead of failing.
        values.add(""+type);
        values.add(""+room);
        // Types "2" and "4" produce no view callback at all, because GetHttp2's onNext does
        // nothing besides logging.
        if ("2".equals(type) || "4".equals(type)) {
            GetHttp2(1, uri, keys, values, "");
        } else {
            GetHttp1(1, uri, keys, values, "");
        }
    }

    /**
     * The type and teamid arguments are not read. Any non-empty body counts as success whatever
     * its contents, and errors are only logged.
     */
    private void GetHttp1(final int type, String uri, String[] keys, List<String> values, String teamid) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(view.getObservableTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        L.e("Imss", "im   login http " + result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                if (view != null) {
                                    view.requstOk();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("Imss", "im   login " + "onError" + " http " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same request as GetHttp1 but without the view's transformer, so its outcome does not depend
     * on the view.
     */
    private void GetHttp2(final int type, String uri, String[] keys, List<String> values, String teamid) {
        Observable.getInstance().NewPost(uri, keys, values)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        L.e("Imss", "im   login http " + result);
                        if (result != null && !TextUtils.isEmpty(result)) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("Imss", "im   login " + "onError" + " http " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    /**
     * After this, replies still arriving on GetHttp1 skip the callback because of the null check.
     */
    public void onDestroy() {
        view = null;
    }
}
