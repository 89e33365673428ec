/*
 * Subscriber for an update request made from an EditUserLantaRiaFragment. On error it dismisses
 * the loading state and shows the error. On completion it passes the original request to
 * applyRequest.
 */
package app.lantaria;

import com.veldevio.sirius.repository.api.lantaRia.vo.UpdateUserLantaRiaReq;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class UpdateSubscriber extends BaseSubscriber<Void> {
    final EditUserLantaRiaFragment owner;
    final UpdateUserLantaRiaReq request;

    UpdateSubscriber(EditUserLantaRiaFragment editUserLantaRiaFragment, UpdateUserLantaRiaReq updateUserLantaRiaReq) {
        owner = editUserLantaRiaFragment;
        request = updateUserLantaRiaReq;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        owner.dismissLoading();
        // A null throwable still dismisses loading but shows no error.
        if (th != null) {
            this.owner.showError(th);
        }
    }

    @Override
    public final void onNext(Void obj) {
    }

    @Override
    public final void onComplete() {
        // onNext carries no data, so the captured request is applied only once the stream
        // completes.
        super.onComplete();
        owner.applyRequest(request);
    }
}
