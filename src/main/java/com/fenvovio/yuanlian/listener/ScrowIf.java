/*
 * Callback that hands a View to its implementor through onBindScrow.
 */
package com.fenvovio.yuanlian.listener;

import android.view.View;

public interface ScrowIf {
    void onBindScrow(View scrow);
}
