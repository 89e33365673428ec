/*
 * Routes actions from rows of the plot-apply list. The data is cast to PlotApplyVo, and anything
 * else is dropped. The action string then picks rejecting or accepting through
 * PlotAppliesActivity.reviewApply, or opening the applicant's profile.
 */
package com.veldevio.sirius.ui.plot

import android.view.View
import app.ApplyStatus
import app.listener.ActionListener
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity

class ApplyItemClickListener(private val activity: PlotAppliesActivity) : ActionListener {
    override fun onAction(data: Any, action: String, view: View?) {
        val apply = data as? PlotApplyVo
        apply?.let { onItemAction(activity, it, action) }
    }

    private fun onItemAction(activity: PlotAppliesActivity, apply: PlotApplyVo, action: String) {
        // Unknown action strings fall through with no effect.
        when (action) {
            "reject" -> PlotAppliesActivity.reviewApply(activity, apply, ApplyStatus.Reject.code)
            "accept" -> PlotAppliesActivity.reviewApply(activity, apply, ApplyStatus.Accepted.code)
            "user" -> UserInfoPreviewActivity.Starter.start(activity, apply.applyUser, false)
        }
    }
}
