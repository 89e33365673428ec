/*
 * Starts LantaRiaActivity with the lantaRia from a query result, using the system message view's
 * context and a fixed true flag.
 */
package com.veldevio.sirius.im.modules.msg.sys

import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaRes
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class LantaRiaSubscriber(private val msgView: SysMsgView) : BaseSubscriber<QueryLantaRiaRes>() {

    override fun onNext(t: QueryLantaRiaRes) {
        LantaRiaActivity.LantaRiaLauncher.start(msgView.context, t.lantaRia, true)
    }
}
