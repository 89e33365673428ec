/*
 * Holds a room id, a user id and a role for joining a room, with the JSON keys taken from
 * SerializedName. It flattens them to a Parcel as a string, a long and an int, in that order.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoinRoomReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("u_id")
    val uId: Long,
    @SerializedName("role")
    var role: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeLong(uId)
        dest.writeInt(role)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinRoomReq> = object : Parcelable.Creator<JoinRoomReq> {
            override fun createFromParcel(parcel: Parcel): JoinRoomReq {
                // The arguments are positional, so the reads must stay in constructor order
                // (roomId, uId, role), which is also the order writeToParcel uses.
                return JoinRoomReq(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<JoinRoomReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
