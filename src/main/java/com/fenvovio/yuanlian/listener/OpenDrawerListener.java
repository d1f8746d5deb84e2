/*
 * Single-method callback that asks its implementor to open a drawer.
 */
package com.fenvovio.yuanlian.listener;

public interface OpenDrawerListener {
    void openDrawer();
}
