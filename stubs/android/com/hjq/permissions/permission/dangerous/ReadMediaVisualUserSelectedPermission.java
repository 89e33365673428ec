// Stand-in for XXPermissions' ReadMediaVisualUserSelectedPermission (com.hjq.permissions.permission.dangerous), which the registry here doesn't serve.
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.common.StandardDangerousPermission;

public class ReadMediaVisualUserSelectedPermission extends StandardDangerousPermission {
    public ReadMediaVisualUserSelectedPermission() {
        super("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", 34);
    }
}
