/* Stand-in for the QiYu customer-service SDK (not served): called when a link in a message is tapped. */
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
