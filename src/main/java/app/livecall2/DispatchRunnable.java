/*
 * Wraps one of three deferred actions in a Runnable, chosen by kind: 0 asks a LiveCallPresenter to
 * send its call request, 1 invalidates a ComponentActivity's options menu, and any other value
 * releases an I420 video frame buffer.
 */
package app.livecall2;

import androidx.activity.ComponentActivity;

import org.webrtc.VideoFrame;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LiveCallPresenter) this.target).sendRequestCall();
                return;
            case 1:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            // The target's runtime type must match kind or the cast throws ClassCastException;
            // kind 2 and kind -1 both take this branch.
            default:
                ((VideoFrame.I420Buffer) this.target).release();
                return;
        }

    }
}
