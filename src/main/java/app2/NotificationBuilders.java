/*
 * Wraps the channel-aware Notification.Builder constructor, which needs Android 8.0 (API 26),
 * using a SiriusApplication as the context.
 */
package app2;

import android.app.Notification;

import com.veldevio.sirius.SiriusApplication;

public final class NotificationBuilders {

    public static Notification.Builder createBuilder(SiriusApplication app, String channelId) {
        return new Notification.Builder(app, channelId);
    }
}
