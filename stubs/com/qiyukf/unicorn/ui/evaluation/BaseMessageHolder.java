/* Stand-in for the QiYu customer-service SDK (not served): the base of a message row's view holder,
   with the row's views and message that subclasses bind. */
package com.qiyukf.unicorn.ui.evaluation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class BaseMessageHolder {
    protected Context context;
    protected IMMessage message;
    protected TextView imageView;
    protected TextView evaluateButton;
    protected View divider;

    protected void bindContentView() {
    }
}
