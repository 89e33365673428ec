/*
 * Request body pairing a session id with an optional background URL, keyed session_id and bg_url
 * for Gson. Both properties are val, so an instance is fixed once built. Parcelable writes the
 * Long and then the nullable string, and the parcel constructor reads them back in that order.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UpdateUserSessionConfigReq(
    @SerializedName("session_id")
    val sessionId:Long,
    @SerializedName("bg_url")
    val bgUrl:String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        // bgUrl needs no presence flag because Parcel's string encoding records null itself.
        parcel.writeString(bgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUserSessionConfigReq> {
        override fun createFromParcel(parcel: Parcel): UpdateUserSessionConfigReq {
            return UpdateUserSessionConfigReq(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserSessionConfigReq?> {
            return arrayOfNulls(size)
        }
    }
}
