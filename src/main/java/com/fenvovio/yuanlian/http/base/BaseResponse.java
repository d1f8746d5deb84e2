/*
 * Holds a server status. Its fields start with capitals like the answer's keys and have only
 * getters, so a field-based parser fills them; toString prints both.
 */
package com.fenvovio.yuanlian.http.base;

/**
 * The legacy answer envelope: ReturnCode and Message.
 */
public class BaseResponse {
    private int ReturnCode;
    private String Message;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    @Override
    public String toString() {
        return "BaseResponse{ReturnCode=" + ReturnCode + ", Message=" + Message + "}";
    }
}
