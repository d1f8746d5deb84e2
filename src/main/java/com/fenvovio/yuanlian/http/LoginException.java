package com.fenvovio.yuanlian.http;

/**
 * Ends a request's stream when the server answers with one of the login codes of Constants
 * (logged out, expired, login error).
 */
public class LoginException extends RuntimeException {
    private final int code;

    public LoginException(int code) {
        super("login result " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
