/*
 * Shows audio messages as an IMAudioMsgView in a bubble, placed for the row's position, with a
 * fixed localized description. A body tap reads the local path from the message's JSON data. With
 * no path, it asks the processor for the message type to download the source and consumes the tap.
 * Otherwise it starts or stops playback through the host's media provider and posts PLAYING_EVENT.
 */
package com.zenravan.im.android.ui.provider.msg

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.zenravan.im.android.core.IMMsgResourceType
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMAudioMsgData
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.AudioCallback
import com.zenravan.im.android.ui.protocol.AudioStatus
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.provider.msg.view.IMAudioMsgView

/**
 * 针对语音消息类型的渲染提供者
 */
open class IMAudioMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MsgType.Audio.value

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return IMAudioMsgView(context).apply {
            this.setPosition(position)
        }
    }

    override fun hasBubble(): Boolean = true

    override fun msgDesc(msg: Message): String = IMCoreManager.app.getString(R.string.im_audio_msg)

    /**
     * A tap plays the downloaded audio, or stops it when it is the one playing; every change is
     * posted as "IMAudioMsgPlaying" with the path, which the audio views follow.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // With no media provider the tap is left unhandled.
        val provider = IMUIManager.mediaProvider ?: return false
        val path = try {
            // Gson gives null for empty data, and a parse failure is caught, so both count as no
            // path.
            Gson().fromJson(msg.data ?: "", IMAudioMsgData::class.java)?.path
        } catch (e: Exception) {
            null
        }
        if (path == null) {
            IMCoreManager.messageModule.getMsgProcessor(msg.type)
                .downloadMsgContent(msg, IMMsgResourceType.Source.value)
            return true
        }
        // Only a tap on the path already playing stops it; any other tap starts its own path.
        if (provider.isPlayingAudio() && provider.currentPlayingPath() == path) {
            provider.stopPlayAudio()
            XEventBus.post(PLAYING_EVENT, path)
            return true
        }
        provider.startPlayAudio(path, object : AudioCallback {
            override fun audioData(path: String, duration: Int, db: Double, state: AudioStatus) {
                // Progress (Ing) is not posted; any other state posts so the audio views can
                // update.
                if (state != AudioStatus.Ing) {
                    XEventBus.post(PLAYING_EVENT, path)
                }
            }
        })
        // Posted at once, before any callback arrives, so the views see the start.
        XEventBus.post(PLAYING_EVENT, path)
        return true
    }

    companion object {
        const val PLAYING_EVENT = "IMAudioMsgPlaying"
    }
}
