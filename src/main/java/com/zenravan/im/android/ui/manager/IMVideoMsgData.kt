package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.data of a video message (local only): video and cover paths, size and duration.
 */
class IMVideoMsgData {
    @SerializedName("path")
    var path: String? = null
    @SerializedName("thumbnail_path")
    var thumbnailPath: String? = null
    @SerializedName("width")
    var width: Int? = null
    @SerializedName("height")
    var height: Int? = null
    @SerializedName("duration")
    var duration: Int? = null
}
