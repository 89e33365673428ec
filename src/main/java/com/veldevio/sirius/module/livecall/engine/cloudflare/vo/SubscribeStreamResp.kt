/*
 * Holds a renegotiation flag, a type and an SDP string that Gson reads from renegotiation, type
 * and sdp, and it can round-trip through an Android Parcel.
 */
package com.veldevio.sirius.module.livecall.engine.cloudflare.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeStreamResp(
    @SerializedName("renegotiation")
    var renegotiation: Boolean,
    @SerializedName("type")
    val type: String,
    @SerializedName("sdp")
    val sdp: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false, and it must be written first
        // because createFromParcel reads it first.
        parcel.writeInt(if (renegotiation) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(sdp)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<SubscribeStreamResp> {
        override fun createFromParcel(parcel: Parcel): SubscribeStreamResp {
            // Any nonzero int reads back as true.
            return SubscribeStreamResp(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubscribeStreamResp?> {
            return arrayOfNulls(size)
        }
    }
}
