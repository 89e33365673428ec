/*
 * Finishes a SolreTix deletion for the list fragment. On completion it closes loading and takes
 * the deleted item out of the list's adapter. On error it closes loading and shows any non-null
 * error.
 */
package app.solretix;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo;
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment;
import com.zenravan.im.android.core.base.BaseSubscriber;

import app.chat.message.BaseLocationFragment;
import app.plot.adapter.SolreTixAdapter;

public final class DeleteSolreTixSubscriber extends BaseSubscriber<Void> {
    final SolreTixListFragment fragment;
    final SolreTixVo solreTix;

    DeleteSolreTixSubscriber(SolreTixListFragment fragment, SolreTixVo solreTix) {
        this.fragment = fragment;
        this.solreTix = solreTix;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        SolreTixListFragment fragment = this.fragment;
        fragment.dismissLoading();
        var rvSolreTix = fragment.getBinding().recyclerView;
        RecyclerView.Adapter<?> adapter = rvSolreTix.getAdapter();
        // only the plot template adapter can drop the deleted item
        SolreTixAdapter solreTixAdapter = (Object) adapter instanceof SolreTixAdapter ? (SolreTixAdapter) (Object) adapter : null;
        // If the RecyclerView has no adapter, or an adapter of another type, the cast gives null
        // and nothing is removed.
        if (solreTixAdapter == null) return;
        // remove gets the same SolreTixVo instance whose id was sent in the delete request.
        solreTixAdapter.remove(this.solreTix);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        BaseLocationFragment fragment = this.fragment;
        fragment.dismissLoading();
        if (e != null) {
            fragment.showError(e);
        }
    }

    @Override
    public final void onNext(Void t) {
    }
}
