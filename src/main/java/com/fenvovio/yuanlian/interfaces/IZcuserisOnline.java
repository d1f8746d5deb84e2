/*
 * Single callback that receives a boolean online status.
 */
package com.fenvovio.yuanlian.interfaces;

public interface IZcuserisOnline {
    void online(boolean online);
}
