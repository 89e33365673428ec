/*
 * Request to change a message's content within a session. It carries the session id, message id
 * and f_u_id, a type code and the new text, and it is serialized both by Gson and through a
 * Parcel. The class is open, but CREATOR always rebuilds a plain EditReq from the five values
 * written here.
 */
package com.veldevio.sirius.repository.api.aichat.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 修改消息
 */
open class EditReq(
    @SerializedName("session_id")
    val sessionId: Long,

    @SerializedName("msg_id")
    val msgId: Long,

    @SerializedName("f_u_id")
    val fUId: Long,

    @SerializedName("type")
    val type: Int,

    @SerializedName("content")
    val content: String
) : Parcelable {
    /**
     * Field order must match writeToParcel: three longs, then an int, then the string, which !!
     * requires to be non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        parcel.writeLong(msgId)
        parcel.writeLong(fUId)
        parcel.writeInt(type)
        parcel.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditReq> {
        override fun createFromParcel(parcel: Parcel): EditReq {
            return EditReq(parcel)
        }

        override fun newArray(size: Int): Array<EditReq?> {
            return arrayOfNulls(size)
        }
    }
}
