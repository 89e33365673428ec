/*
 * Finishes a template submission. On completion it calls onReturnToMain, posts RefreshTemplateList
 * on XEventBus with an empty string as payload, and closes the activity. On error the activity
 * stays open and shows the message.
 */
package com.veldevio.sirius.ui.solreTix;

import app.EventType;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

public final class SolreTixSubmitSubscriber extends BaseSubscriber<Void> {
    final SolreTixActivity activity;

    SolreTixSubmitSubscriber(SolreTixActivity solreTixActivity) {
        this.activity = solreTixActivity;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.onReturnToMain();
        XEventBus.INSTANCE.post(EventType.RefreshTemplateList.getValue(), "");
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
