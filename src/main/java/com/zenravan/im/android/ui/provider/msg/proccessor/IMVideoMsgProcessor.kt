/*
 * Turns local video data (path, cover path, size, duration) into server content before sending,
 * and back again on download. contentForServer waits for the video upload, then for the cover
 * upload when there is a cover path, and writes both urls with size and duration into content.
 * downloadMsgContent fetches the cover or the video and stores its local path in data before
 * saving.
 */
package com.zenravan.im.android.ui.provider.msg.proccessor

import com.google.gson.Gson
import com.zenravan.im.android.core.IMMsgResourceType
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import com.zenravan.im.android.ui.manager.IMVideoMsgBody
import com.zenravan.im.android.ui.manager.IMVideoMsgData

/**
 * Video messages: the video (and its cover, when there is one) is uploaded before sending, and a
 * received video's cover or file is downloaded when asked.
 */
open class IMVideoMsgProcessor : IMBaseMsgProcessor() {

    private val gson = Gson()

    override fun messageType(): Int = MsgType.Video.value

    override fun contentForServer(message: Message): String? {
        val body = message.content?.let { gson.fromJson(it, IMVideoMsgBody::class.java) }
        // Content that already has a url skips both uploads.
        if (body?.url != null) return message.content
        val data = gson.fromJson(message.data ?: "", IMVideoMsgData::class.java)
            ?: throw IllegalStateException("video message without a file")
        val path = data.path ?: throw IllegalStateException("video message without a file")
        val url = IMMediaLoader.uploadSync(path, messageType(), message)
        // The cover is uploaded with the image type; with no cover path, thumbnailUrl stays null.
        val coverUrl = data.thumbnailPath?.let { IMMediaLoader.uploadSync(it, MsgType.Image.value, message) }
        val uploaded = IMVideoMsgBody().apply {
            this.url = url
            thumbnailUrl = coverUrl
            width = data.width
            height = data.height
            duration = data.duration
        }
        message.content = gson.toJson(uploaded)
        return message.content
    }

    override fun downloadMsgContent(message: Message, resourceType: Int) {
        val body = message.content?.let { gson.fromJson(it, IMVideoMsgBody::class.java) } ?: return
        val thumbnail = resourceType == IMMsgResourceType.Thumbnail.value
        // Unlike images, a missing cover url does not fall back to the video url; nothing is
        // downloaded.
        val url = (if (thumbnail) body.thumbnailUrl else body.url) ?: return
        IMMediaLoader.download(url, message) { path ->
            val data = gson.fromJson(message.data ?: "", IMVideoMsgData::class.java) ?: IMVideoMsgData()
            // Size and duration are not copied from content here, unlike in the image and audio
            // processors.
            if (thumbnail) data.thumbnailPath = path else data.path = path
            message.data = gson.toJson(data)
            insertOrUpdateDb(message, false, false)
        }
    }
}
