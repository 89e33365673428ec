/*
 * Handles a fetched plot category list for the plot hall screen. Every non-null result is saved to
 * the user data. It is handed to handleCategoriesResult only when this subscriber was built with
 * no categories, so a screen already drawn from earlier categories is not drawn again.
 */
package com.veldevio.sirius.ui.plot;

import app.AppSession;

import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotCategoriesRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class PlotCategoriesSubscriber extends BaseSubscriber<QueryPlotCategoriesRes> {
    final QueryPlotCategoriesRes res;
    final PlotHallActivity activity;

    PlotCategoriesSubscriber(QueryPlotCategoriesRes queryPlotCategoriesRes, PlotHallActivity plotHallActivity) {
        this.res = queryPlotCategoriesRes;
        this.activity = plotHallActivity;
    }

    @Override
    public final void onNext(QueryPlotCategoriesRes queryPlotCategoriesRes) {
        if (queryPlotCategoriesRes != null) {
            // Only show this result when no earlier categories were given
            if (this.res == null) {
                PlotHallActivity.handleCategoriesResult(queryPlotCategoriesRes, this.activity);
            }
            AppSession.getUserData().savePlotCategories(queryPlotCategoriesRes);
        }
    }
}
