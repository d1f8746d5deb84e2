/* Stand-in for EasyFloat (not served): a floating view kept by tag. While shown it is added to the
   decor view of whichever activity of the app is resumed, and it is removed again by dismiss(tag). */
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one builder per tag and adds its view to the decor view of each activity as it resumes.
 * The library instead shows the float in a window of its own.
 */
public class EasyFloat {
    private static final Map<String, Builder> shown = new HashMap<>();

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public static void dismiss(String tag, boolean force) {
        Builder b = shown.remove(tag);
        if (b != null) {
            b.application.unregisterActivityLifecycleCallbacks(b);
            b.detach();
        }
    }

    public static class Builder implements Application.ActivityLifecycleCallbacks {
        private final Application application;
        private String tag;
        private int gravity;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;
        private View view;

        Builder(Application application) {
            this.application = application;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** FOREGROUND is the only pattern: the view follows the resumed activity. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** Show and hide are not animated here. */
        public Builder setAnimator(Object animator) {
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** Inflates the layout now; the view appears over the next activity that resumes. */
        public void show() {
            dismiss(tag, true);
            view = LayoutInflater.from(application).inflate(layoutId, null);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            shown.put(tag, this);
            application.registerActivityLifecycleCallbacks(this);
        }

        void detach() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            detach();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            detach();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
