/*
 * Declares a single click callback that implementers supply.
 */
package com.fenvovio.yuanlian.activitys.interfaces;

public interface AddPresemter {
    void clickIntent();
}
