/*
 * Gson model of a video message's content: video url, cover url, width, height and duration, each
 * under its JSON key.
 */
package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.content of a video message.
 */
class IMVideoMsgBody {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null
    @SerializedName("width")
    var width: Int? = null
    @SerializedName("height")
    var height: Int? = null
    @SerializedName("duration")
    var duration: Int? = null
}
