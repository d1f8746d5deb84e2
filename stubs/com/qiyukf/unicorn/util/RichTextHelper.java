/* Stand-in for the QiYu customer-service SDK (not served): shows a message's HTML text in a TextView. */
package com.qiyukf.unicorn.util;

import android.text.Html;
import android.widget.TextView;

public class RichTextHelper {

    public static void setRichText(TextView textView, String text, int imageMaxWidth, String sessionId) {
        textView.setText(Html.fromHtml(text == null ? "" : text));
    }
}
