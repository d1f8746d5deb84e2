/*
 * Reports whether the app may post notifications and opens the system page where the user can
 * allow them; a null context makes the check return false and the opener do nothing.
 */
package com.fenvovio.yuanlian.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the system page to allow them.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openSystemSetEnabled(Context context) {
        if (context == null) {
            return;
        }
        Intent intent;
        // From Android O the per-app notification page takes the package as an extra; older
        // versions open the app details page, addressed by a package: uri instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        // The context may not be an activity, and starting an activity from such a context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
