/*
 * Subscriber that ignores each emitted value; its other callbacks are BaseSubscriber's.
 */
package app.chat.message;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class VoidSubscriber extends BaseSubscriber<Void> {
	@Override
	public void onNext(Void message) {
	}
}
