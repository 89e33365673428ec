/*
 * Carries a room id, a type and an SDP string, which Gson maps to the JSON keys room_id, type and
 * sdp. It can be written to and rebuilt from an Android Parcel in a fixed field order.
 */
package com.veldevio.sirius.module.livecall.engine.cloudflare.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublishStreamReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("sdp")
    val sdp: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(type)
        parcel.writeString(sdp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishStreamReq> {
        override fun createFromParcel(parcel: Parcel): PublishStreamReq {
            // Reads the strings in the order writeToParcel wrote them, and !! throws
            // NullPointerException if any string comes back null.
            return PublishStreamReq(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PublishStreamReq?> {
            return arrayOfNulls(size)
        }
    }

}
