/*
 * Receives the create result for CreateLantaRiaActivity; both paths first call onReturnToMain,
 * then a failure shows the error, while a success closes the form and opens the returned lantaRia.
 */
package com.veldevio.sirius.ui.lantaRia

import app.EventType
import com.veldevio.sirius.repository.api.lantaRia.vo.PostLantaRiaRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

class CreateLantaRiaSubscriber2(private val activity: CreateLantaRiaActivity) : BaseSubscriber<PostLantaRiaRes>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.run {
            onReturnToMain()
            e?.let { showErrorMessage(it) }
        }
    }

    override fun onNext(lantaRiaRes: PostLantaRiaRes) {
        activity.run {
            onReturnToMain()
            // LantaRiaListFragment ignores this empty payload and only marks its default-category
            // list for a reload.
            XEventBus.post(EventType.MineLantaRiaUpdate.value, "")
            finish()
            LantaRiaActivity.LantaRiaLauncher.start(activity, lantaRiaRes.lantaRia, true)
        }
    }
}
