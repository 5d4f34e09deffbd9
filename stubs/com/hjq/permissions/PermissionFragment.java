/* Stand-in for XXPermissions (com.hjq.permissions, not served): the headless fragment that asks the
 * system for the missing permissions, then the all-files-access screen if needed, and reports once. */
package com.hjq.permissions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    public static final String TAG = "XXPermissions.PermissionFragment";

    private static final int REQUEST_RUNTIME = 1024;
    private static final int REQUEST_ALL_FILES = 1025;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean doNotAskAgain;

    static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // re-created by the system without a caller: nothing to report to
            finish();
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : XXPermissions.runtimePermissions(permissions)) {
            if (!XXPermissions.isGranted(requireContext(), permission)) {
                runtime.add(permission);
            }
        }
        if (!runtime.isEmpty()) {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        } else {
            askAllFilesAccessOrReport();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, names, results);
        if (requestCode != REQUEST_RUNTIME || callback == null) {
            return;
        }
        for (int i = 0; i < names.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED
                    && !shouldShowRequestPermissionRationale(names[i])) {
                doNotAskAgain = true;
            }
        }
        askAllFilesAccessOrReport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALL_FILES && callback != null) {
            reportAndFinish();
        }
    }

    private void askAllFilesAccessOrReport() {
        // All-files access is the only special permission handled here; XXPermissions also sends
        // others, such as overlay, to their settings screens.
        if (Build.VERSION.SDK_INT >= 30 && permissions.contains(XXPermissions.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(requireContext(), XXPermissions.MANAGE_EXTERNAL_STORAGE)) {
            try {
                startActivityForResult(XXPermissions.allFilesAccessIntent(requireContext()), REQUEST_ALL_FILES);
                return; // reported in onActivityResult when the user comes back
            } catch (ActivityNotFoundException e) {
                // no such screen on this device: report what we have
            }
        }
        reportAndFinish();
    }

    private void reportAndFinish() {
        OnPermissionCallback cb = callback;
        callback = null;
        XXPermissions.report(requireContext(), permissions, cb, doNotAskAgain);
        finish();
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
