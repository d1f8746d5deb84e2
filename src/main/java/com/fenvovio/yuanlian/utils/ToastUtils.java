/*
 * Shows toasts through a custom layout inflated from R.layout.toast_layout, using the application
 * context so no Activity is needed. Each convenience method picks a duration and a gravity and
 * forwards to show.
 */
package com.fenvovio.yuanlian.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;

public class ToastUtils {


    private ToastUtils() {
    }

    /**
     * A non-empty msg wins over textResId. A resource id is used only when msg is null or empty,
     * and the text is left empty when both are missing. Like any Toast, it must be shown from a
     * thread with a Looper.
     */
    public static void show(int time, String msg, int textResId, int gravity) {
        View layout = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast_layout, null);
        TextView tv_toast = (TextView) layout.findViewById(R.id.tv_toast);
        if (msg != null && !TextUtils.isEmpty(msg)) {
            tv_toast.setText(msg);
        } else if (textResId != 0) {
            tv_toast.setText(textResId);
        } else {
            tv_toast.setText("");
        }
        Toast toast = new Toast(MyApplication.getContext());
        // Offsets the toast by 150 px on the y axis from the gravity position: up from the bottom
        // edge for BOTTOM, downward for CENTER.
        toast.setGravity(gravity, 0, 150);
        toast.setDuration(time);
        toast.setView(layout);
        toast.show();
    }

    public static void showShort(int textResId) {
        show(Toast.LENGTH_SHORT, null, textResId, Gravity.BOTTOM);
    }

    public static void showShort(String msg) {
        show(Toast.LENGTH_SHORT, msg, 0, Gravity.BOTTOM);
    }

    public static void showShortCENTER(String msg) {
        show(Toast.LENGTH_SHORT, msg, 0, Gravity.CENTER);
    }

    public static void showLong(int textResId) {
        show(Toast.LENGTH_LONG, null, textResId, Gravity.BOTTOM);
    }

    public static void showLong(String msg) {
        show(Toast.LENGTH_LONG, msg, 0, Gravity.BOTTOM);
    }
}
