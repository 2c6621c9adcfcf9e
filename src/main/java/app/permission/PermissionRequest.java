/*
 * Checks and requests a set of permissions and reports the outcome to a PermissionCallback.
 * Callers add permissions with permission() and then call request. If all are already held,
 * onGranted runs at once. Otherwise a RequestFragment with no view is added to the activity and
 * works in order: the overlay settings screen first, then the runtime dialog, then a fresh check
 * of every requested permission, after which it reports and removes itself. The fragment keeps its
 * lists and callback in plain fields, so they last only as long as the process.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import permission.PermissionUtils;

/**
 * Asks for permissions and reports the outcome to a {@link PermissionCallback}. Permissions that
 * are already held are reported at once; otherwise a headless fragment asks the system (the
 * overlay permission through its settings screen) and reports when the user is back.
 */
public final class PermissionRequest {
    private final FragmentActivity activity;
    /**
     * Duplicates are kept, and permissions are reported back in the order they were added.
     */
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // A copy of the list is passed, so later permission() calls on this builder do not
            // change what the callback holds.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        // commitAllowingStateLoss lets request run even after the activity has saved its state;
        // such an add is not part of that saved state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * The overlay permission is checked with canDrawOverlays, and notifications before API 33
     * with the app's notification switch.
     */
    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return PermissionUtils.hasFloatPermission(context);
        }
        // Before API 33 notifications need no runtime grant, so the app's notification switch
        // decides instead.
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the overlay settings first when needed, then asks for the runtime permissions, then
     * reports and removes itself.
     */
    public static final class RequestFragment extends Fragment {
        private static final int CODE_OVERLAY = 1;
        private static final int CODE_RUNTIME = 2;
        ArrayList<String> requested;
        ArrayList<String> missing;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system after the process died: there is no one to report to.
            if (callback == null) {
                remove();
                return;
            }
            // The overlay settings screen is only opened from API 23 on; below that the overlay is
            // not asked for, and finish just reports what hasFloatPermission says.
            if (missing.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) && Build.VERSION.SDK_INT >= 23) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName()));
                // Started from the fragment, so the return comes to this fragment's
                // onActivityResult. The result code is not used, and the permission is checked
                // again in finish.
                startActivityForResult(intent, CODE_OVERLAY);
            } else {
                requestRuntime();
            }
        }

        private void requestRuntime() {
            ArrayList<String> runtime = new ArrayList<>(missing);
            // SYSTEM_ALERT_WINDOW cannot be asked for through the runtime dialog, so it is removed
            // from that request.
            runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (runtime.isEmpty()) {
                finish();
            } else {
                requestPermissions(runtime.toArray(new String[0]), CODE_RUNTIME);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any return from the overlay screen moves on to the runtime permissions, whether or
            // not the user allowed the overlay.
            if (requestCode == CODE_OVERLAY) {
                requestRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == CODE_RUNTIME) {
                // The grant results are not read. finish checks each requested permission again,
                // so outcomes from both screens are judged the same way.
                finish();
            }
        }

        private void finish() {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            // Every requested permission is checked, including those held from the start, so
            // granted can list more than the ones just asked for.
            for (String permission : requested) {
                (isGranted(requireContext(), permission) ? granted : denied).add(permission);
            }
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                // A partial grant calls onGranted with all set to false before onDenied; when
                // nothing is granted, only onDenied is called.
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, false);
                }
                callback.onDenied(denied);
            }
            remove();
        }

        private void remove() {
            // The parent manager is the activity's manager that request added the fragment to.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
