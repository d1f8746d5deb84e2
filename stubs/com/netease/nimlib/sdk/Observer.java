/* Stand-in for the NetEase IM SDK (not served): receives the events of an observe...() registration. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
