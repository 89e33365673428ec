/*
 * Waits for the request that masks one plot. On completion it calls onReturnToMain, posts a
 * MaskPlot event on XEventBus with the plot id boxed as a Long, then closes the activity. On error
 * the activity stays open and shows the message.
 */
package com.veldevio.sirius.ui.plot;

import app.EventType;

import com.veldevio.sirius.repository.api.plot.vo.PlotVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

public final class PlotMaskSubscriber extends BaseSubscriber<Void> {
    final PlotActivity activity;
    final PlotVo vo;

    PlotMaskSubscriber(PlotActivity plotActivity, PlotVo plotVo) {
        this.activity = plotActivity;
        this.vo = plotVo;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.onReturnToMain();
        XEventBus.INSTANCE.post(EventType.MaskPlot.getValue(), Long.valueOf(this.vo.getId()));
        this.activity.finish();
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        this.activity.onReturnToMain();
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
    }

    @Override
    public final void onNext(Void result) {
    }
}
