package com.veldevio.sirius.ui.base

import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Reply of the AI chat restart request: the loading dialog closes either way; an error is shown.
 */
class RestartSubscriber(private val activity: BaseMessageActivity) : BaseSubscriber<Void>() {

    /** The response body is Void, so success is handled in onComplete. */
    override fun onNext(res: Void?) {
    }

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
    }

    override fun onError(t: Throwable?) {
        super.onError(t)
        activity.onReturnToMain()
        if (t != null) {
            activity.showErrorMessage(t)
        }
    }
}
