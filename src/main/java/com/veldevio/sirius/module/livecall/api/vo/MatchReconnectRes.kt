/*
 * Carries the reconnect response: Gson fills one MatchRtcVo from the "rtc" key. Both parcel
 * directions are handed to MatchRtcVo, so the parcel holds only that value's two strings.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchReconnectRes(
    @SerializedName("rtc")
    val rtc: MatchRtcVo,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested value is written inline, without a class name header
        rtc.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchReconnectRes> {
        override fun createFromParcel(parcel: Parcel): MatchReconnectRes {
            // The read calls MatchRtcVo.CREATOR directly to match the header-less inline write,
            // since readParcelable would first expect a class name.
            return MatchReconnectRes(MatchRtcVo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MatchReconnectRes?> {
            return arrayOfNulls(size)
        }
    }

}
