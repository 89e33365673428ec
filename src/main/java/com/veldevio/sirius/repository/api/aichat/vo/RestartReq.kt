/*
 * Request to restart a session that holds only the session id. That id is both the Gson
 * "session_id" field and the single long written to and read from a Parcel.
 */
package com.veldevio.sirius.repository.api.aichat.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 重新开始
 */
open class RestartReq(
    @SerializedName("session_id")
    val sessionId: Long
) : Parcelable {
    /**
     * Reads the one long that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RestartReq> {
        override fun createFromParcel(parcel: Parcel): RestartReq {
            return RestartReq(parcel)
        }

        override fun newArray(size: Int): Array<RestartReq?> {
            return arrayOfNulls(size)
        }
    }
}
