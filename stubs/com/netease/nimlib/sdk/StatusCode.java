/* Stand-in for the NetEase IM SDK (not served): the sign-in state reported to AuthServiceObserver. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, PWD_ERROR;

    /** True for the states after which the SDK does not sign in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
