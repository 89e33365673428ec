/*
 * Moves image messages between local files in data (path, thumbnailPath, width, height) and server
 * urls in content. Sending uploads the local file once and blocks until its url returns. Showing
 * calls downloadMsgContent, or processImageMessage for the thumbnail; either fetches one url and
 * records its local path in data before saving.
 */
package com.zenravan.im.android.ui.provider.msg.proccessor

import com.google.gson.Gson
import com.zenravan.im.android.core.IMMsgResourceType
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import com.zenravan.im.android.ui.manager.IMImageMsgBody
import com.zenravan.im.android.ui.manager.IMImageMsgData
import java.io.File

/**
 * Image messages: the picked file is uploaded before sending, and a received image's thumbnail
 * or source is downloaded when it is shown.
 */
open class IMImageMsgProcessor : IMBaseMsgProcessor() {

    private val gson = Gson()

    override fun messageType(): Int = MsgType.Image.value

    /**
     * The content names the uploaded image; a message sent again keeps its url.
     */
    override fun contentForServer(message: Message): String? {
        val body = message.content?.let { gson.fromJson(it, IMImageMsgBody::class.java) }
        if (body?.url != null) return message.content
        val data = gson.fromJson(message.data ?: "", IMImageMsgData::class.java)
            ?: throw IllegalStateException("image message without a file")
        val path = data.path ?: throw IllegalStateException("image message without a file")
        val url = IMMediaLoader.uploadSync(path, messageType(), message)
        val uploaded = IMImageMsgBody().apply {
            this.url = url
            // No separate thumbnail is uploaded; the thumbnail url is the image's own url.
            thumbnailUrl = url
            name = File(path).name
            width = data.width
            height = data.height
        }
        message.content = gson.toJson(uploaded)
        return message.content
    }

    override fun downloadMsgContent(message: Message, resourceType: Int) {
        val body = message.content?.let { gson.fromJson(it, IMImageMsgBody::class.java) } ?: return
        val thumbnail = resourceType == IMMsgResourceType.Thumbnail.value
        // Example: a thumbnail request with a null thumbnailUrl falls back to url. A source
        // request uses url only. With no url nothing is downloaded.
        val url = (if (thumbnail) body.thumbnailUrl ?: body.url else body.url) ?: return
        IMMediaLoader.download(url, message) { path ->
            val data = gson.fromJson(message.data ?: "", IMImageMsgData::class.java) ?: IMImageMsgData()
            // Only the requested path is set, so thumbnail and source downloads keep each other's
            // paths.
            if (thumbnail) data.thumbnailPath = path else data.path = path
            // Sizes already in data are kept; content only fills the gaps.
            data.width = data.width ?: body.width
            data.height = data.height ?: body.height
            message.data = gson.toJson(data)
            insertOrUpdateDb(message, false, false)
        }
    }

    companion object {
        /**
         * Asks for the thumbnail of the message; the message is handed on.
         */
        @JvmStatic
        fun processImageMessage(processor: IMImageMsgProcessor, message: Message): Message {
            // Starts the download and returns at once; the thumbnail path reaches data later, off
            // the main thread.
            processor.downloadMsgContent(message, IMMsgResourceType.Thumbnail.value)
            return message
        }
    }
}
