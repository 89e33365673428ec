/*
 * Shows AI-generated image messages in the chat list, with no bubble, and handles taps on them. It
 * parses the message's JSON content with Gson on every call to build a media item for the shared
 * previewer. On a tap it opens the previewer when the image body is already present. Otherwise it
 * asks the server to generate the image, shows a loading dialog and reports the outcome through
 * GenChatImageSubscriber.
 */
package ai.image.msg

import com.veldevio.sirius.R
import app.AppSession
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.ai.image.AIIMageMsgView
import com.veldevio.sirius.im.modules.msg.ai.image.AIImageMsg
import com.veldevio.sirius.repository.api.aimedia.vo.GenChatImageReq
import com.veldevio.sirius.repository.api.aimedia.vo.GenChatImageRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.manager.IMMsgMediaType
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat

class AIImageMsgProvider() : IMBaseMessageIVProvider() {

    override fun messageType(): Int {
        return MessageType.AIImageMsg.value
    }

    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.c23_AIImage)
    }

    override fun hasBubble(): Boolean {
        return false
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return AIIMageMsgView(context).also { it.setPosition(position) }
    }

    override fun supportMediaPreview(): Boolean {
        return true
    }

    override fun msgToMediaItem(msg: Message): IMMsgMediaItem? {
        // Gson returns null for empty input, so a message with no content yields no media item
        // rather than a half-filled one.
        val imageMsg = Gson().fromJson<AIImageMsg>(msg.content ?: "", AIImageMsg::class.java)
            ?: return null
        return IMMsgMediaItem(
            msg.id,
            msg.cTime,
            IMMsgMediaType.Image.value,
            imageMsg.width,
            imageMsg.height,
            imageMsg.sourceImageUrl(),
            imageMsg.thumbImageUrl()
        )
    }

    override fun onMsgBodyClick(
        context: Context,
        msg: Message,
        session: Session?,
        originView: View,
        sender: IMMsgSender?
    ): Boolean {
        // Empty or unparseable content still returns true, so the tap counts as handled and
        // nothing else reacts to it.
        val imageMsg = Gson().fromJson<AIImageMsg>(msg.content ?: "", AIImageMsg::class.java)
            ?: return true
        // An imageBody means the image already exists and can be previewed; without it, a
        // generation request is sent instead.
        if (imageMsg.imageBody != null) {
            val messages = sender?.currentMessages()
            if (messages != null) {
                val ids = messages.map { it.msgId }
                // The previewer gets this message's position among the sender's current messages:
                // ids [a, b, c] with msgId b give index 1. A message not in that list gives -1 and
                // opens nothing.
                val index = ids.indexOf(msg.msgId)
                if (index >= 0) {
                    sender?.msgPreviewer()?.previewMessage(msg, index, originView)
                }
            }
        } else {
            // No generation request is made when the session is a message record.
            if (session?.type != SessionType.MsgRecord.value) {
                // A context that is not a BaseActivity ends the click here, because both the
                // loading dialog and the subscriber need that activity.
                val activity = context as? BaseActivity ?: return true
                BaseActivity.showLoadingDialog(activity, null, 2)
                // The request names the session, the message and its original sender.
                AppSession.lantaRiaApi.genChatImage(
                    GenChatImageReq(
                        msg.sessionId,
                        msg.msgId,
                        msg.fromUId
                    )
                )
                    .compose(RxTransform.flowableToMain())
                    .subscribe(GenChatImageSubscriber(activity))
            }
        }
        return true
    }

    /**
     * Receives the generation response for the activity. Both callbacks call onReturnToMain first,
     * whatever the outcome, before showing any error or tip.
     */
    class GenChatImageSubscriber(private val activity: BaseActivity) :
        BaseSubscriber<GenChatImageRes>() {
        override fun onError(t: Throwable?) {
            super.onError(t)
            activity.onReturnToMain()
            if (t != null) {
                activity.showErrorMessage(t)
            }
        }

        override fun onNext(t: GenChatImageRes?) {
            activity.onReturnToMain()
            // A status of 3 is the only result reported to the user, through the expired-image
            // tip; other statuses show nothing here.
            if (t?.status == 3) {
                activity.showToastByResId(R.string.im_tip_image_already_expire)
            }
        }
    }

}
