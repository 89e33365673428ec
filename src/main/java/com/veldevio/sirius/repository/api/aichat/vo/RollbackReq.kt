/*
 * Request to roll a session back over a time range given by time_from and time_to. Gson serializes
 * it, and it passes through a Parcel as three longs.
 */
package com.veldevio.sirius.repository.api.aichat.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 回溯消息
 */
open class RollbackReq(
    @SerializedName("session_id")
    val sessionId: Long,

    @SerializedName("time_from")
    val timeFrom: Long,

    @SerializedName("time_to")
    val timeTo: Long
) : Parcelable {
    /**
     * Reads the three longs in the order they were written: session id, then timeFrom, then
     * timeTo. Swapping the order on either side would silently mix up the range.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        parcel.writeLong(timeFrom)
        parcel.writeLong(timeTo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RollbackReq> {
        override fun createFromParcel(parcel: Parcel): RollbackReq {
            return RollbackReq(parcel)
        }

        override fun newArray(size: Int): Array<RollbackReq?> {
            return arrayOfNulls(size)
        }
    }
}
