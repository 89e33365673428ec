/*
 * Identifies a peer by user id and RTC session id, mapped from JSON by Gson. Both are parcelled as
 * a long followed by a string.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Peer(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("rtc_session_id")
    val rtcSessionId: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(rtcSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Peer> {
        override fun createFromParcel(parcel: Parcel): Peer {
            // The reads follow the write order, long userId and then the session id string. The !!
            // throws NullPointerException on a null slot.
            return Peer(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Peer?> {
            return arrayOfNulls(size)
        }
    }
}
