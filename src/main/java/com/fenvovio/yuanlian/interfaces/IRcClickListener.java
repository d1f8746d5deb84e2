/*
 * Item-click callback passing the clicked view, its data, and old and current positions.
 */
package com.fenvovio.yuanlian.interfaces;

import android.view.View;

/**
 * itemclick
 **/
public interface IRcClickListener<T> {

    void onItemClick(View view, T data, int oldPosition, int currentPosition);
}
