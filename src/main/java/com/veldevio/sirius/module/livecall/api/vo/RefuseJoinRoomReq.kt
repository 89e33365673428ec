/*
 * Room id, user id and message, written by Gson under these keys; @Parcelize lets it travel in
 * Intents.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RefuseJoinRoomReq(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("u_id") val uId: Long,
    @SerializedName("msg") val msg: String
) : Parcelable
