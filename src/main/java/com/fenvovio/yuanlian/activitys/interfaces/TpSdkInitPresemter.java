/*
 * Declares a single SDK initialisation callback that implementers supply.
 */
package com.fenvovio.yuanlian.activitys.interfaces;

public interface TpSdkInitPresemter {
    void initSdk();
}
