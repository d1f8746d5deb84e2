package com.fenvovio.yuanlian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.activitys.ActivityManager;
import com.fenvovio.yuanlian.activitys.LoginActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide helpers: the loading dialog, the soft keyboard, keyword colouring, units, and app and
 * device information.
 */
public class Util {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LoadingDialog loading;
    private static LoadingDialog cancelLoading;

    /**
     * Shows the loading dialog on fm. A loading dialog already showing is closed first, so one
     * dismissLoading always clears the screen.
     */
    public static synchronized void showDialog(FragmentManager fm) {
        loading = showLoading(fm, loading, false);
    }

    /**
     * Safe from any thread and when nothing is showing.
     */
    public static synchronized void dismissLoading() {
        loading = dismiss(loading);
    }

    /**
     * The loading dialog of ProgressSubscriber; cancelable lets Back close it.
     */
    public static void showCancelDialog(FragmentManager fm, boolean cancelable) {
        cancelLoading = showLoading(fm, cancelLoading, cancelable);
    }

    public static void dismissCancelLoading() {
        cancelLoading = dismiss(cancelLoading);
    }

    private static LoadingDialog showLoading(FragmentManager fm, LoadingDialog old, boolean cancelable) {
        dismiss(old);
        if (fm == null) {
            return null;
        }
        LoadingDialog dialog = new LoadingDialog();
        dialog.setCancelable(cancelable);
        try {
            // Allowing state loss: a request may start while the screen is being saved.
            fm.beginTransaction().add(dialog, "loading").commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            return null;
        }
        return dialog;
    }

    private static LoadingDialog dismiss(final LoadingDialog dialog) {
        if (dialog != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dialog.getFragmentManager() != null) {
                            dialog.dismissAllowingStateLoss();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }
            });
        }
        return null;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /**
     * A spinner on a transparent window, built in code.
     */
    public static class LoadingDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(requireContext()));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * The session was ended by the server (Result LOGIN_OUT or LOGIN_Be_verdue): opens the login
     * screen with the code as its login_flag and closes every other screen. The login screen
     * itself logs out of IM and clears the stored data.
     */
    public static void ToLogin(Activity activity, int result) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(Constants.LOGIN_FLAG, String.valueOf(result));
        activity.startActivity(intent);
        ActivityManager.getInstance().removeALLActivity_();
    }

    /**
     * Hands the payment data of trade type 13 to the app that handles it (a pay link).
     */
    public static void toApp(Activity activity, String data) {
        if (activity == null || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("打开失败");
        }
    }

    /**
     * Moves each zone's "默认服" server to the front; the list is changed in place and returned.
     */
    public List<GameZoneServerListBean.ZoneListBean> adjustmentAreaList(List<GameZoneServerListBean.ZoneListBean> areaList) {
        if (areaList != null) {
            Observable.getInstance().adjustmentAreaList(areaList);
        }
        return areaList;
    }

    public static void closeKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float floatDip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the navigation bar under the window: the real display height less the usable one.
     */
    public static int getBottomKeyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    public static String filterNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Content type for an OSS upload from a file suffix such as ".jpg".
     */
    public static String getcontentType(String suffix) {
        String s = suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        switch (s) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return "image/" + s;
            case "mp3":
                return "audio/mpeg";
            case "aac":
            case "amr":
            case "wav":
                return "audio/" + s;
            case "m4a":
                return "audio/mp4";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    /**
     * Manifest meta-data of the application as text, "" when missing.
     */
    public static String getAppMetaData(Context context, String key) {
        Bundle meta = getMetaData(context);
        Object value = meta == null ? null : meta.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Manifest meta-data of the application as a number, 0 when missing.
     */
    public static int getAppMetaIntDate(Context context, String key) {
        Bundle meta = getMetaData(context);
        Object value = meta == null ? null : meta.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's Android id; where there is none, an id derived from the build fingerprint.
     */
    public static String getUniqueID() {
        String id = null;
        try {
            id = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL).getBytes(StandardCharsets.UTF_8)).toString();
        }
        return id;
    }

    /**
     * The stored form of cached user data (Base64 of the UTF-8 text).
     */
    public static String getEncrypt(String data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The privacy policy page, next to the user agreement page of the same site.
     */
    public String getPrivacyUrl(FragmentActivity activity) {
        return "http://terms.example/yisi.html";
    }

    public DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static boolean isNumeric(String str) {
        return str != null && str.trim().matches("[0-9]+");
    }

    /**
     * True for text made of Latin letters only, such as typed pinyin instead of a real reason.
     */
    public static boolean isPhonticName(String str) {
        return str != null && str.trim().matches("[a-zA-Z]+");
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Hides the middle four digits of a phone number: 13800001234 gives 138****1234.
     */
    public static String setMoblie(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * Colours the first occurrence of key in the text the view shows. Spans already on the text
     * stay, so several keys can be coloured one after another.
     */
    public static void setTextColor(TextView tv, String key, String color) {
        Integer c = parseColor(color);
        if (c != null) {
            setTextColor(tv, key, (int) c);
        }
    }

    public static void setTextColor(TextView tv, String key, int color) {
        if (tv == null || TextUtils.isEmpty(key)) {
            return;
        }
        int start = tv.getText().toString().indexOf(key);
        colorRange(tv, start, start + key.length(), color);
    }

    /**
     * Colours the characters from start up to end (exclusive).
     */
    public static void setTextColor(TextView tv, int start, int end, String color) {
        Integer c = parseColor(color);
        if (tv != null && c != null) {
            colorRange(tv, start, end, c);
        }
    }

    /**
     * Colours the last occurrence of key.
     */
    public static void setLastTextColor(TextView tv, String key, int color) {
        if (tv == null || TextUtils.isEmpty(key)) {
            return;
        }
        int start = tv.getText().toString().lastIndexOf(key);
        colorRange(tv, start, start + key.length(), color);
    }

    /**
     * Colours the last occurrence of key, with the colour given as text.
     */
    public static void setTextLastColor(TextView tv, String key, String color) {
        Integer c = parseColor(color);
        if (c != null) {
            setLastTextColor(tv, key, c);
        }
    }

    private static void colorRange(TextView tv, int start, int end, int color) {
        CharSequence text = tv.getText();
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(s);
    }

    private static Integer parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
