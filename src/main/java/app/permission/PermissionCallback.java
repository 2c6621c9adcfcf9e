package app.permission;

import java.util.ArrayList;

/**
 * Result of a {@link PermissionRequest}.
 */
public interface PermissionCallback {
    /**
     * The given permissions are granted; all is true when every requested one is.
     */
    void onGranted(ArrayList<String> permissions, boolean all);

    /**
     * The given permissions were refused.
     */
    void onDenied(ArrayList<String> permissions);
}
