package app.livecall.match;

import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.veldevio.sirius.module.livecall.api.vo.MatchLeaveEvent;

/**
 * kind picks the release action on target: 0 for a match-leave event, 1 for the preload manager,
 * and any other value for messaging. A mismatched target type throws ClassCastException.
 */
public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MatchManager.onMatchLeave((MatchLeaveEvent) this.target);
                break;
            case 1:
                DefaultPreloadManager.h((DefaultPreloadManager) this.target);
                break;
            default:
                FirebaseMessaging.i((FirebaseMessaging) this.target);
                break;
        }
    }
}
