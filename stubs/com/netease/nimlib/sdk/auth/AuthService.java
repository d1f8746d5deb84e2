/* Stand-in for the NetEase IM SDK (not served): sign-in and sign-out. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /** Succeeds for a non-empty account and token; otherwise fails with code 302. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
