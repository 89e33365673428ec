/*
 * Holds a session id, a type and an SDP string that Gson parses from session_id, type and sdp, and
 * it can round-trip through an Android Parcel.
 */
package com.veldevio.sirius.module.livecall.engine.cloudflare.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublishStreamResp(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("sdp")
    val sdp: String,
) : Parcelable {

    /**
     * This order must match the constructor argument order in createFromParcel, because Parcel
     * values are read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(type)
        parcel.writeString(sdp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishStreamResp> {
        override fun createFromParcel(parcel: Parcel): PublishStreamResp {
            // If a string reads back as null, the !! fails with NullPointerException.
            return PublishStreamResp(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PublishStreamResp?> {
            return arrayOfNulls(size)
        }
    }
}
