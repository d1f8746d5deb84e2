/*
 * Item-click callback without data: the view, old and current positions, and an int type.
 */
package com.fenvovio.yuanlian.interfaces;

import android.view.View;

/**
 * itemclick
 **/
public interface IRcCurrencyClickListener {

    void onItemClick(View view, int oldPosition, int currentPosition, int type);
}
