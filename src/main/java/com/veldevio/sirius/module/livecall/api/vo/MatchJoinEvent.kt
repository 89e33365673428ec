/*
 * Event announcing that a peer joined a match, with the match id, the peer and a creation time
 * mapped through their SerializedName keys. Parcelling writes the id, then the peer's own fields,
 * then the time. The creator reads them in exactly that order.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MatchJoinEvent(
    @SerializedName("match_id")
    val matchId: String,
    @SerializedName("peer")
    var peer: Peer,
    @SerializedName("create_time")
    val createTime: Long
) : Parcelable {

    class MatchJoinEventCreator : Parcelable.Creator<MatchJoinEvent> {
        override fun createFromParcel(parcel: Parcel): MatchJoinEvent {
            val matchId = parcel.readString()!!
            // The peer's fields are read inline here, so they must be fully consumed before
            // createTime can be read.
            val peer = Peer.CREATOR.createFromParcel(parcel)
            val createTime = parcel.readLong()
            return MatchJoinEvent(matchId, peer, createTime)
        }

        override fun newArray(size: Int): Array<MatchJoinEvent?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchId)
        peer.writeToParcel(parcel, flags)
        parcel.writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchJoinEvent> =
            MatchJoinEventCreator()
    }
}
