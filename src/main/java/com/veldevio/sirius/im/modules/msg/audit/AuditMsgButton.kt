/*
 * Holds one action button of an audit message: a label and an optional action key. It parcels them
 * as the title followed by the key. AuditMsg writes and reads these records inline, so this order
 * is part of that parcel format.
 */
package com.veldevio.sirius.im.modules.msg.audit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuditMsgButton(
    @SerializedName("title") val title: String,
    @SerializedName("action_key") var actionKey: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(actionKey)
    }

    class AuditMsgButtonCreator : Parcelable.Creator<AuditMsgButton> {
        override fun createFromParcel(parcel: Parcel): AuditMsgButton {
            // A null title in the parcel throws, while a null action key is kept as null.
            val title = parcel.readString()!!
            val actionKey = parcel.readString()
            return AuditMsgButton(title, actionKey)
        }

        override fun newArray(size: Int): Array<out AuditMsgButton?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuditMsgButton> = AuditMsgButtonCreator()
    }
}
