/* Stand-in for the NetEase IM SDK (not served): AuthService and its observer over NimServer. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

class AuthImpl implements AuthService, AuthServiceObserver {
    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        int code = NimServer.login(info);
        return code == 200 ? NimFuture.ok(info) : NimFuture.<LoginInfo>fail(code);
    }

    @Override
    public void logout() {
        NimServer.signOut(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimServer.observe("status", observer, register);
    }
}
