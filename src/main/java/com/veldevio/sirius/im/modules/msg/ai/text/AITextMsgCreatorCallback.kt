package com.veldevio.sirius.im.modules.msg.ai.text

import com.google.gson.Gson
import com.veldevio.sirius.repository.api.aimedia.vo.VoiceBody
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus

/**
 * The voice generated for an AI text message: it is stored in the message (status 1, the voice
 * body), the message is saved and announced, and the row starts loading the voice to play it.
 */
class AITextMsgCreatorCallback(
    private val view: AITextMsgView,
    private val extra: AITextMsg,
    private val message: Message,
) : BaseSubscriber<VoiceBody>() {
    override fun onNext(body: VoiceBody?) {
        if (body == null) return
        extra.voiceBody = body
        extra.status = 1
        message.content = Gson().toJson(extra)
        IMCoreManager.getImDataBase().messageDao().insertOrReplace(listOf(message))
        XEventBus.post(IMEvent.MsgUpdate.value, message)
        view.post { view.onVoiceGenerated(message, body) }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        view.post { view.onVoiceFailed(e) }
    }
}
