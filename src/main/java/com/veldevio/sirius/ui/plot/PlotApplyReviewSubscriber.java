/*
 * Receives the result of reviewing one application and passes it back to the activity that started
 * it. Both success and error first call onReturnToMain on the activity. Only a non-null result
 * reaches onApplyReviewed, carrying the new apply count together with the reviewed item and its
 * list position.
 */
package com.veldevio.sirius.ui.plot;

import com.veldevio.sirius.repository.api.plot.vo.PlotApplyReviewRes;
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class PlotApplyReviewSubscriber extends BaseSubscriber<PlotApplyReviewRes> {
    final PlotAppliesActivity activity;
    final PlotApplyVo vo;
    final int position;

    PlotApplyReviewSubscriber(PlotAppliesActivity plotAppliesActivity, PlotApplyVo plotApplyVo, int position) {
        this.activity = plotAppliesActivity;
        this.vo = plotApplyVo;
        this.position = position;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        this.activity.onReturnToMain();
    }

    @Override
    public final void onNext(PlotApplyReviewRes plotApplyReviewRes) {
        this.activity.onReturnToMain();
        // A null result stops here, with no list update.
        if (plotApplyReviewRes != null) {
            PlotAppliesActivity.onApplyReviewed(this.activity, plotApplyReviewRes.getApplyCount(), this.vo, this.position);
        }
    }
}
