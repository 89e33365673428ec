/*
 * Opens the moment detail screen for each MomentVo a stream emits, in the context of the owning
 * system message view.
 */
package com.veldevio.sirius.im.modules.msg.sys

import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.moment.MomentDetailActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class MomentDetailSubscriber(private val msgView: SysMsgView) : BaseSubscriber<MomentVo>() {

    override fun onNext(t: MomentVo) {
        MomentDetailActivity.Starter.start(msgView.context, t)
    }
}
