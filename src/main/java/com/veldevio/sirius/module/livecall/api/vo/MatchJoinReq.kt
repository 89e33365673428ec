/*
 * Request to join a match, sending the match id, an rtc session id and an sdp string under the
 * keys given by SerializedName. As a Parcelable it is three strings, written and read in the same
 * order.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MatchJoinReq(
    @SerializedName("id")
    val id: String,
    @SerializedName("rtc_session_id")
    val rtcSessionId: String,
    @SerializedName("sdp")
    val sdp: String
) : Parcelable {

    class MatchJoinReqCreator : Parcelable.Creator<MatchJoinReq> {
        override fun createFromParcel(parcel: Parcel): MatchJoinReq {
            // Each readString result is asserted non-null with !!, so a parcel holding a null
            // string here throws a NullPointerException.
            val id = parcel.readString()!!
            val rtcSessionId = parcel.readString()!!
            val sdp = parcel.readString()!!
            return MatchJoinReq(id, rtcSessionId, sdp)
        }

        override fun newArray(size: Int): Array<MatchJoinReq?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(rtcSessionId)
        parcel.writeString(sdp)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchJoinReq> =
            MatchJoinReqCreator()
    }

}
