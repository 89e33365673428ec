package app.livecall.match;

import com.veldevio.sirius.module.livecall.api.vo.MatchLeaveEvent;

/**
 * kind picks the release action on target: 0 for a match-leave event. A mismatched target type
 * throws ClassCastException.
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
                MatchManager.INSTANCE.handleLeaveEvent((MatchLeaveEvent) this.target);
                break;
        }
    }
}
