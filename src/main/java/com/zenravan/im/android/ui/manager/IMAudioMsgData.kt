package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.data of an audio message: local path and duration.
 */
class IMAudioMsgData {
    @SerializedName("path")
    var path: String? = null
    @SerializedName("duration")
    var duration: Int? = null
    @SerializedName("played")
    var played: Boolean? = null
}
