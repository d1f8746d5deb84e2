/*
 * Callback that passes an int type to its onTranslucent implementor.
 */
package com.fenvovio.yuanlian.listener;

public interface TranslucentListener {
    void onTranslucent(int type);
}
