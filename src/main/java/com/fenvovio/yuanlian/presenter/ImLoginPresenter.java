/*
 * Logs the user into the NetEase IM service through the LoginManager singleton and reports the
 * outcome to an IimLoginView. login() uses DemoCache and the application state to decide whether a
 * login is needed. imlogimai() gives LoginManager the cached account and a callback, then starts
 * the attempt. GetHttp1 posts to the app's HTTP API and reports only failures to the view.
 */
package com.fenvovio.yuanlian.presenter;

import android.text.TextUtils;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.LoginManager;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IimLoginView;
import com.fenvovio.yuanlian.models.AccountInfo;
import com.fenvovio.yuanlian.models.UserModel;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class ImLoginPresenter {
    private
    IimLoginView view;

    public ImLoginPresenter(IimLoginView view) {
        this.view = view;
    }

     /**
      * Returns false when the cached state says IM login is off, and true when the app is already
      * logged in. Otherwise it starts an asynchronous login and returns false; the result then
      * arrives through view.success or view.error, not through this return value.
      */
     public  boolean  login(String token){
        JcLog.d("Imss", " ImLoginPresenter login " + token );
         if (!DemoCache.isImlogin()) {
             return false;
         }
         if (MyApplication.getInstance().isImLogin()) {
             return true;
         }else{
             imlogimai(token,DemoCache.getAccountInfo());
         }
         return false;
    }

    /**
     * Only failures reach the view, all with code 1. A reply whose Tag is not 1 passes the
     * server's Message; unparsable replies and network errors pass a generic network message. A
     * Tag 1 reply is ignored.
     */
    public void GetHttp1(final int type, String path, String[] strKeys, List<String> strDatas, final String bean) {
        Observable.getInstance().NewPost(path, strKeys, strDatas).compose(view.getObservableTransformer()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String t) {
                JcLog.d("Imss", "im   login http " + t );
                if (t != null && !TextUtils.isEmpty(t)) {
                    JSONObject mainobj = null;
                    try {
                        mainobj = new JSONObject(t);
                        if (mainobj.getInt("Tag") != 1) {
                            if( view !=null){
                                String ms = "" + mainobj.getString("Message");
                                view.error(ms,1);
                            }
                        }
                    } catch (Exception e) {
                        if(view !=null){
                            view.error("网络异常，请稍后再试",1);
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                JcLog.d("Imss", "im   login onError http " + e.getMessage());
                if(view!= null)view.error("网络异常，请稍后再试",1);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void startImLog(final AccountInfo accountInfo, final String bean) {
    }

    public void NewGet_DG_GetInfo(String talkid, String bean) {

    }

    /**
     * The account and the callback must be set on the shared LoginManager before tryLogin, because
     * the callback is how the result gets back to this presenter.
     */
    public void imlogimai(final String bean, final UserModel accountInfo) {
        JcLog.d("imss","" + accountInfo.toString());
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.setAccountInfo(accountInfo);
        loginManager.setCallback(new LoginManager.Callback() {
            @Override
            public void onSuccess(UserModel accountInfo) {
                JcLog.d("imss", " imlogimai onSuccess ");
                Util.dismissLoading();
                // An empty nickname is replaced with the user id before caching, so later readers
                // of DemoCache get a non-empty name.
                if (TextUtils.isEmpty(accountInfo.getNickname())) {
                    accountInfo.setNickname(accountInfo.getUserId());
                }

                DemoCache.saveAccountInfo(accountInfo);
                MyApplication.getInstance().reloginstatic();
                if (view != null) view.success(bean, 1);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                JcLog.d("imss", "onFailed " + errorMsg + " ~~~~" + code);
                String messg = "账号异常";
                // Error codes 422 and 509 get the account-banned message; every other code gets
                // the generic account-error message.
                if (code == 422 || code == 509) {
                    messg = "您的账号存在违规行为，已禁止使用";
                }
                if (view != null) view.error("" + messg, 1);
            }
        });
        loginManager.tryLogin();
    }


    public  void onDestroy(){
         // Callbacks that check for null do nothing after this.
         view=null;
    }

}
