/*
 * Handles AI image share messages, whose JSON content carries image URLs, dimensions and a task
 * id. The provider shows each one with a bubble-less share view and exposes its image to the media
 * previewer. On a tap it opens a web page for the task that produced the image.
 */
package ai.image.msg

import com.veldevio.sirius.R
import app.AppSession
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.ai.image.AIImageShareMsg
import com.veldevio.sirius.im.modules.msg.ai.image.AIImageShareView
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.IMCoreManager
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

class AIImageShareProvider() : IMBaseMessageIVProvider() {

    override fun messageType(): Int {
        return MessageType.AIImageShare.value
    }

    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.c23_AIImageShare)
    }

    override fun hasBubble(): Boolean {
        return false
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return AIImageShareView(context).also { it.setPosition(position) }
    }

    override fun supportMediaPreview(): Boolean {
        return true
    }

    override fun msgToMediaItem(msg: Message): IMMsgMediaItem? {
        // Empty content makes Gson return null, and the method then returns null, so no media item
        // is produced.
        val imageMsg =
            Gson().fromJson<AIImageShareMsg>(msg.content ?: "", AIImageShareMsg::class.java)
                ?: return null
        return IMMsgMediaItem(
            msg.id,
            msg.cTime,
            IMMsgMediaType.Image.value,
            imageMsg.width,
            imageMsg.height,
            imageMsg.url,
            imageMsg.thumbUrl
        )
    }

    override fun onMsgBodyClick(
        context: Context,
        msg: Message,
        session: Session?,
        originView: View,
        sender: IMMsgSender?
    ): Boolean {
        // The page URL is the configured aiImageH5 base plus /task?id= and the task id, so base B
        // and taskId 7 give B/task?id=7. If the content does not parse or aiImageH5 is unset,
        // nothing opens.
        Gson().fromJson<AIImageShareMsg>(msg.content ?: "", AIImageShareMsg::class.java)?.let {
            AppSession.config?.aiImageH5?.let { it1 ->
                WebAppActivity.Launcher.open(context, "$it1/task?id=${it.taskId}")
            }
        }
        // The click is reported as handled even when no page was opened.
        return true
    }

}
