// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which the registry here doesn't serve:
// told the outcome of a permission request.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

public interface OnPermissionCallback {
    /** Told the permissions granted; allGranted is true when every requested one is. */
    void onGranted(ArrayList<IPermission> permissions, boolean allGranted);

    /** Told the permissions denied; doNotAskAgain is true when Android will no longer ask for one of them. */
    default void onDenied(ArrayList<IPermission> permissions, boolean doNotAskAgain) {
    }
}
