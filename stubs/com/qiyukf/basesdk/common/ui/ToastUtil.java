/* Stand-in for the QiYu customer-service SDK (not served): a short toast with the context given to Unicorn.init. */
package com.qiyukf.basesdk.common.ui;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.api.Unicorn;

public class ToastUtil {

    public static void showToast(int resId) {
        Context context = Unicorn.getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
