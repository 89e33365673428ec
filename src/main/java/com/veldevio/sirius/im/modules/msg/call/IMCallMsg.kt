package com.veldevio.sirius.im.modules.msg.call

import com.google.gson.annotations.SerializedName

/**
 * A call record: accepted 2 is a call that took place (duration in ms), 1 failed, 3 rejected,
 * anything else cancelled or unanswered.
 */
data class IMCallMsg(
    @SerializedName("room_mode")
    val roomMode: Int,
    @SerializedName("accepted")
    val accepted: Int,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("room_owner_id")
    val roomOwnerId: Long
)
