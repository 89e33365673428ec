/*
 * Gson-mapped event naming a session and the time range of messages to delete; Keep preserves it
 * during code shrinking.
 */
package com.zenravan.im.android.core

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteMsgByTimeRangeEvent(
        @SerializedName("session_id")
        var sessionId: Long,
        @SerializedName("time_from")
        var timeFrom: Long,
        @SerializedName("time_to")
        var timeTo: Long
)
