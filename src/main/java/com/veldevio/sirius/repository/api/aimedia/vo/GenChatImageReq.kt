/*
 * Request naming a chat session, a message in it and the sending user, sent under the Gson keys
 * shown.
 */
package com.veldevio.sirius.repository.api.aimedia.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GenChatImageReq(
    @SerializedName("session_id") val sessionId: Long,
    @SerializedName("msg_id") val msgId: Long,
    @SerializedName("from_u_id") val fromUId: Long
) : Parcelable
