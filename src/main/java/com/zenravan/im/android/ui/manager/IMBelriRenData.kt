package com.zenravan.im.android.ui.manager

import com.google.gson.annotations.SerializedName

/**
 * Message.data of a revoke message: who revoked and what the revoked message was.
 */
class IMBelriRenData {
    @SerializedName("nick")
    var nick: String? = null
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("data")
    var data: String? = null
}
