/*
 * Handles the valueless result of adding a LantaRia from the list fragment. Completion and error
 * both dismiss the loading indicator first. On completion the added item is removed from the
 * list's adapter. On error the fragment shows a non-null throwable.
 */
package com.veldevio.sirius.ui.lantaRia;

import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import lantaria.list.LantaRiaAdapter;

/**
 * 回應添加結果
 *
 */
public final class LantaRiaAddSubscriber extends BaseSubscriber<Void> {
    final LantaRiaListFragment parent;
    final LantaRiaVo lantaRia;

    LantaRiaAddSubscriber(LantaRiaListFragment parent, LantaRiaVo lantaRia) {
        this.parent = parent;
        this.lantaRia = lantaRia;
    }

    @Override
    public void onNext(Void data) {
        // empty
    }

    @Override
    public void onComplete() {
        super.onComplete();
        LantaRiaListFragment parent = this.parent;
        parent.dismissLoading();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = parent.getBinding().refreshRecyclerView.getRecyclerView().getAdapter();
        LantaRiaAdapter lantaRiaAdapter = null;
        // The cast goes through Object and instanceof. Any other adapter type, or no adapter at
        // all, leaves lantaRiaAdapter null, and the method returns without touching the list.
        if ((Object) adapter instanceof LantaRiaAdapter)
            lantaRiaAdapter = (LantaRiaAdapter) (Object) adapter;
        if (lantaRiaAdapter == null)
            return;
        lantaRiaAdapter.removeData(lantaRia);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LantaRiaListFragment parent = this.parent;
        parent.dismissLoading();
        if (throwable != null) {
            parent.showError(throwable);
        }
    }
}
