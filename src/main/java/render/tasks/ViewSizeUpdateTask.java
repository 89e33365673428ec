/*
 * Runnable that holds a width and height fixed at construction and, when run, passes them with the
 * render view to the static RTCVideoRenderView.updateViewSize, so the size can be applied later on
 * whatever thread runs it.
 */
package render.tasks;

import com.veldevio.sirius.module.livecall.engine.cloudflare.view.RTCVideoRenderView;

public final class ViewSizeUpdateTask implements Runnable {
	public final RTCVideoRenderView renderView;
	public final int width;
	public final int height;

	public ViewSizeUpdateTask(RTCVideoRenderView renderView, int width, int height) {
		this.renderView = renderView;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void run() {
		int width = this.width;
		int height = this.height;
		RTCVideoRenderView.updateViewSize(this.renderView, width, height);
	}
}
