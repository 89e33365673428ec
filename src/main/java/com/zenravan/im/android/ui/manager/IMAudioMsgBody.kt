/*
 * Gson model of an audio message's content, with each field under the JSON key of the same name.
 */
package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.content of an audio message.
 */
class IMAudioMsgBody {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("duration")
    var duration: Int? = null
}
