/*
 * Starts deleting a moment, but only when the clicked view has id third_text_2. It shows a loading
 * hint and sends a DeleteMomentReq built from the moment id to the moment API. It then subscribes
 * a MomentPostSubscriber, which holds the moment and the fragment, to the result and registers
 * that subscriber with the fragment.
 */
package app.moment;

import android.view.View;

import app.AppSession;
import app.chat.message.BaseLocationFragment;

import com.veldevio.sirius.repository.api.moment.vo.DeleteMomentReq;
import com.veldevio.sirius.repository.api.moment.vo.MomentVo;
import com.veldevio.sirius.ui.moment.MomentBaseFragment;
import com.zenravan.im.android.core.base.RxTransform;

public final class DeleteMomentClickListener implements View.OnClickListener {

    public final MomentBaseFragment owner;
    public final MomentVo moment;

    public DeleteMomentClickListener(MomentVo moment, MomentBaseFragment owner) {
        this.owner = owner;
        this.moment = moment;
    }

    @Override
    public final void onClick(View v) {
        // Acts only on the confirm dialog's "confirm" text (MessageDialog's body view). Clicks from
        // other views are ignored.
        if (v.getId() == com.veldevio.sirius.R.id.third_text_2) {
            MomentBaseFragment owner = this.owner;
            // Loading is shown before the request is built, so it stays visible for the whole
            // call.
            owner.showLoading(owner.getString(com.veldevio.sirius.R.string.hint_loading));
            MomentPostSubscriber subscriber = new MomentPostSubscriber(this.moment, owner);
            DeleteMomentReq req = new DeleteMomentReq(this.moment.getId());
            AppSession.getMomentApi().deleteMoment(req).compose(RxTransform.INSTANCE.flowableToMain()).subscribe(subscriber);
            // The subscriber is registered only after subscribe, so the fragment holds a request
            // that is already running.
            owner.addSubscriber(subscriber);
        }
    }
}
