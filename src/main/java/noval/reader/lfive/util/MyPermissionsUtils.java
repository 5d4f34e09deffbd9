/*
 * Asks for a set of runtime permissions through XXPermissions from either an Activity or a
 * Fragment, with two parallel code paths that differ only in which host they pass along. When
 * every permission is granted, the caller's HavePermissionListener runs. Otherwise a QMUI message
 * dialog offers to open the system permission settings page. Each request keeps its own flag so
 * that the dialog appears at most once for that request. A null listener is accepted and simply
 * skips the success call.
 */
package noval.reader.lfive.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * desc   : 权限请求工具类
 */
public class MyPermissionsUtils {

    /**
     * Runs only after every requested permission is granted, and never after a partial grant or a
     * denial.
     */
    public interface HavePermissionListener{
        void havePermission();
    }


    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                // 申请多个权限
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    // This flag belongs to one request, so the settings dialog shows at most once
                    // even if onGranted (partial grant) and onDenied both fire for the same
                    // request.
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // When allGranted is false, only part of the set was granted, so the code
                        // falls through to the settings prompt with the list passed to this
                        // callback.
                        if (allGranted) {
                            //权限请求通过，回调函数
                            if (listener != null) {
                                listener.havePermission();
                            }

                            return;
                        }

                        if(!isShowDialog){
                            turnSystemPermission(activity, permissions);
                            isShowDialog = true;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                        // The prompt appears whether or not doNotAskAgain is set, because that
                        // flag is never read.
                        if(!isShowDialog){
                            turnSystemPermission(activity, permissions);
                            isShowDialog = true;
                        }

                    }
                });
    }


    //适用于Fragment
    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(fragment)
                // 申请多个权限
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    // This is the same once-per-request guard as in the Activity variant, held
                    // separately for each fragment request.
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            //权限请求通过，回调函数
                            if (listener != null) {
                                listener.havePermission();
                            }

                            return;
                        }

                        if(!isShowDialog){
                            turnSystemPermission(fragment, permissions);
                            isShowDialog = true;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                        if(!isShowDialog){
                            turnSystemPermission(fragment, permissions);
                            isShowDialog = true;
                        }

                    }
                });
    }



    /**
     * 权限被拒绝，提示用户到系统设置界面手动开启权限
     * @param acticity
     * @param refusedPermissions
     */
    private static void turnSystemPermission(Activity acticity, List<String> refusedPermissions){
        // Both buttons dismiss the dialog first, and only the yes button then opens the settings
        // page for the given list. Nothing reports back to the listener afterwards, so a
        // permission granted there reaches havePermission only through a new request.
        new QMUIDialog.MessageDialogBuilder(acticity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> {
                    dialog.dismiss();

                })
                .addAction("是", (dialog, index) ->{
                    dialog.dismiss();
                    //将用户引导到手机系统权限设置页
                    XXPermissions.startPermissionActivity(acticity, refusedPermissions);

                })
                .show();
    }


    private static void turnSystemPermission(Fragment fragment, List<String> refusedPermissions){
        // The fragment must still be attached, because its getContext() supplies the dialog's
        // context. The settings page is then opened through the fragment itself.
        new QMUIDialog.MessageDialogBuilder(fragment.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> {
                    dialog.dismiss();

                })
                .addAction("是", (dialog, index) ->{
                    dialog.dismiss();
                    //将用户引导到手机系统权限设置页
                    XXPermissions.startPermissionActivity(fragment, refusedPermissions);

                })
                .show();
    }




}
