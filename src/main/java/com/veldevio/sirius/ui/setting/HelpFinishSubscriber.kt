/*
 * Watches a request that emits no items, for HelpActivity. On error it calls onReturnToMain and
 * shows the error. On completion it calls onReturnToMain, toasts the success string and finishes
 * the activity.
 */
package com.veldevio.sirius.ui.setting

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

class HelpFinishSubscriber(private val activity: HelpActivity) : BaseSubscriber<Void>() {
    override fun onError(t: Throwable?) {
        super.onError(t)
        activity.onReturnToMain()
        t?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        activity.showToastText(ContextCompat.getString(activity, R.string.notify_report_success))
        activity.finish()
    }

    /**
     * Only completion or error matter here, so any item is ignored.
     */
    override fun onNext(t: Void) {
    }
}
