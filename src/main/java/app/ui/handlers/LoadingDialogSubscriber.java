/*
 * Handles the response to a join-group application sent from JoinGroupApplyFragment; the stream
 * carries no items. Completion and error both dismiss the loading indicator and show feedback.
 * Each then closes the enclosing bottom sheet if the fragment sits inside one that is still added.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class LoadingDialogSubscriber extends BaseSubscriber<Void> {
    /**
     * The fragment that sent the application; its parent fragment is checked on each result.
     */
    final JoinGroupApplyFragment fragment;

    LoadingDialogSubscriber(JoinGroupApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.fragment.dismissLoading();
        // Shows the application-sent message before the sheet is closed.
        this.fragment.showMessageRes(R.string.join_apply_sent);
        Fragment parentFragment = this.fragment.getParentFragment();
        // Only a parent that is a BottomSheetDialogFragment gets closed; any other parent, or
        // none, stays open.
        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = parentFragment instanceof com.google.android.material.bottomsheet.BottomSheetDialogFragment
                ? (com.google.android.material.bottomsheet.BottomSheetDialogFragment) parentFragment : null;
        if (sheet != null && sheet.isAdded()) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws if
            // the result arrives after the host has saved its state.
            sheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        this.fragment.dismissLoading();
        // A null throwable skips the error message, but the sheet below is still closed.
        if (throwable != null) {
            this.fragment.showError(throwable);
        }
        Fragment parentFragment = this.fragment.getParentFragment();
        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = parentFragment instanceof com.google.android.material.bottomsheet.BottomSheetDialogFragment
                ? (com.google.android.material.bottomsheet.BottomSheetDialogFragment) parentFragment : null;
        if (sheet != null && sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onNext(Void obj) {
    }
}
