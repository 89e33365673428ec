/*
 * Heartbeat request for a match, carrying an optional rtc peer that Gson maps from the rtc key. In
 * a parcel the peer is preceded by a flag int so that a null peer survives the round trip.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MatchHeartbeatReq(
    @SerializedName("rtc")
    val rtc: Peer?
) : Parcelable {

    class MatchHeartbeatReqCreator : Parcelable.Creator<MatchHeartbeatReq> {
        override fun createFromParcel(parcel: Parcel): MatchHeartbeatReq {
            val hasPeer = parcel.readInt()

            // A flag of 0 means writeToParcel saw a null peer and wrote nothing more. Any other
            // value means the peer's fields follow.
            val peer = if (hasPeer == 0) null else Peer.CREATOR.createFromParcel(parcel)
            return MatchHeartbeatReq(peer)
        }

        override fun newArray(size: Int): Array<MatchHeartbeatReq?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        rtc?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchHeartbeatReq> =
            MatchHeartbeatReqCreator()
    }
}
