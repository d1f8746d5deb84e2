/*
 * Opens the adolescent-mode screen when a broadcast arrives, but only if GradeUtils reports
 * teenage time and DemoCache reports a logged-in user; otherwise it only logs.
 */
package com.fenvovio.yuanlian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.AdolescentModelActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.JcLog;

public class JuvenileBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JcLog.d("broadcast", "JuvenileBroadcast!!!");
        if (GradeUtils.isTeenageTime()) {
            if (DemoCache.isImlogin()) {
                Intent i = new Intent(context, AdolescentModelActivity.class);
                // A receiver's context is not an Activity, and starting an activity from one
                // without FLAG_ACTIVITY_NEW_TASK throws at runtime.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
}
