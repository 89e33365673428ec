/*
 * Holds a call's session id and SDP text, mapped from JSON by Gson. They are flattened into a
 * Parcel as two strings in a fixed order, which createFromParcel reads back.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchRtcVo(
    @SerializedName("rtc_session_id")
    val rtcSessionId: String,
    @SerializedName("sdp")
    val sdp: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is the parcel layout, session id first and then sdp. Swapping the writes or
        // the reads silently exchanges the two values.
        parcel.writeString(rtcSessionId)
        parcel.writeString(sdp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchRtcVo> {
        override fun createFromParcel(parcel: Parcel): MatchRtcVo {
            // Each !! throws NullPointerException if that string slot holds null.
            return MatchRtcVo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MatchRtcVo?> {
            return arrayOfNulls(size)
        }
    }

}
