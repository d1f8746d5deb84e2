package com.fenvovio.yuanlian.activitys;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.juvenile.JuvenilePhAcivity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The app's stack of open screens, oldest first. It is kept from the activity lifecycle callbacks
 * (registered by MyApplication) and from BaseActivity's own add and remove calls; an activity is
 * held once.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager instance = new ActivityManager();
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest screen that is not finishing, or null.
     */
    public Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Closes every screen (logout, leaving the app). A screen started just before is not on the
     * stack yet and stays.
     */
    public void removeALLActivity_() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Closes every screen above the main screen, so leaving a room opened from a profile goes
     * back to the main screen.
     */
    public void removeALLActivity__() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof RoomMainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Closes the open room screens, as one room is entered at a time.
     */
    public void removeALLRM() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity instanceof CharRoomActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Teen mode in its locked hours: closes every screen except the teen-mode screens.
     */
    public void removeJuvenlie() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!isJuvenile(activity)) {
                activity.finish();
            }
        }
    }

    private static boolean isJuvenile(Activity activity) {
        return activity instanceof AdolescentModelActivity
                || activity.getClass().getPackage() == JuvenilePhAcivity.class.getPackage();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
