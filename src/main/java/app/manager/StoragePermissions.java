/*
 * Checks and requests external-storage access, using a different mechanism by Android version. On
 * R and later it uses all-files access through a system settings screen. Earlier versions use the
 * runtime read and write storage permissions.
 */
package app.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import permission.PermissionUtils;

public final class StoragePermissions {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    /**
     * onGranted is called only when access is already held at request time. Granting access later
     * in settings or a dialog does not reach it from this class.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestStorageAccess(final Activity activity, final PermissionCallback permissionCallback) {
        if (!hasStorageAccess(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // Opens the all-files-access screen for the package named in the Uri. If
                    // starting it throws, the catch opens the general all-files-access screen
                    // instead.
                    Uri uri = Uri.parse("package:com.example.solitude");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activity.startActivity(intent);
                }
            } else {
                if (activity != null) {
                    // Request code 10001 identifies this request in the permission result. The
                    // Chinese text is the explanation shown to the user. A null activity skips the
                    // request silently.
                    PermissionUtils.requestPermissions(activity, "请开启【读取手机存储】，否则无法使用该功能", 10001, STORAGE_PERMISSIONS);
                }
            }
        } else {
            permissionCallback.onGranted();
        }
    }

    public static boolean hasStorageAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // isExternalStorageManager does not use the context, so on R and later a null context
            // still gets an answer.
            return Environment.isExternalStorageManager();
        } else {
            return context != null && PermissionUtils.hasPermissions(context, STORAGE_PERMISSIONS);
        }
    }
}
