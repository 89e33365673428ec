// Stand-in for XXPermissions' ManageExternalStoragePermission (com.hjq.permissions.permission.special), which the
// registry here doesn't serve: all-files access, granted on the system's settings page from API 30 on.
package com.hjq.permissions.permission.special;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class ManageExternalStoragePermission implements IPermission {
    @Override
    public String getPermissionName() {
        return "android.permission.MANAGE_EXTERNAL_STORAGE";
    }

    @Override
    public boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Below API 30 write access stands for it. */
    @Override
    public String getRequestName() {
        return Build.VERSION.SDK_INT >= 30 ? null : "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    /** The settings page where the user grants it. */
    public Intent getSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }
}
