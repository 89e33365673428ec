/*
 * Holds the start-match response, two flags and a nested MediaParams taken from JSON keys
 * video_enable, audio_enable and media_params. It parcels the flags as ints and then appends
 * MediaParams inline. createFromParcel reads them back in that same order.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchStartRes(
    @SerializedName("video_enable")
    val videoEnable: Boolean,
    @SerializedName("audio_enable")
    val audioEnable: Boolean,
    @SerializedName("media_params")
    val mediaParams: MediaParams,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is stored as an int, 1 for true and 0 for false. Reading treats any nonzero
        // int as true.
        parcel.writeInt(if (videoEnable) 1 else 0)
        parcel.writeInt(if (audioEnable) 1 else 0)
        // The nested value is written inline, without a class name header
        mediaParams.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchStartRes> {
        override fun createFromParcel(parcel: Parcel): MatchStartRes {
            // The first int is videoEnable and the second audioEnable. Swapping the reads would
            // turn video on and audio off into video off and audio on. MediaParams is then read
            // from the position right after both ints.
            return MatchStartRes(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                MediaParams.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MatchStartRes?> {
            return arrayOfNulls(size)
        }
    }
}
