/*
 * Starts deleting one SolreTix item when a click comes from the view with id third_text_2. Clicks
 * from any other view are ignored. It shows loading, sends a DeleteSolreTixReq with the item's id,
 * delivers the result through RxTransform's flowableToMain to a DeleteSolreTixSubscriber, and
 * registers that subscriber with the fragment.
 */
package app.solretix;

import android.view.View;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.solretix.vo.DeleteSolreTixReq;
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo;
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment;
import com.zenravan.im.android.core.base.RxTransform;

import app.AppSession;
import app.chat.message.BaseLocationFragment;

public final class DeleteSolreTixClickListener implements View.OnClickListener {
    public final SolreTixListFragment fragment;
    public final SolreTixVo solreTix;

    public DeleteSolreTixClickListener(SolreTixListFragment fragment, SolreTixVo solreTix) {
        this.fragment = fragment;
        this.solreTix = solreTix;
    }

    @Override
    public final void onClick(View view) {
        SolreTixListFragment fragment;
        SolreTixVo solreTix;
        if (view.getId() == R.id.third_text_2) {
            fragment = this.fragment;
            fragment.showLoading();
            solreTix = this.solreTix;
            DeleteSolreTixSubscriber deleteSolreTixSubscriber = new DeleteSolreTixSubscriber(fragment, solreTix);
            AppSession
                    .getSolreTixApi()
                    .deleteSolreTix(new DeleteSolreTixReq(solreTix.getId()))
                    .compose(RxTransform.INSTANCE.flowableToMain())
                    .subscribe(deleteSolreTixSubscriber);
            // The subscriber is added to the fragment only after subscribe, when the request has
            // already started.
            fragment.addSubscriber(deleteSolreTixSubscriber);
        }
    }
}
