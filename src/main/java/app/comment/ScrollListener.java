/*
 * Calls the fragment's updateSheetDraggable on every scroll change of the observed view, ignoring
 * all the scroll offsets.
 */
package app.comment;

import android.view.View;

public final class ScrollListener implements View.OnScrollChangeListener {
	public final CommentReplyFragment host;

	public ScrollListener(CommentReplyFragment host) {
		this.host = host;
	}

	@Override
	public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		this.host.updateSheetDraggable();
	}
}
