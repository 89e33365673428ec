/*
 * Runnable that runs one action on target, chosen by kind. Kind 0 runs
 * BlackFrameCapturer.captureLoop, and kind 1 fires the RtcPublisher's listener if one is set. Any
 * other kind does nothing. The target must match its kind's type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import rtc.RtcListener;
import rtc.RtcPublisher;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BlackFrameCapturer.captureLoop((BlackFrameCapturer) target);
                return;
            case 1:
                RtcListener p = ((RtcPublisher) target).getListener();
                if (p != null) {
                    p.onEvent();
                    return;
                }
                return;
        }
    }
}
