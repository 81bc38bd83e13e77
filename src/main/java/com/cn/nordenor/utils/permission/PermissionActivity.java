/*
 * Base activity that asks for Android runtime permissions and reports the outcome.
 * requestPermission checks each permission and calls the callback at once when none is missing.
 * Otherwise it stores the callback and reason text in fields and asks the system for only the
 * missing ones. onRequestPermissionsResult reads those fields, clears the pending callback, and
 * then either calls onGranted or hands over to onPermissionDenied, which a subclass may override.
 * The pending state lives in single fields, so a second request started before the first result
 * arrives replaces the first request's callback and reason.
 */
package com.cn.nordenor.utils.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：requestPermission 检查并申请，全部授予后回调 onGranted；被拒时用说明文字（reasonRes）
 * 提示，被永久拒绝则引导去系统设置。
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Tags this class's request; results that come back with any other code are ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x3A1;
    private PermissionCallback pendingCallback;
    private int pendingReasonRes;

    public interface PermissionCallback {
        void onGranted();
    }

    public void requestPermission(PermissionCallback callback, int reasonRes, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // Both fields stay set until the result arrives, and a later call made before then
        // overwrites them.
        pendingCallback = callback;
        pendingReasonRes = reasonRes;
        // Only the missing permissions are requested. For example, asking for camera and storage
        // while camera is already granted sends just storage.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
    }

    /**
     * True only if every given permission is granted; with no arguments the loop never runs and
     * the result is true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // The field is cleared before use, so a stored callback runs at most once even if this
        // result is delivered again.
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        // An empty result array, as when the request is interrupted, counts as not granted.
        boolean allGranted = grantResults.length > 0;
        boolean permanentlyDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // After a denial, a false rationale answer is treated as a permanent denial, which
                // makes the dialog offer the settings page.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permanentlyDenied = true;
                }
            }
        }
        if (allGranted) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // pendingReasonRes is not cleared here; it keeps its value until the next request that
            // has missing permissions.
            onPermissionDenied(pendingReasonRes, permanentlyDenied);
        }
    }

    /** 权限被拒：说明用途；永久拒绝时可去设置页打开。 */
    protected void onPermissionDenied(int reasonRes, boolean permanentlyDenied) {
        // A reason of 0 suppresses the dialog, and a finishing activity cannot show one.
        if (isFinishing() || reasonRes == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(reasonRes)
                .setNegativeButton(android.R.string.cancel, null);
        if (permanentlyDenied) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens this app's details page in system settings, where the user can grant
                    // the permission by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
        }
        builder.show();
    }
}
