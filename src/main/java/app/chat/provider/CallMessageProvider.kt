/*
 * Supplies the chat UI with what it needs to show call messages. It reports that they are drawn in
 * a bubble and matches them by the Call message type. It builds an IMCallMsgView set to the
 * message's position, turns the JSON content into an audio or video call label, and hands body
 * clicks to the hosting message screen.
 */
package app.chat.provider

import android.content.Context
import android.view.View
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.call.IMCallMsg
import com.veldevio.sirius.im.modules.msg.call.IMCallMsgView
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class CallMessageProvider : IMBaseMessageIVProvider() {

    override fun hasBubble(): Boolean = true

    override fun messageType(): Int = MessageType.Call.value

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        val bodyView = IMCallMsgView(context)
        bodyView.setPosition(position)
        return bodyView
    }

    override fun msgDesc(msg: Message): String {
        val gson = Gson()
        // Gson returns null for null or empty content, which falls back to the video label below.
        // Only a parsed roomMode equal to RoomMode.Audio gives the audio label.
        val callMsg = gson.fromJson(msg.content, IMCallMsg::class.java)
        return if (callMsg == null) {
            IMCoreManager.app.getString(R.string.app_chat_message_left_video_call)
        } else if (callMsg.roomMode == RoomMode.Audio.value) {
            IMCoreManager.app.getString(R.string.app_chat_message_left_audio_call)
        } else {
            IMCoreManager.app.getString(R.string.app_chat_message_left_video_call)
        }
    }

    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // Only a BaseMessageActivity host gets onReadyHook; any other context is ignored, and the
        // method returns true in every case.
        if (context is BaseMessageActivity) {
            context.onReadyHook()
        }
        return true
    }
}
