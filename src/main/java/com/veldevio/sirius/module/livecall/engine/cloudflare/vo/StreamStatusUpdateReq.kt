/*
 * Carries a room id, a session id and a status, which Gson sends under room_id, session_id and
 * status, and it can cross an Android Parcel. All three fields are var, so they can be changed
 * after construction.
 */
package com.veldevio.sirius.module.livecall.engine.cloudflare.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamStatusUpdateReq(
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("session_id")
    var sessionId: String,
    @SerializedName("status")
    var status: String,
) : Parcelable {

    /**
     * The write order roomId, sessionId, status must stay aligned with the three positional reads
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(sessionId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<StreamStatusUpdateReq> {
        override fun createFromParcel(parcel: Parcel): StreamStatusUpdateReq {
            return StreamStatusUpdateReq(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StreamStatusUpdateReq?> {
            return arrayOfNulls(size)
        }
    }
}
