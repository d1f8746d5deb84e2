/*
 * Runs Android's runtime-permission flow for one Activity. initPermission checks the given
 * permissions and, if any is missing, asks the system for all of them under request code 100. The
 * Activity must pass its result callback's arguments to isRequestPermissionsResult, which collects
 * the denied permissions and shows a dialog naming them, with a button that opens the app's
 * settings page. onDestroy dismisses that dialog and clears the Activity reference, so it belongs
 * at the end of the Activity's life.
 */
package com.fenvovio.yuanlian.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {
    /**
     * isRequestPermissionsResult ignores any callback that carries a different request code.
     */
    public static final int mRequestCode = 100;//权限请求码
    private String[] permissions;//需要的权限
    private Activity context;//上下文
    /**
     * Filled by the latest result callback and read when the dialog text is built.
     */
    private List<String> permissionsDenied;//被拒绝的权限
    private AlertDialog alertDialog;//提示的dialog

    public PermissionsUtil(String[] permissions, Activity context) {
        this.permissions = permissions;
        this.context = context;
    }

    /**
     * 请求权限
     *
     * @return 是否授予权限
     */
    public boolean initPermission() {
        // Below API 23 (M), permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//23以下的版本
            return true;
        }
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();//清空没授权的列表
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the whole array rather than only the missing ones, so the result also
            // reports the permissions that were already granted.
            ActivityCompat.requestPermissions(context, permissions, mRequestCode);
        } else {
            return true;//说明权限都已经通过
        }
        // false here means a request is in progress and the answer will arrive later through the
        // Activity's result callback.
        return false;
    }

    public boolean isRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, and any device below M, falls through to false.
        if (requestCode == mRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty result array, which the system sends when the request is cancelled, counts
            // as not granted.
            if (grantResults.length <= 0) {
                return false;
            }
            permissionsDenied = new ArrayList<>();
            // grantResults and permissions are parallel arrays; index i pairs each result with its
            // permission name.
            for (int i = 0; i < grantResults.length; i++) {//用户拒绝授权的权限
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionsDenied.add(permissions[i]);
                }
            }
            if (permissionsDenied.size() > 0) {
                showDialogTipUserRequestPermission();//显示申请权限的提示
            } else {
                return true;//说明权限都已经通过，可以做你想做的事情去
            }
        }
        return false;
    }

    /**
     * 提示用户该请求权限的弹出框
     */
    private void showDialogTipUserRequestPermission() {
        // The dialog and its message are built only the first time. Later denials reuse the same
        // text until onDestroy clears the dialog.
        if (alertDialog == null) {
            String message = "";
            for (int j = 0; j < permissionsDenied.size(); j++) {
                // Permissions without a case here add no line, so the message is empty when only
                // such permissions are denied.
                switch (permissionsDenied.get(j)) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        message += "写存储卡内容权限 \n";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        message += "读存储卡内容权限 \n";
                        break;
                    case Manifest.permission.CAMERA:
                        message += "申请打开摄像头权限 \n";
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        message += "获取位置信息权限 \n";
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        message += "获取手机状态和身份权限 \n";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        message += "语音权限未开启,无法进入聊天室 \n";
                        break;
                    case Manifest.permission.MODIFY_AUDIO_SETTINGS:
                        message += "音频设置权限未开启,无法进入聊天室 \n";
                        break;
                    case Manifest.permission.BLUETOOTH:
                        message += "蓝牙权限未开启,无法进入聊天室 \n";
                        break;
                }
            }
            alertDialog = new AlertDialog.Builder(context).setTitle("已禁用以下权限，请手动授予")
                    .setMessage(message)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // context is set to null by onDestroy, so it is checked first. The
                            // package: URI built from this app's package name opens the system
                            // details screen for this app.
                            if (context != null) {
                                //系统跳转到App设置界面
                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                context.startActivity(settingsIntent);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        alertDialog.show();
    }

    public void onDestroy() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            // Cleared so that a later call builds a new dialog instead of reusing one tied to the
            // old Activity.
            alertDialog = null;
        }
        context = null;
    }
}
