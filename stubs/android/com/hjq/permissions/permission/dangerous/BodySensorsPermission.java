// Stand-in for XXPermissions' BodySensorsPermission (com.hjq.permissions.permission.dangerous), which the registry here doesn't serve.
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.common.StandardDangerousPermission;

public class BodySensorsPermission extends StandardDangerousPermission {
    public BodySensorsPermission() {
        super("android.permission.BODY_SENSORS", 20);
    }
}
