/*
 * Carries the same data as the call-member request without the duration: room id, user id, message
 * and member ids. It serves as a Gson body and as a Parcelable. The parcel layout is roomId, uId,
 * msg, a member count, then one long per id, and CREATOR reads it back in exactly that order.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashSet

@Keep
data class CancelCallRoomMemberReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("u_id")
    val uId: Long,
    /// 邀请附带的消息
    @SerializedName("msg")
    val msg: String,
    /// 被邀请者id
    @SerializedName("members")
    var members: Set<Long>
): Parcelable {
    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeLong(uId)
        dest.writeString(msg)
        dest.writeInt(members.size)
        // The set's iteration order decides the id order on the wire, and the count written just
        // before tells the reader where the list ends.
        members.forEach {
            dest.writeLong(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelCallRoomMemberReq> = object : Parcelable.Creator<CancelCallRoomMemberReq> {
            override fun createFromParcel(parcel: Parcel): CancelCallRoomMemberReq {
                // Both strings are non-null in this class, so the non-null assertion only fails on
                // a parcel that writeToParcel did not produce.
                val roomId = parcel.readString()!!
                val uId = parcel.readLong()
                val msg = parcel.readString()!!
                val memberSize = parcel.readInt()
                val members = LinkedHashSet<Long>(memberSize).also {
                    for (index in 0 until memberSize) {
                        it.add(parcel.readLong())
                    }
                }
                return CancelCallRoomMemberReq(
                    roomId,
                    uId,
                    msg,
                    members
                )
            }

            override fun newArray(size: Int): Array<CancelCallRoomMemberReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
