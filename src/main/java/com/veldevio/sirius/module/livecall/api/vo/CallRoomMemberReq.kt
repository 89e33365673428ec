/*
 * Holds a room id, a user id, a duration, a message and a set of member ids. Gson maps them to the
 * JSON keys given by SerializedName, and the class also travels as a Parcelable. writeToParcel and
 * CREATOR must use the same field order: roomId, uId, duration, msg, then a member count and the
 * ids. Changing one side without the other misreads every later field.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashSet

@Keep
data class CallRoomMemberReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("u_id")
    val uId: Long,
    /// 有效时间
    @SerializedName("duration")
    val duration: Long,
    /// 邀请附带的消息
    @SerializedName("msg")
    val msg: String,
    /// 被邀请者id
    @SerializedName("members")
    var members: Set<Long>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeLong(uId)
        dest.writeLong(duration)
        dest.writeString(msg)
        // The count tells the reader how many longs follow, so members {7, 9} is written as 2, 7,
        // 9.
        dest.writeInt(members.size)
        members.forEach {
            dest.writeLong(it)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcel looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CallRoomMemberReq> = object : Parcelable.Creator<CallRoomMemberReq> {
            override fun createFromParcel(parcel: Parcel): CallRoomMemberReq {
                val roomId = parcel.readString()!!
                val uId = parcel.readLong()
                val duration = parcel.readLong()
                val msg = parcel.readString()!!
                val memberSize = parcel.readInt()
                // LinkedHashSet keeps the ids in the order they were read from the parcel, and a
                // negative count makes its constructor throw.
                val members = LinkedHashSet<Long>(memberSize).also {
                    for (index in 0 until memberSize) {
                        it.add(parcel.readLong())
                    }
                }
                return CallRoomMemberReq(
                    roomId,
                    uId,
                    duration,
                    msg,
                    members
                )
            }

            override fun newArray(size: Int): Array<CallRoomMemberReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
