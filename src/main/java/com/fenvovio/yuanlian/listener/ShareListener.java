/*
 * Callback that receives a share request identified by a type string.
 */
package com.fenvovio.yuanlian.listener;

public interface ShareListener {
    void share(String type);

}
