// Stand-in for XXPermissions' IPermission (com.hjq.permissions.permission.base), which the registry here doesn't
// serve: one Android permission that can be checked and asked for.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {
    /** The manifest name, such as android.permission.CAMERA. */
    String getPermissionName();

    boolean isGranted(Context context);

    /** Whether the app holds this permission (the name the app's code calls). */
    default boolean isGrantedPermission(Context context) {
        return isGranted(context);
    }

    /**
     * The runtime permission that Android asks the user for on this device, or null when there is none to ask
     * (a special permission, or one this Android version doesn't have).
     */
    String getRequestName();
}
