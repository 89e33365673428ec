/*
 * Subscriber that turns an emitted conversation id into a share send: onNext sends the activity's
 * share text and share count through the message module, reporting to ShareSendCallback, and
 * onError shows send_failed after the base handling.
 */
package app.chat.message;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseShareActivity;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class SendMessageSubscriber extends BaseSubscriber<Long> {
    final BaseShareActivity activity;

    SendMessageSubscriber(BaseShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Long obj) {
        // A null emitted value throws NullPointerException here.
        long conversationId = ((Number) obj).longValue();
        BaseShareActivity activity = this.activity;
        Integer shareCount = activity.getShareCount();
        // Nothing is sent if either the share count or the share text is null, and the id is then
        // dropped without notice.
        if (shareCount != null) {
            int count = shareCount.intValue();
            String shareText = activity.getShareText();
            if (shareText != null) {
                ShareSendCallback callback = new ShareSendCallback(activity);
                IMCoreManager.INSTANCE.getMessageModule()
                        .sendMessage(conversationId, count, shareText, null, null, null, null, callback, null);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        if (error != null) {
            this.activity.showToastByResId(R.string.send_failed);
        }
    }
}
