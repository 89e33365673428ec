package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.db.entity.Message

/**
 * Message.content of a chat record (forwarded messages bundled into one).
 */
class IMRecordMsgBody {
    @SerializedName("title")
    var title: String = ""
    @SerializedName("messages")
    var messages: List<Message> = listOf()
    @SerializedName("content")
    var content: String = ""
}
