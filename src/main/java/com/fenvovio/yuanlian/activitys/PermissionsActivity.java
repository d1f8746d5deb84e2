/*
 * Makes one runtime permission request for the string array passed through the static
 * startActivityForResult and then finishes with a result code, which the caller reads in its
 * onActivityResult. onCreate sends the request, and onRequestPermissionsResult checks every grant
 * and reports through allPermissionsGranted or the denied branch. A missing or empty list counts
 * as granted without showing any dialog.
 */
package com.fenvovio.yuanlian.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the permissions it is given and returns PERMISSIONS_GRANTED (0) when all of them are
 * granted, PERMISSIONS_DENIED (1) otherwise. The result always carries an Intent, because the
 * callers ignore a result without data.
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * This is the code for the system permission dialog only, separate from the caller's
     * requestCode, which only the launching activity sees.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            allPermissionsGranted();
            return;
        }
        // After a configuration change the request from the first creation is still pending, so
        // sending it again would stack a second dialog.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, counts as denied.
        if (grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            allPermissionsGranted();
        } else {
            setResult(PERMISSIONS_DENIED, new Intent());
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED, new Intent());
        finish();
    }
}
