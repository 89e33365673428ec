package com.veldevio.sirius.ui.group

import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

/** The posted recruit: on success the screen tells so and closes; on failure it shows the error. */
class PostGroupRecruitSubscriber(private val activity: PostGroupRecruitActivity) : BaseSubscriber<Void>() {
    override fun onNext(t: Void?) {}

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        activity.showToastByResId(R.string.recruit_posted)
        activity.finish()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        if (e != null) activity.showErrorMessage(e)
    }
}
