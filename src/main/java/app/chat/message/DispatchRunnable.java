package app.chat.message;

import androidx.media3.exoplayer.video.VideoSink;

import com.veldevio.sirius.ui.base.BaseMessageActivity;
import com.zenravan.im.android.core.signal.inernal.DefaultSignalModule;

/**
 * kind selects the call, and target must match that kind's type or run throws ClassCastException.
 * Kinds other than 0 and 1 take the default branch.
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
			default:
				DefaultSignalModule.runDeferred(
						(DefaultSignalModule) target);
				break;
		}

	}
}
