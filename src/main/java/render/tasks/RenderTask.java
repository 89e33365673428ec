/*
 * Runnable whose kind selects one action on its target. 0 counts down a CountDownLatch, 1 calls
 * CallingVideoLayout.bringRemoteToFront, 2 passes the target to PreloadMediaSource.d, and any
 * other kind passes it to EglRenderer.h. The target must have that kind's type, or run throws
 * ClassCastException.
 */
package render.tasks;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.veldevio.sirius.ui.call.layout.CallingVideoLayout;

import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;

public final class RenderTask implements Runnable {
	public final int kind;
	public final Object target;

	public RenderTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		Object obj = this.target;
		switch (kind) {
			// A thread awaiting this latch goes on once its count reaches zero.
			case 0:
				((CountDownLatch) obj).countDown();
				break;
			case 1:
				CallingVideoLayout.bringRemoteToFront(
						(CallingVideoLayout) obj);
				break;
			case 2:
				PreloadMediaSource.d((PreloadMediaSource) obj);
				break;
			default:
				EglRenderer.h((EglRenderer) obj);
				break;
		}
	}
}
