// Stand-in for XXPermissions' ReadMediaAudioPermission (com.hjq.permissions.permission.dangerous), which the registry here doesn't serve.
package com.hjq.permissions.permission.dangerous;

import android.os.Build;

import com.hjq.permissions.permission.common.StandardDangerousPermission;

public class ReadMediaAudioPermission extends StandardDangerousPermission {
    public ReadMediaAudioPermission() {
        super("android.permission.READ_MEDIA_AUDIO", 33);
    }

    /** Below API 33 Android asks for READ_EXTERNAL_STORAGE in its place. */
    @Override
    public String getRequestName() {
        return Build.VERSION.SDK_INT >= 33 ? getPermissionName() : "android.permission.READ_EXTERNAL_STORAGE";
    }
}
