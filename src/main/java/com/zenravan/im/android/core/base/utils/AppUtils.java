/*
 * Process-wide singleton, reached through instance(), that answers questions about the app and
 * device and plays the new-message alerts. init stores the Application, which device id, version,
 * channel, vibration and sound all read, so it must be called before them. Screen metrics fall
 * back to the system display when init has not run. The device id is a given one, or a UUID
 * generated once and kept in private preferences. The channel is a value set at run time, or else
 * the manifest meta-data.
 */
package com.zenravan.im.android.core.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * App-wide facts (screen size, version, channel, device id, language, time zone) and the new
 * message alert. init(application) must run first.
 */
public final class AppUtils {

    /**
     * Created eagerly when the class loads, so instance() needs no locking.
     */
    private static final AppUtils INSTANCE = new AppUtils();

    private Application app;
    private String deviceId;
    private String channel;

    private AppUtils() {
    }

    public static AppUtils instance() {
        return INSTANCE;
    }

    /**
     * Uses the system display metrics, so it works before init. Adding 0.5 rounds to nearest: 10
     * dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void init(Application application) {
        this.app = application;
    }

    /**
     * Uses the given id; an empty one falls back to the id stored on this device, created once.
     */
    public void initDeviceId(String id) {
        // A non-empty id is used as is and is not stored.
        if (id != null && !id.isEmpty()) {
            deviceId = id;
            return;
        }
        SharedPreferences sp = app.getSharedPreferences("im_app_utils", Context.MODE_PRIVATE);
        String stored = sp.getString("device_id", null);
        // The first call without an id generates a UUID and saves it. Later launches read the same
        // one until the app's data is cleared.
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            sp.edit().putString("device_id", stored).apply();
        }
        deviceId = stored;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getVersionName() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // A missing versionName, or any lookup failure, gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The channel set by the app, else the "CHANNEL" meta-data of the application, or "" when it
     * has none.
     */
    public String getChannel() {
        // A value set with setChannel wins, even an empty one. Only a null value falls through to
        // the meta-data.
        if (channel != null) {
            return channel;
        }
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get("CHANNEL") != null) {
                // String.valueOf also covers meta-data that the manifest parsed as a number.
                return String.valueOf(meta.get("CHANNEL"));
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public int getScreenWidth() {
        DisplayMetrics dm = metrics();
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = metrics();
        return dm.heightPixels;
    }

    public float px2dp(int px) {
        // Uses the app's display metrics when init has run, and the system's otherwise.
        return px / metrics().density;
    }

    public void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists only from API 26; older systems take the plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /**
     * Plays the default notification sound for a new message.
     */
    public void notifyNewMessage() {
        // Any failure to load or play the ringtone is swallowed, so the alert is just silent.
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(app,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception ignored) {
        }
    }

    private DisplayMetrics metrics() {
        // Before init there is no app, so the system display metrics are used instead.
        return app != null ? app.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
