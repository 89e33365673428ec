/*
 * Describes one call participant read from JSON keys u_id, role, join_time and stream_key, using
 * mutable fields. It parcels them as long, int, long, string, the order createFromParcel must
 * follow.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantVo(
    @SerializedName("u_id")
    var uId: Long,
    @SerializedName("role")
    var role: Int,
    @SerializedName("join_time")
    var joinTime: Long,
    @SerializedName("stream_key")
    var streamKey: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Longs and ints take different widths in a Parcel. Reading role with readLong would
        // consume the wrong bytes and shift every later field.
        parcel.writeLong(uId)
        parcel.writeInt(role)
        parcel.writeLong(joinTime)
        parcel.writeString(streamKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParticipantVo> {
        override fun createFromParcel(parcel: Parcel): ParticipantVo {
            // The reads mirror the writes exactly. The final !! throws NullPointerException if the
            // streamKey slot holds null.
            return ParticipantVo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ParticipantVo?> {
            return arrayOfNulls(size)
        }
    }
}
