/*
 * Carries a room id, the inviter's user id, the invitee ids, a duration and a message, as a Gson
 * body and as a Parcelable. Unlike the other member requests here, the id set sits in the middle
 * of the parcel: roomId, uId, count, ids, duration, msg.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashSet

@Keep
data class InviteMemberReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("u_id")
    val uId: Long,
    /// 被邀请者id
    @SerializedName("invite_u_ids")
    var inviteUIds: Set<Long>,
    /// 有效时间
    @SerializedName("duration")
    val duration: Long,
    /// 邀请附带的消息
    @SerializedName("msg")
    val msg: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeLong(uId)
        // The id list comes before duration and msg, so the reader must consume exactly size longs
        // before reading duration. For example, ids {3, 4} with duration 60 go out as 2, 3, 4, 60,
        // then msg.
        dest.writeInt(inviteUIds.size)
        inviteUIds.forEach {
            dest.writeLong(it)
        }
        dest.writeLong(duration)
        dest.writeString(msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteMemberReq> = object : Parcelable.Creator<InviteMemberReq> {
            override fun createFromParcel(parcel: Parcel): InviteMemberReq {
                val roomId = parcel.readString()!!
                val uId = parcel.readLong()
                val size = parcel.readInt()
                // LinkedHashSet keeps the parcel order, and a negative size makes its constructor
                // throw.
                val inviteUId = LinkedHashSet<Long>(size).also {
                    for (index in 0 until size) {
                        it.add(parcel.readLong())
                    }
                }
                val duration = parcel.readLong()
                val msg = parcel.readString()!!
                return InviteMemberReq(
                    roomId,
                    uId,
                    inviteUId,
                    duration,
                    msg
                )
            }

            // Parcel uses this to build typed arrays, whose entries start null until
            // createFromParcel fills them.
            override fun newArray(size: Int): Array<InviteMemberReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
