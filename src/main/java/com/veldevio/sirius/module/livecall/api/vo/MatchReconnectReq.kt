/*
 * Wraps one sdp string for the reconnect request, mapped by Gson from the sdp key and parcelled as
 * that single string.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 重连时生成新的sdp
 */
@Keep
data class MatchReconnectReq(
    @SerializedName("sdp")
    val sdp: String
) : Parcelable {

    class MatchReconnectReqCreator : Parcelable.Creator<MatchReconnectReq> {
        override fun createFromParcel(parcel: Parcel): MatchReconnectReq {
            // The !! throws a NullPointerException if the parcel holds a null string, since sdp is
            // non-null.
            return MatchReconnectReq(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MatchReconnectReq?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sdp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchReconnectReq> = MatchReconnectReqCreator()
    }
}
