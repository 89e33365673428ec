/*
 * Builds a Notification.Builder for the given channel id from any Application context, which
 * requires Android 8.0 or later.
 */
package app2;

import android.app.Application;
import android.app.Notification;

public final class NotificationFactory {

    public static Notification.Builder createBuilder(Application app, String channelId) {
        return new Notification.Builder(app, channelId);
    }
}
