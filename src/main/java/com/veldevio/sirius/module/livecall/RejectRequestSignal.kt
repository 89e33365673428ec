/*
 * Holds a rejected-request signal with Gson JSON keys and passes it through Parcels; writeToParcel
 * emits roomId, msg, uId, rejectTime and CREATOR reads them back in that order.
 */
package com.veldevio.sirius.module.livecall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RejectRequestSignal(
    @SerializedName("room_id") var roomId: String,
    @SerializedName("msg") var msg: String,
    @SerializedName("u_id") var uId: Long,
    @SerializedName("reject_time") var rejectTime: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeString(msg)
        dest.writeLong(uId)
        dest.writeLong(rejectTime)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<RejectRequestSignal> {
        override fun createFromParcel(parcel: Parcel): RejectRequestSignal {
            // Both strings are non-null asserted, so reading a null throws.
            return RejectRequestSignal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RejectRequestSignal?> = arrayOfNulls(size)
    }
}
