/*
 * Holds the current account in one shared instance and logs it in to the NIM service with that
 * account's NIM account ID and token. setAccountInfo and setCallback must both be called before
 * tryLogin, since tryLogin reads the account directly and every login outcome is reported through
 * the stored Callback without a null check. On success the account is logged and then passed to
 * the callback; on failure or exception the callback receives a code and a message.
 */
package com.fenvovio.yuanlian;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenvovio.yuanlian.action.ILoginAction;
import com.fenvovio.yuanlian.models.UserModel;
import com.fenvovio.yuanlian.utils.JcLog;

public class LoginManager implements ILoginAction {

    private static final String TAG = "LoginManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same account and callback.
     */
    private static LoginManager instance = new LoginManager();
    private Callback callback;
    public UserModel accountInfo;

    public UserModel getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(UserModel accountInfo) {
        this.accountInfo = accountInfo;
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    @Override
    public void tryLogin() {
        JcLog.d("Imss", "nim login: account = " + accountInfo.getWangYiAccId());
        final LoginInfo info = new LoginInfo(accountInfo.getWangYiAccId(), accountInfo.getWangYiToken());
        // Captured so the login callbacks report the account used for this attempt even if
        // setAccountInfo replaces it before the response arrives.
        final UserModel finalAccountInfo = accountInfo;
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                JcLog.d("Imss", "nim 登录成功！~~~~~~login success");
                afterLogin(finalAccountInfo);
                callback.onSuccess(finalAccountInfo);
            }

            @Override
            public void onFailed(int code) {
                JcLog.d("Imss", "nim login failed: code = " + code);
                // Failures report the service's code with an empty message, while exceptions
                // report code 0 with the exception's message.
                callback.onFailed(code, "");
                fetchLoginAccount(finalAccountInfo.getWangYiAccId());
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
                callback.onFailed(0, "" + exception.getMessage());
            }
        });
    }

    private void fetchLoginAccount(String preAccount) {
    }

    private void login(UserModel account) {

    }

    private void afterLogin(UserModel account) {
        JcLog.d(TAG, "after login  , account = " + account.getWangYiAccId() + " , nick = " + account.getNickname());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSuccess(UserModel account);

        void onFailed(int code, String msg);
    }
}
