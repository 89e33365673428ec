/*
 * Hands out shared IPermission objects from a static map keyed by permission name. Every public
 * getter follows the same lazy pattern: look up a fixed name through getCachedPermission, return a
 * hit, otherwise construct the object, store it under the name it reports and return it. When the
 * reported name equals the lookup string, every call after the first returns the same instance.
 * Standard dangerous permissions are built from a name, an optional group and a number; the rest
 * come from dedicated library classes.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.common.StandardDangerousPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.PostNotificationsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission;
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;
import com.hjq.permissions.permission.special.ManageExternalStoragePermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

/** Caches permission objects to avoid recreating them repeatedly. */
public final class PermissionCache {

    /**
     * Shared by all getters for the life of the process and never cleared. The capacity of 54 only
     * preallocates space; the 15 getters here add one key each.
     */
    private static final ArrayMap<String, IPermission> cache = new ArrayMap<>(54);

    /**
     * Return cached coarse location permission instance.
     *
     * @return permission instance
     */
    @NonNull
    public static IPermission getCoarseLocationPermission() {
        // Fast path: a name already cached returns the stored object without allocating.
        IPermission permission = getCachedPermission("android.permission.ACCESS_COARSE_LOCATION");
        if (permission != null) {
            return permission;
        }

        // Coarse and fine location are built with the same group name, "location_group".
        IPermission newPermission = new StandardDangerousPermission("android.permission.ACCESS_COARSE_LOCATION",
                "location_group", 23);
        // Keyed by the name the object reports rather than the literal above; a standard
        // permission built from that literal reports the same string, so the next call hits.
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getFineLocationPermission() {
        IPermission permission = getCachedPermission("android.permission.ACCESS_FINE_LOCATION");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new StandardDangerousPermission("android.permission.ACCESS_FINE_LOCATION",
                "location_group", 23);
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getBodySensorsPermission() {
        IPermission permission = getCachedPermission("android.permission.BODY_SENSORS");
        if (permission != null) {
            return permission;
        }

        // Library subclasses such as this one carry their own name, and that name becomes the
        // cache key.
        IPermission newPermission = new BodySensorsPermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    /**
     * Returns null on a miss, which is what sends each getter down its construction path.
     */
    @Nullable
    private static IPermission getCachedPermission(@NonNull String permissionName) {
        return cache.get(permissionName);
    }

    @NonNull
    public static IPermission getCameraPermission() {
        IPermission permission = getCachedPermission("android.permission.CAMERA");
        if (permission != null) {
            return permission;
        }

        // Camera uses the constructor without a group. Trace: the first call misses, builds and
        // stores under "android.permission.CAMERA"; a second call returns that same object.
        IPermission newPermission = new StandardDangerousPermission("android.permission.CAMERA", 23);
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getManageExternalStoragePermission() {
        IPermission permission = getCachedPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }

        // Special permissions such as this one come from dedicated classes rather than
        // StandardDangerousPermission.
        IPermission newPermission = new ManageExternalStoragePermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getNotificationServicePermission() {
        IPermission permission = getCachedPermission("android.permission.NOTIFICATION_SERVICE");
        if (permission != null) {
            return permission;
        }

        // A later hit requires NotificationServicePermission to report exactly
        // "android.permission.NOTIFICATION_SERVICE", the string used for the lookup.
        IPermission newPermission = new NotificationServicePermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getPostNotificationsPermission() {
        IPermission permission = getCachedPermission("android.permission.POST_NOTIFICATIONS");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new PostNotificationsPermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getReadExternalStoragePermission() {
        IPermission permission = getCachedPermission("android.permission.READ_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new ReadExternalStoragePermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getReadMediaAudioPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_AUDIO");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new ReadMediaAudioPermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getReadMediaImagesPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_IMAGES");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new ReadMediaImagesPermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getReadMediaVideoPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_VIDEO");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new ReadMediaVideoPermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getReadMediaVisualUserSelectedPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        if (permission != null) {
            return permission;
        }

        IPermission newPermission = new ReadMediaVisualUserSelectedPermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getReadPhoneStatePermission() {
        IPermission permission = getCachedPermission("android.permission.READ_PHONE_STATE");
        if (permission != null) {
            return permission;
        }

        // Phone state is built with its own group name, "phone_group", separate from the location
        // pair.
        IPermission newPermission = new StandardDangerousPermission("android.permission.READ_PHONE_STATE",
                "phone_group", 23);
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getRecordAudioPermission() {
        IPermission permission = getCachedPermission("android.permission.RECORD_AUDIO");
        if (permission != null) {
            return permission;
        }

        // Like camera, record audio is built with no group argument.
        IPermission newPermission = new StandardDangerousPermission("android.permission.RECORD_AUDIO", 23);
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }

    @NonNull
    public static IPermission getWriteExternalStoragePermission() {
        IPermission permission = getCachedPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }

        // As with every other getter, the cache write must follow construction so that later calls
        // take the fast path.
        IPermission newPermission = new WriteExternalStoragePermission();
        cache.put(newPermission.getPermissionName(), newPermission);
        return newPermission;
    }
}
