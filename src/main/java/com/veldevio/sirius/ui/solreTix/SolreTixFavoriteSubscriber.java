/*
 * Finishes a favorite request for the template shown in SolreTixActivity. On completion it calls
 * onReturnToMain, marks the current template as favored by setting 1, and shows the favorite_done
 * toast. On error it shows the message and leaves the template unchanged.
 */
package com.veldevio.sirius.ui.solreTix;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class SolreTixFavoriteSubscriber extends BaseSubscriber<Void> {
    final SolreTixActivity activity;

    SolreTixFavoriteSubscriber(SolreTixActivity solreTixActivity) {
        this.activity = solreTixActivity;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.onReturnToMain();
        SolreTixVo template = SolreTixActivity.getCurrentTemplate(this.activity);
        // If no template is loaded, the flag is skipped, but the toast still appears.
        if (template != null) {
            template.setFavored(1);
        }
        this.activity.showToastByResId(R.string.favorite_done);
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
