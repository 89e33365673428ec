/*
 * Carries the room and token from a join-room response. Gson maps the fields by their
 * SerializedName keys, and Android components pass it on as a Parcelable. The parcel holds the
 * room's fields first and then the token, and the creator reads them back in that same order.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 加入房间
 */
@Keep
data class JoinRoomRes(
    @SerializedName("room") var room: RoomVo,
    @SerializedName("token") var token: String
) : Parcelable {

    class JoinRoomResCreator : Parcelable.Creator<JoinRoomRes> {
        override fun createFromParcel(parcel: Parcel): JoinRoomRes {
            val room = RoomVo.CREATOR.createFromParcel(parcel)
            val token = parcel.readString()!!
            return JoinRoomRes(room, token)
        }

        override fun newArray(size: Int): Array<JoinRoomRes?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        room.writeToParcel(parcel, flags)
        parcel.writeString(token)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcel code finds it
         * by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JoinRoomRes> =
            JoinRoomRes.JoinRoomResCreator()
    }
}
