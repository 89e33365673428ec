/*
 * Receives the result of the AI message edit sent by sendAiEdit: completion calls onReturnToMain
 * and shows the sent toast, while an error calls onReturnToMain and shows a non-null error.
 */
package com.veldevio.sirius.ui.base

import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * AI消息编辑请求的回调
 */
class AiEditSubscriber(private val activity: BaseMessageActivity) : BaseSubscriber<Void>() {

    override fun onNext(res: Void?) {
    }

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        val text = activity.getString(R.string.im_message_sent)
        activity.showToastText(text)
    }

    override fun onError(t: Throwable?) {
        super.onError(t)
        activity.onReturnToMain()
        if (t != null) {
            activity.showErrorMessage(t)
        }
    }
}
