/*
 * LiveData observer whose kind picks the handler for each new value: 0 passes a Bundle to
 * BaseMessageActivity.handleEmojiSelectEvent, 1 a CallModel to LiveCallFloatingService.start, 2 a
 * String to SolreTixListFragment.markNeedRefresh, and any other kind a String to
 * IMAudioMsgView.onPlayingPathChanged. Target and value must both have that branch's types, or
 * onChanged throws ClassCastException.
 */
package app.chat.message;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.ui.base.BaseMessageActivity;
import com.veldevio.sirius.ui.call.LiveCallFloatingService;
import com.veldevio.sirius.ui.call.model.CallModel;
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment;
import com.zenravan.im.android.ui.provider.msg.view.IMAudioMsgView;

public final class LiveDataObserver implements Observer {
	public final int kind;
	public final Object target;

	public LiveDataObserver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object value) {
		Object target = this.target;
		switch (kind) {
			case 0:
				BaseMessageActivity.handleEmojiSelectEvent(
						(BaseMessageActivity) target, (Bundle) value);
				break;
			case 1:
				LiveCallFloatingService.start(
						(LiveCallFloatingService) target, (CallModel) value);
				break;
			case 2:
				SolreTixListFragment.markNeedRefresh(
						(SolreTixListFragment) target, (String) value);
				break;
			default:
				IMAudioMsgView.onPlayingPathChanged(
						(IMAudioMsgView) target, (String) value);
				break;
		}

	}
}
