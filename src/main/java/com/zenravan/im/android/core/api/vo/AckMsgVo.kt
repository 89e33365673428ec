package com.zenravan.im.android.core.api.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Tells the server which messages of a session this user has received (ack) or read.
 */
@Keep
class AckMsgVo(
    @SerializedName("s_id") var sId: Long,
    @SerializedName("u_id") var uId: Long,
    @SerializedName("msg_ids") var msgIds: Set<Long>,
)

/**
 * Removes sessions or messages on the server for this user.
 */
@Keep
class DeleteVo(
    @SerializedName("u_id") var uId: Long,
    @SerializedName("s_id") var sId: Long,
    @SerializedName("msg_ids") var msgIds: Set<Long>?,
)
