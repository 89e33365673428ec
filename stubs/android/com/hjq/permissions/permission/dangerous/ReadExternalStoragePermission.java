// Stand-in for XXPermissions' ReadExternalStoragePermission (com.hjq.permissions.permission.dangerous), which the registry here doesn't serve.
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.common.StandardDangerousPermission;

public class ReadExternalStoragePermission extends StandardDangerousPermission {
    public ReadExternalStoragePermission() {
        super("android.permission.READ_EXTERNAL_STORAGE", 16);
    }
}
