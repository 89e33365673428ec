package com.veldevio.sirius.ui.aiapi

import app.EventType
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

/**
 * Reply of deleting the API being edited: on success the "my APIs" list is told to reload and the
 * screen closes; an error is shown. The loading dialog closes either way.
 */
class DeleteApiSubscriber(private val activity: AIApiActivity) : BaseSubscriber<Void>() {

    /** The response body is Void, so success is handled in onComplete. */
    override fun onNext(res: Void?) {
    }

    override fun onComplete() {
        super.onComplete()
        BaseActivity.dismissLoading(activity)
        activity.showToastByResId(R.string.tips_delete_success)
        XEventBus.post(EventType.MineAIApiUpdated.value, "")
        activity.finish()
    }

    override fun onError(t: Throwable?) {
        super.onError(t)
        BaseActivity.dismissLoading(activity)
        if (t != null) {
            activity.showErrorMessage(t)
        }
    }
}
