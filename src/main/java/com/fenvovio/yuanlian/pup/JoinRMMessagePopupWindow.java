/*
 * Shows a short scrollable message in a drop-down popup that hides itself six seconds after it
 * opens. A Handler on the thread that creates the instance performs the dismiss.
 */
package com.fenvovio.yuanlian.pup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

public class JoinRMMessagePopupWindow {
    private PopupWindow pup;
    private String content = "";
    private TextView text;
    private Context context;
    /**
     * Every message dismisses, whatever its what value, so any delayed message acts as a timer.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    public JoinRMMessagePopupWindow(Context context) {
        View contentView = View.inflate(context, R.layout.pup_joinroom_message, null);
        pup = new PopupWindow();
        pup.setContentView(contentView);
        pup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pup.setFocusable(false);
        pup.setAnimationStyle(R.style.popWindow_animation);
        text = contentView.findViewById(R.id.text);
        text.setText(content);
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
    }



    /**
     * Updates the text in place, so it can change while the popup is showing.
     */
    public void setcontent(String s) {
        content = s;
        text.setText(content);
    }

    public PopupWindow getPup() {
        return pup;
    }

    /**
     * A call made while the popup is visible is ignored and does not restart the timer.
     */
    public void show(View parent, int gravity, int x, int y) {
        if (!pup.isShowing()) {
            pup.showAsDropDown(parent, x, y, Gravity.END);
            // Drops any earlier timer, so the popup hides six seconds after this show and not at
            // an earlier deadline.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 6000);
        }

    }

    public void dismiss() {
        if (pup.isShowing())
            pup.dismiss();
    }

}
