/* Stand-in for the QiYu customer-service SDK (not served): the activity a notification opens. */
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
