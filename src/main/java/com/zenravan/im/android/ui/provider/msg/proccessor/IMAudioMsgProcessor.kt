/*
 * Turns local audio data (path, duration) into server content before sending, and back again on
 * download. contentForServer blocks on the upload and writes the url, file name and duration into
 * content. downloadMsgContent fetches the content url, stores the local path in data and saves the
 * message.
 */
package com.zenravan.im.android.ui.provider.msg.proccessor

import com.google.gson.Gson
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import com.zenravan.im.android.ui.manager.IMAudioMsgBody
import com.zenravan.im.android.ui.manager.IMAudioMsgData
import java.io.File

/**
 * Audio messages: the recording is uploaded before sending, and a received one is downloaded
 * when it is played.
 */
open class IMAudioMsgProcessor : IMBaseMsgProcessor() {

    private val gson = Gson()

    override fun messageType(): Int = MsgType.Audio.value

    override fun contentForServer(message: Message): String? {
        val body = message.content?.let { gson.fromJson(it, IMAudioMsgBody::class.java) }
        // Content that already has a url is returned unchanged, so no second upload happens.
        if (body?.url != null) return message.content
        val data = gson.fromJson(message.data ?: "", IMAudioMsgData::class.java)
            ?: throw IllegalStateException("audio message without a file")
        // Missing data or a missing path throws IllegalStateException; uploadSync throws
        // IOException on failure or timeout.
        val path = data.path ?: throw IllegalStateException("audio message without a file")
        val url = IMMediaLoader.uploadSync(path, messageType(), message)
        val uploaded = IMAudioMsgBody().apply {
            this.url = url
            name = File(path).name
            duration = data.duration
        }
        // Kept on the message, so a later call finds the url and skips the upload.
        message.content = gson.toJson(uploaded)
        return message.content
    }

    override fun downloadMsgContent(message: Message, resourceType: Int) {
        val body = message.content?.let { gson.fromJson(it, IMAudioMsgBody::class.java) } ?: return
        val url = body.url ?: return
        IMMediaLoader.download(url, message) { path ->
            val data = gson.fromJson(message.data ?: "", IMAudioMsgData::class.java) ?: IMAudioMsgData()
            data.path = path
            // A duration already in data wins over the one in content.
            data.duration = data.duration ?: body.duration
            message.data = gson.toJson(data)
            insertOrUpdateDb(message, false, false)
        }
    }
}
