/*
 * Request body naming a plot_id, a user_id, an Int action, a msg_id and a session_id. Every field
 * is a non-null number.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ReviewLookPlotReq(
    @SerializedName("plot_id") val plotId: Long,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("action") val action: Int,
    @SerializedName("msg_id") val msgId: Long,
    @SerializedName("session_id") val sessionId: Long
) : Parcelable
