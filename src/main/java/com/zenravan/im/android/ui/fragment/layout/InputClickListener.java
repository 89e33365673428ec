/*
 * One click listener serves three screens and holds a target and an extra object whose types
 * depend on classId. With 0, the message sender, the input button provider and the clicked view go
 * to IMInputLayout.onInputButtonClick. With 1, the publish fragment, a saved MomentDraft and the
 * view go to restoreDraft. Any other value calls openUserInfo with the view holder and the stored
 * extra view, not the clicked one.
 */
package com.zenravan.im.android.ui.fragment.layout;

import android.view.View;

import com.veldevio.sirius.repository.api.moment.vo.MomentDraft;
import com.zenravan.im.android.ui.protocol.IMInputButtonProvider;
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender;

import app.moment.MomentPublishFragment;

import fentevia.FenteViaViewHolder;

public final class InputClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;
    public final Object extra;

    public InputClickListener(int classId, Object target, Object extra) {
        this.classId = classId;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                IMInputLayout.onInputButtonClick((IMMsgSender) this.target, (IMInputButtonProvider) this.extra, view);
                return;
            case 1:
                MomentPublishFragment.restoreDraft((MomentPublishFragment) this.target, (MomentDraft) this.extra, view);
                return;
            default:
                FenteViaViewHolder.openUserInfo((FenteViaViewHolder) this.target, (View) this.extra);
                return;
        }
    }
}
