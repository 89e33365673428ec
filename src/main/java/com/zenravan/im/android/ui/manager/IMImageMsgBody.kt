package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.content of an image message (what the server holds).
 */
class IMImageMsgBody {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("width")
    var width: Int? = null
    @SerializedName("height")
    var height: Int? = null
}
