/*
 * Response to joining a match, holding an optional MatchRtcVo under the rtc key. In a parcel it is
 * a presence flag, 1 or 0, followed by the MatchRtcVo fields only when the flag is 1.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MatchJoinRes(
    @SerializedName("rtc")
    val rtc: MatchRtcVo?
) : Parcelable {

    class MatchJoinResCreator : Parcelable.Creator<MatchJoinRes> {
        override fun createFromParcel(parcel: Parcel): MatchJoinRes {
            val hasRtcVo = parcel.readInt()
            val rtc = if (hasRtcVo == 0) null else MatchRtcVo.CREATOR.createFromParcel(parcel)
            return MatchJoinRes(rtc)
        }

        override fun newArray(size: Int): Array<MatchJoinRes?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When rtc is null the let block is skipped and the elvis branch writes 0 instead, so the
        // creator reads back a null rtc.
        rtc?.let {
            parcel.writeInt(1)
            rtc.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchJoinRes> =
            MatchJoinResCreator()
    }
}
