/*
 * Reports new pictures whose path looks like a screenshot. startListen records the start time and
 * registers one observer whose callbacks run on the main thread; each change runs handleChange,
 * which reads only the newest image row and filters it. stopListen unregisters, and a later
 * startListen begins again with a fresh start time.
 */
package com.fenvovio.yuanlian.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new pictures and reports those that look like screenshots (a
 * screenshot keyword in the path, added within the last 10 seconds).
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lower-cased path; one hit is enough.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};

    private final Context mContext;
    private OnScreenShotListener mListener;
    private ContentObserver mObserver;
    private long mStartTime;
    /**
     * The path last reported, so repeated change events for the same picture report it only once.
     */
    private String mLastPath;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // A second call while already listening is ignored and keeps the first start time.
        if (mObserver != null) {
            return;
        }
        mStartTime = System.currentTimeMillis();
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                handleChange();
            }
        };
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    private void handleChange() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = mContext.getContentResolver().query(uri, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, so it is scaled to milliseconds for comparison with
            // currentTimeMillis. A row added more than one second before listening began is
            // skipped: for example, added at 5000 ms with a start time of 6500 gives 6000 < 6500.
            // A row added more than 10 seconds ago is skipped too.
            long added = cursor.getLong(1) * 1000;
            if (path == null || path.equals(mLastPath) || added + 1000 < mStartTime
                    || System.currentTimeMillis() - added > 10000) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String key : KEYWORDS) {
                if (lower.contains(key)) {
                    mLastPath = path;
                    if (mListener != null) {
                        mListener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
