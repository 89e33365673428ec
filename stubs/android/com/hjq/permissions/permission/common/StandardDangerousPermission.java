// Stand-in for XXPermissions' StandardDangerousPermission (com.hjq.permissions.permission.common), which the registry
// here doesn't serve: a runtime ("dangerous") permission that Android has from API level fromApi on.
package com.hjq.permissions.permission.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class StandardDangerousPermission implements IPermission {
    private final String name;
    private final int fromApi;

    public StandardDangerousPermission(String name, int fromApi) {
        this(name, null, fromApi);
    }

    /** group names the platform's permission group; Android asks by name, so it changes nothing here. */
    public StandardDangerousPermission(String name, String group, int fromApi) {
        this.name = name;
        this.fromApi = fromApi;
    }

    @Override
    public String getPermissionName() {
        return name;
    }

    @Override
    public String getRequestName() {
        return Build.VERSION.SDK_INT >= fromApi ? name : null;
    }

    @Override
    public boolean isGranted(Context context) {
        String request = getRequestName();
        return request == null
                || ContextCompat.checkSelfPermission(context, request) == PackageManager.PERMISSION_GRANTED;
    }
}
