// Stand-in for XXPermissions' NotificationServicePermission (com.hjq.permissions.permission.special), which the
// registry here doesn't serve: access to notifications as a listener, granted on the system's settings page.
package com.hjq.permissions.permission.special;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.permission.base.IPermission;

public class NotificationServicePermission implements IPermission {
    @Override
    public String getPermissionName() {
        return "android.permission.NOTIFICATION_SERVICE";
    }

    @Override
    public boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public String getRequestName() {
        return null;
    }

    /** The settings page where the user grants it. */
    public Intent getSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }
}
