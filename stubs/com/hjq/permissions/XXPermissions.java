/* Stand-in for XXPermissions (com.hjq.permissions, not served): runtime permission requests over
 * Android's own APIs. Granted permissions are answered at once; missing ones are asked from the system
 * through a headless androidx Fragment (PermissionFragment). android.permission.MANAGE_EXTERNAL_STORAGE
 * is the "all files access" screen on SDK 30+, and READ+WRITE_EXTERNAL_STORAGE below 30. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /** Recorded as the app's declaration that it uses scoped storage; nothing here depends on it. */
    private static boolean sScopedStorage;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static void setScopedStorage(boolean scopedStorage) {
        sScopedStorage = scopedStorage;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (name != null && !permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Asks without checking the manifest, whereas XXPermissions, in debug builds, throws for a
     * permission the manifest does not declare.
     */
    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        if (getDenied(activity, requested).isEmpty()) {
            callback.onGranted(requested, true);
        } else if (activity instanceof FragmentActivity) {
            PermissionFragment.launch((FragmentActivity) activity, requested, callback);
        } else {
            // no androidx host to receive the system's answer: report the current state
            report(activity, requested, callback, false);
        }
    }

    /** Opens the settings page where the user can grant the refused permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = settingsIntent(activity, permissions);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(appDetailsIntent(activity));
        }
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        Intent intent = settingsIntent(fragment.requireContext(), permissions);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(appDetailsIntent(fragment.requireContext()));
        }
    }

    // ---- helpers shared with PermissionFragment ----

    static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= 30) {
                return isExternalStorageManager(context);
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isExternalStorageManager(Context context) {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            // no primary external volume known (e.g. under Robolectric): ask the app op it is built on
            AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
            int mode = appOps.unsafeCheckOpNoThrow("android:manage_external_storage",
                    context.getApplicationInfo().uid, context.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return ContextCompat.checkSelfPermission(context, MANAGE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** The system permissions to ask for (MANAGE_EXTERNAL_STORAGE below 30 is read + write). */
    static List<String> runtimePermissions(List<String> permissions) {
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < 30) {
                    runtime.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }
            } else {
                runtime.add(permission);
            }
        }
        return runtime;
    }

    /** Calls onGranted for the granted permissions (if any) and onDenied for the others (if any). */
    static void report(Context context, List<String> permissions, OnPermissionCallback callback,
                       boolean doNotAskAgain) {
        List<String> denied = getDenied(context, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    static Intent allFilesAccessIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }

    private static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }

    private static Intent settingsIntent(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT >= 30 && permissions != null && permissions.contains(MANAGE_EXTERNAL_STORAGE)) {
            return allFilesAccessIntent(context);
        }
        return appDetailsIntent(context);
    }
}
