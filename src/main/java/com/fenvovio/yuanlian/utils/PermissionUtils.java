package com.fenvovio.yuanlian.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks before taking a photo or picking one. When a permission is missing and the context is an
 * activity, the system request is shown, and the user taps again after granting.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 101;

    public static boolean checkCameraScanPermission(Context context) {
        return check(context, Manifest.permission.CAMERA);
    }

    public static boolean checkExternalStoragePermission(Context context) {
        return check(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
        return granted;
    }
}
