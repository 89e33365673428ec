/*
 * Receives a list of moment resources for the publish fragment. Loading is cleared on either
 * outcome, failures show the error, and a non-null list goes to
 * MomentPublishFragment.addResources.
 */
package app.moment;

import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

import java.util.List;

public final class ResourceListSubscriber extends BaseSubscriber<List<? extends MomentResourceVo>> {

    final MomentPublishFragment fragment;

    ResourceListSubscriber(MomentPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable t) {
        // Loading is dismissed before the base handler runs, so it is cleared even when a null
        // throwable shows no error.
        this.fragment.dismissLoading();
        super.onError(t);
        if (null != t) {
            this.fragment.showError(t);
        }
    }

    @Override
    public final void onNext(List<? extends MomentResourceVo> list) {
        fragment.dismissLoading();
        if (null != list) {
            MomentPublishFragment.addResources(fragment, list);
        }

    }
}
