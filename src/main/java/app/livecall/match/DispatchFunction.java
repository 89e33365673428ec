/*
 * Routes invoke by kind. Kind 0 passes a back-press callback to the LiveMatchActivity held in
 * target. Every other kind treats target as a Message and the argument as a MessageVo, copies the
 * id and time onto the message, marks it successful and returns it as a single-item Flowable.
 */
package app.livecall.match;

import com.veldevio.sirius.ui.match.LiveMatchActivity;
import com.zenravan.im.android.core.MsgSendStatus;
import com.zenravan.im.android.core.api.vo.MessageVo;
import com.zenravan.im.android.core.db.entity.Message;
import io.reactivex.Flowable;

import function.UnaryFunction;

public final class DispatchFunction implements UnaryFunction {
    public final int kind;
    public final Object target;

    public DispatchFunction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                // A target or argument of the wrong type throws ClassCastException here or in the
                // default branch.
                return LiveMatchActivity.handleBackCallback(
                        (LiveMatchActivity) this.target,
                        (androidx.activity.OnBackPressedCallback) o);
            default:
                // The IM server's answer to a sent (forwarded) message: the message takes its id and time and is sent.
                Message message = (Message) this.target;
                MessageVo vo = (MessageVo) o;
                message.setMsgId(vo.getMsgId());
                message.setCTime(vo.getCTime());
                message.setSendStatus(MsgSendStatus.Success.getValue());
                return Flowable.just(message);
        }
    }
}
