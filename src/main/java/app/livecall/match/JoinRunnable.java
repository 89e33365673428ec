/*
 * Defers one of two actions on target, chosen by kind: kind 0 hands a match-join event to the
 * match manager, and kind 1 refreshes a web view.
 */
package app.livecall.match;

import com.veldevio.sirius.module.livecall.api.vo.MatchJoinEvent;
import com.veldevio.sirius.ui.web.XWebView;

/**
 * kind picks the action: 0 for a match-join event and 1 to refresh a web view.
 */
public final class JoinRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public JoinRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MatchManager.INSTANCE.handleJoinEvent((MatchJoinEvent) this.target);
                return;
            case 1:
                final XWebView xWebView = (XWebView) this.target;
                // Only the web-view case checks for null; a null join event is passed on
                // unchanged, and kinds other than 0 and 1 do nothing.
                if (xWebView != null) {
                    xWebView.refreshContent();
                }
                return;
        }
    }
}
