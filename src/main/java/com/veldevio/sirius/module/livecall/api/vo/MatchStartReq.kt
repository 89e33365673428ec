/*
 * Wraps the single "prefer" value sent when starting a match, for Gson, and parcels it as one
 * string.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchStartReq(
    @SerializedName("prefer")
    val prefer: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel layout is just this string, so createFromParcel reads exactly one string
        // back.
        parcel.writeString(prefer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchStartReq> {
        override fun createFromParcel(parcel: Parcel): MatchStartReq {
            // The !! turns a null read into a NullPointerException instead of a null prefer.
            return MatchStartReq(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MatchStartReq?> {
            return arrayOfNulls(size)
        }
    }

}
