/*
 * Callback pair for a request: complete receives the called URL and the response text, and error
 * receives a message.
 */
package com.fenvovio.yuanlian.listener;

public interface ResultListener {
    void complete(String callURL, String response);
    void error(String errorMsg);
}
