/*
 * Event reporting that a match was left, holding the match id and leave time under their
 * SerializedName keys. It parcels as a string and then a long. MatchLeaveEventCreator must read
 * them in that order because a Parcel stores no field names.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MatchLeaveEvent(
    @SerializedName("match_id")
    val matchId: String,
    @SerializedName("leave_time")
    val leaveTime: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchId)
        parcel.writeLong(leaveTime)
    }

    class MatchLeaveEventCreator : Parcelable.Creator<MatchLeaveEvent> {
        override fun createFromParcel(parcel: Parcel): MatchLeaveEvent {
            // The !! throws a NullPointerException if the parcel holds a null string where matchId
            // was expected.
            val matchId = parcel.readString()!!
            val leaveTime = parcel.readLong()
            return MatchLeaveEvent(matchId, leaveTime)
        }

        override fun newArray(size: Int): Array<MatchLeaveEvent?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchLeaveEvent> = MatchLeaveEventCreator()
    }
}
