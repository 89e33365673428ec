/*
 * Request to resend messages in a session, with the ids of those messages and a text. Gson maps it
 * to JSON, and a Parcel moves it between components.
 */
package com.veldevio.sirius.repository.api.aichat.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 重发消息
 */
open class ResendReq(
    @SerializedName("session_id")
    val sessionId: Long,

    @SerializedName("msg_ids")
    val msgIds: List<Long>,

    @SerializedName("msg")
    val msg: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        mutableListOf<Long>().apply {
            // The count written first sets how many longs follow. For example, ids [4, 9] are
            // written as 2, 4, 9, and an empty list is written as just 0.
            repeat(parcel.readInt()) { _ ->
                add(parcel.readLong())
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        parcel.writeInt(msgIds.count())
        msgIds.forEach {
            parcel.writeLong(it)
        }
        parcel.writeString(msg)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResendReq> {
        override fun createFromParcel(parcel: Parcel): ResendReq {
            return ResendReq(parcel)
        }

        override fun newArray(size: Int): Array<ResendReq?> {
            return arrayOfNulls(size)
        }
    }
}
