// Stand-in for XXPermissions' PostNotificationsPermission (com.hjq.permissions.permission.dangerous), which the registry here doesn't serve.
package com.hjq.permissions.permission.dangerous;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.permission.common.StandardDangerousPermission;

public class PostNotificationsPermission extends StandardDangerousPermission {
    public PostNotificationsPermission() {
        super("android.permission.POST_NOTIFICATIONS", 33);
    }

    /** Below API 33 there is nothing to ask: it holds when the app's notifications are on. */
    @Override
    public boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return super.isGranted(context);
    }
}
