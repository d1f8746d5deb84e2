/*
 * Generic callback that receives a clicked item of type T together with its position.
 */
package com.fenvovio.yuanlian.listener;

public interface MyClickListener<T> {
    void onClick(T t, int position);
}
