/*
 * Receives one query result and opens the entity screen with it, passing true; errors go to the
 * base handler first, then to the owning activity.
 */
package com.veldevio.sirius.im.modules.msg.share.lantaRia

import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class LantaRiaQuerySubscriber(private val activity: BaseActivity) : BaseSubscriber<QueryLantaRiaRes>() {
    override fun onNext(t: QueryLantaRiaRes) {
        LantaRiaActivity.LantaRiaLauncher.start(activity, t.lantaRia, true)
    }

    override fun onError(t: Throwable?) {
        super.onError(t)
        // A null throwable skips the message display.
        t?.apply {
            activity.showErrorMessage(this)
        }
    }
}
