package provider

import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Waits for a message delete to finish; the IM core posts the deletion itself, so nothing is
 * left to do here.
 */
class DeleteSubscriber : BaseSubscriber<Void>() {
    override fun onNext(t: Void) {
    }
}
