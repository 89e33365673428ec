package unnamed;

import rtc.RtcListener;
import rtc.RtcPublisher;

import androidx.lifecycle.ComputableLiveData;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.metrics.AppStartTrace;

import org.webrtc.EglThread;

/**
 * kind picks which call runs on target. target must match that case's type, or the cast throws
 * ClassCastException.
 */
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
            // Does nothing when the publisher has no listener.
            case 1:
                RtcListener p = ((RtcPublisher) target).getListener();
                if (p != null) {
                    p.onEvent();
                    return;
                }
                return;
            case 2:
                ComputableLiveData.b((ComputableLiveData) target);
                return;
            case 3:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) target);
                return;
            case 4:
                UserMetadata.a((UserMetadata) target);
                return;
            case 5:
                AppStartTrace.b((AppStartTrace) target);
                return;
            // Any kind outside 0 to 5 lands here, so target must then be an EglThread.
            default:
                EglThread.c((EglThread) target);
                return;
        }
    }
}
