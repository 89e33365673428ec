/*
 * One Observer sends each emitted value to one of three handlers, chosen by classId. 0 passes a
 * kotlin Pair with the target IMMessageFragment to onMessagesChanged, and 1 passes a List with the
 * target activity to onCategoriesSelected. Any other value adds the emitted GiftVo to the target
 * GiftListFragment.
 */
package com.zenravan.im.android.ui.fragment;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.repository.api.gift.vo.GiftVo;
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity;

import app.gift.ui2.GiftListFragment;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int classId;
    public final Object target;

    public FragmentObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each branch casts target, so target must have the type its classId expects; otherwise
        // the cast fails only when a value arrives.
        switch (this.classId) {
            case 0:
                IMMessageFragment.onMessagesChanged((IMMessageFragment) this.target, (kotlin.Pair) obj);
                return;
            case 1:
                PostSolreTixActivity.onCategoriesSelected((PostSolreTixActivity) this.target, (List) obj);
                return;
            default:
                ((GiftListFragment) this.target).addGift((GiftVo) obj);
                return;
        }
    }
}
