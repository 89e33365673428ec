/*
 * Holds a push-stream signal whose JSON keys Gson maps through SerializedName, and carries it
 * between Android components in a Parcel. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.veldevio.sirius.module.livecall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ParticipantPushStreamSignal(
    @SerializedName("room_id") var roomId: String,
    @SerializedName("u_id") var uId: Long,
    @SerializedName("stream_key") var streamKey: String,
    @SerializedName("time") var time: Long
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ParticipantPushStreamSignal> {
        override fun createFromParcel(parcel: Parcel): ParticipantPushStreamSignal {
            // Order must match writeToParcel: string, long, string, long.
            return ParticipantPushStreamSignal(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ParticipantPushStreamSignal?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeLong(uId)
        dest.writeString(streamKey)
        dest.writeLong(time)
    }
}
