/*
 * Request to remove members from a group chat room, holding the room, the acting user, a message
 * and the ids to kick. In a parcel the fields go in declaration order, and the id set is flattened
 * into a count followed by that many longs.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashSet

/**
 * 踢出群聊
 * */
@Keep
data class KickoffMemberReq(
    @SerializedName("room_id") var roomId: String,
    @SerializedName("u_id") val uId: Long,
    @SerializedName("msg") val msg: String,
    @SerializedName("kickoff_u_ids") val kickoffUIds: Set<Long>
) : Parcelable {

    class KickoffMemberReqCreator : Parcelable.Creator<KickoffMemberReq> {
        override fun createFromParcel(parcel: Parcel): KickoffMemberReq {
            val roomId = parcel.readString()!!
            val uId = parcel.readLong()
            val msg = parcel.readString()!!
            // The count written first says how many longs follow. For example, a set of 3 ids is
            // read as 3 and then three longs, and a count of 0 gives an empty set.
            val kickoffSize = parcel.readInt()
            // LinkedHashSet keeps the ids in the order they were written. It is presized to the
            // count so adding them does not resize it.
            val kickoffUIds = LinkedHashSet<Long>(kickoffSize)
            repeat(kickoffSize) {
                kickoffUIds.add(parcel.readLong())
            }
            return KickoffMemberReq(roomId, uId, msg, kickoffUIds)
        }

        override fun newArray(size: Int): Array<KickoffMemberReq?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeLong(uId)
        parcel.writeString(msg)
        parcel.writeInt(kickoffUIds.size)
        kickoffUIds.forEach {
            parcel.writeLong(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KickoffMemberReq> = KickoffMemberReqCreator()
    }

}
