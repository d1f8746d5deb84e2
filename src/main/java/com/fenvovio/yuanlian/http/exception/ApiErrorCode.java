/*
 * Integer error codes as constants; the commented ones mark request-parameter and network errors.
 */
package com.fenvovio.yuanlian.http.exception;

public interface ApiErrorCode {
    int ERROR_CLIENT_AUTHORIZED = 1;
    int ERROR_USER_AUTHORIZED = 2;
    int ERROR_REQUEST_PARAM = 3;       //*请求参数错误
    int ERROR_PARAM_CHECK = 4;
    int ERROR_OTHER = 10;
    int ERROR_NO_INTERNET = 11;   //*网路异常
}
