/*
 * Fetches the prop list from the server, saves it through PropCacheUtils and reports the outcome
 * to IPropCacheView with a type code. rqustData always fetches. reustRoomData fetches only when
 * PropCacheUtils.isRequst returns true, and otherwise reports success with type 2 at once. Replies
 * are bound through the view's transformer and handled on the main thread. release nulls the view,
 * and every callback tests it first.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IBasePresenter;
import com.fenvovio.yuanlian.interfaces.IPropCacheView;
import com.fenvovio.yuanlian.models.PropCacheModels;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.PropCacheUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 模块：缓存道具数据
 */
public class PropCachePresenter implements IBasePresenter {

    /**
     * Dereferenced when a request is sent, to get the transformer, so it must be non-null at that
     * point.
     */
    private IPropCacheView view;

    public PropCachePresenter(IPropCacheView view) {
        this.view = view;
    }

    /**
     * 请求数据
     */
    public void rqustData() {
        startRqustData();
    }

    /**
     * Type 2 means no fetch took place, and type 1 means the cache was just refreshed, so the view
     * can tell the two apart.
     */
    public void reustRoomData() {
        if (PropCacheUtils.isRequst()) {
            startRqustData();
        } else {
            if (view != null)
                view.propCacheSuccess("", 2);
        }
    }

    /**
     * 请求数据
     */
    private void startRqustData() {
        String url = "Props/GetCrPropsList";
        // The prop list request carries no parameters.
        String[] key = {};
        List<String> values = new ArrayList<>();
        postHttp2(1, url, key, values);
    }

    /**
     * 网络请求
     */
    private void postHttp2(final int type, String url, String[] key, List<String> values) {
        Observable.getInstance().NewPost(url, key, values)//加载http
                .compose(view.getObservableTransformer())
                .subscribeOn(Schedulers.io())//发起事件的线程
                .observeOn(AndroidSchedulers.mainThread())//接收事件的线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        // An empty or null body calls neither propCacheSuccess nor propCacheError.
                        if (o != null && !TextUtils.isEmpty(o)) {
                            try {
                                JSONObject jsonObject = new JSONObject(o);
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    if (type == 1) {
                                        // Data must be a JSON array. It is saved before the view
                                        // is told, so the view can read the new cache inside its
                                        // callback.
                                        List<PropCacheModels> props = GsonTools.fromJsonArray
                                                (jsonObject.getString("Data"), PropCacheModels.class);
                                        PropCacheUtils.savaData(props);
                                        if (view != null)
                                            view.propCacheSuccess("", type);
                                    }
                                } else {
                                    // A missing Message throws and is reported as a parse failure
                                    // instead.
                                    String mess = jsonObject.getString("Message");
                                    if (view != null)
                                        view.propCacheError("" + mess, type);
                                }
                            } catch (Exception e) {
                                if (view != null)
                                    view.propCacheError("数据解析失败", type);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.propCacheError("网络异常，请稍后再试", type);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * After release, replies still save props to the cache but skip every view callback.
     */
    @Override
    public void release() {
        view = null;
    }
}
