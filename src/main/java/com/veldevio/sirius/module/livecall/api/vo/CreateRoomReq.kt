/*
 * Holds a user id, a mode, nested media parameters and an optional session id, for a Gson body and
 * as a Parcelable. The parcel layout is uId, mode, whatever MediaParams writes, then a presence
 * int and the session id. CREATOR reads in the same order, so MediaParams' own reader must consume
 * exactly what its writer produced.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateRoomReq(
    @SerializedName("u_id")
    val uId: Long,
    @SerializedName("mode")
    var mode: Int,
    @SerializedName("media_params")
    var mediaParams: MediaParams,
    @SerializedName("session_id")
    var sessionId: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uId)
        dest.writeInt(mode)
        mediaParams.writeToParcel(dest, flags)
        // presence flag followed by the value
        val sessionId = sessionId
        if (sessionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sessionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateRoomReq> = object : Parcelable.Creator<CreateRoomReq> {
            override fun createFromParcel(parcel: Parcel): CreateRoomReq {
                return CreateRoomReq(
                    uId = parcel.readLong(),
                    mode = parcel.readInt(),
                    mediaParams = MediaParams.CREATOR.createFromParcel(parcel),
                    sessionId = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CreateRoomReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
