package com.veldevio.sirius.ui.plot

import com.veldevio.sirius.repository.api.plot.vo.PlotApplyReviewRes
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Reply of accepting or rejecting an application: the row takes the new status and the plot its
 * new application count; an error is shown. The loading dialog closes either way.
 */
class ApplyReviewSubscriber(
    private val activity: PlotAppliesActivity,
    private val apply: PlotApplyVo,
    private val status: Int
) : BaseSubscriber<PlotApplyReviewRes>() {

    override fun onNext(res: PlotApplyReviewRes) {
        BaseActivity.dismissLoading(activity)
        PlotAppliesActivity.onApplyReviewed(activity, res.applyCount, apply, status)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        BaseActivity.dismissLoading(activity)
        if (e != null) activity.showErrorMessage(e)
    }
}
