/*
 * Carries an audit status update, read by Gson from the JSON field "status", and passes it between
 * Android components as a Parcelable that holds only that one int.
 */
package com.veldevio.sirius.im.modules.msg.audit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuditUpdateMsg(
    @SerializedName("status")
    var status: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
    }

    /**
     * The parcel holds just the status int, so reading one int rebuilds the whole object.
     */
    companion object CREATOR : Parcelable.Creator<AuditUpdateMsg> {
        override fun createFromParcel(parcel: Parcel): AuditUpdateMsg {
            return AuditUpdateMsg(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AuditUpdateMsg?> {
            return arrayOfNulls(size)
        }
    }

}
