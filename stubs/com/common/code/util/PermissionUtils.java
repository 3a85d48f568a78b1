/* Stand-in for AndroidUtilCode's PermissionUtils (renamed into this package, not served under it):
 * asks for the permissions of the named groups through UtilsTransActivity and reports which were
 * granted, denied and denied for good. Besides the served library's groups the code asks for
 * "STORAGE_13" (READ_MEDIA_IMAGES and READ_MEDIA_VIDEO), which com.blankj:utilcodex 1.31.1 lacks:
 * there that request is denied at once without asking. */
package com.common.code.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.camera.listeners.BitmapUtils;

public final class PermissionUtils {
    /** Told which permissions were granted, or which were denied for good and which were denied. */
    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    /** Asked before a request that the user has turned down once; answers through ShouldRequest.again. */
    public interface OnRationaleListener {
        void rationale(UtilsTransActivity activity, ShouldRequest request);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    /** Styles the screen that asks. */
    public interface ThemeCallback {
        void onActivityCreate(Activity activity);
    }

    /** The request that UtilsTransActivity serves. */
    public static PermissionUtils current;

    public final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private FullCallback fullCallback;
    private ThemeCallback themeCallback;

    public static PermissionUtils permission(String... groups) {
        return new PermissionUtils(groups);
    }

    private PermissionUtils(String[] groups) {
        for (String group : groups) {
            if ("CAMERA".equals(group)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if ("STORAGE".equals(group)) {
                permissions.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else if ("STORAGE_13".equals(group)) {
                permissions.addAll(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO));
            } else if ("MICROPHONE".equals(group)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            } else {
                permissions.add(group);
            }
        }
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        fullCallback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        themeCallback = callback;
        return this;
    }

    public static boolean isGranted(String... permissions) {
        Context app = BitmapUtils.getApp();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(app, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system's page of this app, where the user can grant what was denied. */
    public static void launchAppDetailsSettings() {
        Context app = BitmapUtils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Asks for what is not granted yet; when all is, reports it at once. */
    public void request() {
        if (isGranted(permissions.toArray(new String[0]))) {
            if (fullCallback != null) {
                fullCallback.onGranted(permissions);
            }
            return;
        }
        current = this;
        Context app = BitmapUtils.getApp();
        app.startActivity(new Intent(app, UtilsTransActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void start(UtilsTransActivity activity) {
        if (themeCallback != null) {
            themeCallback.onActivityCreate(activity);
        }
        boolean rationale = false;
        for (String permission : permissions) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (rationaleListener != null && rationale) {
            rationaleListener.rationale(activity, again -> {
                if (again) {
                    ask(activity);
                } else {
                    finish(activity);
                }
            });
        } else {
            ask(activity);
        }
    }

    public void ask(UtilsTransActivity activity) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 1);
    }

    /** Ends the request: reports the result to the full callback and closes the asking screen. */
    public void finish(Activity activity) {
        current = null;
        activity.finish();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
        }
        if (fullCallback == null) {
            return;
        }
        if (denied.isEmpty()) {
            fullCallback.onGranted(granted);
        } else {
            fullCallback.onDenied(deniedForever, denied);
        }
    }
}
