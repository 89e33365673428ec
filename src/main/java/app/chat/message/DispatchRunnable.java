package app.chat.message;

import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.ui.DefaultTimeBar;

import com.google.firebase.perf.transport.TransportManager;
import com.veldevio.sirius.ui.base.BaseMessageActivity;
import com.zenravan.im.android.core.signal.inernal.DefaultSignalModule;

/**
 * kind selects the call, and target must match that kind's type or run throws ClassCastException.
 * Kinds other than 0 to 3 take the default branch.
 */
public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		Object target = this.target;
		switch (kind) {
			case 0:
				((BaseMessageActivity) target).onReturnToMain();
				break;
			case 1:
				((VideoSink.Listener) target).onFirstFrameRendered();
				break;
			case 2:
				DefaultTimeBar.b(
						(DefaultTimeBar) target);
				break;
			case 3:
				TransportManager.e((TransportManager) target);
				break;
			default:
				DefaultSignalModule.runDeferred(
						(DefaultSignalModule) target);
				break;
		}

	}
}
