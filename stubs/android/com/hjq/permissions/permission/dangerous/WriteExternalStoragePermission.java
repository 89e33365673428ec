// Stand-in for XXPermissions' WriteExternalStoragePermission (com.hjq.permissions.permission.dangerous), which the registry here doesn't serve.
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.common.StandardDangerousPermission;

public class WriteExternalStoragePermission extends StandardDangerousPermission {
    public WriteExternalStoragePermission() {
        super("android.permission.WRITE_EXTERNAL_STORAGE", 4);
    }
}
