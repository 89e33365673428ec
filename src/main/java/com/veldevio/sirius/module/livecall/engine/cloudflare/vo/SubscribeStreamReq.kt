/*
 * Holds a room id, a session id, a type and an SDP string, keyed room_id, session_id, type and sdp
 * for Gson, and it can cross an Android Parcel. roomId and sessionId are var, while type and sdp
 * stay fixed once the object is built.
 */
package com.veldevio.sirius.module.livecall.engine.cloudflare.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeStreamReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("session_id")
    var sessionId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("sdp")
    val sdp: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(sessionId)
        parcel.writeString(type)
        parcel.writeString(sdp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscribeStreamReq> {
        override fun createFromParcel(parcel: Parcel): SubscribeStreamReq {
            // The four positional reads match the four writes in writeToParcel, and any null
            // string throws NullPointerException at !!.
            return SubscribeStreamReq(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubscribeStreamReq?> {
            return arrayOfNulls(size)
        }
    }
}
