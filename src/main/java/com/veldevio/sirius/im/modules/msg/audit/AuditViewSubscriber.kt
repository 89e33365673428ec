/*
 * Reports the result of a status-update request made from an AuditMsgView back through that view's
 * message sender. Both completion and error first hide the sender's loading indicator, then show
 * either a success toast or the error.
 */
package com.veldevio.sirius.im.modules.msg.audit

import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

class AuditViewSubscriber(val view: AuditMsgView) : BaseSubscriber<Void>() {
    override fun onComplete() {
        super.onComplete()
        view.operator?.msgSender()?.dismissSenderLoading()
        view.operator?.msgSender()?.showSenderToast(view.context.getString(R.string.msg_update_status_success))
    }

    override fun onError(error: Throwable?) {
        super.onError(error)
        view.operator?.msgSender()?.dismissSenderLoading()
        if (error != null) {
            view.operator?.msgSender()?.showSenderError(error)
        }
    }

    /**
     * The stream is typed Void and carries no values, so only completion and error matter.
     */
    override fun onNext(t: Void?) {

    }

}
