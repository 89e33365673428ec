package app.livecall

import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Waits for a stream-status update to go through; [onSuccess] runs once the backend took it.
 */
abstract class DefaultStreamStatusCallback : BaseSubscriber<Void>() {

    abstract fun onSuccess()

    override fun onNext(t: Void?) {
    }

    override fun onComplete() {
        super.onComplete()
        onSuccess()
    }
}
