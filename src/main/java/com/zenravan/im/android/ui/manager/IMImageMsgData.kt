package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.data of an image message (local only): downloaded paths and sizes.
 */
class IMImageMsgData {
    @SerializedName("path")
    var path: String? = null
    @SerializedName("thumbnail_path")
    var thumbnailPath: String? = null
    @SerializedName("width")
    var width: Int? = null
    @SerializedName("height")
    var height: Int? = null
    /** 1 when the full image is gone from the server. */
    @SerializedName("expired")
    var expired: Int? = null
    /** 1 when the thumbnail is gone from the server. */
    @SerializedName("thumb_expired")
    var thumbExpired: Int? = null
}
