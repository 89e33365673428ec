/*
 * Carries a type string and a message string as a Parcelable. The Keep annotation protects the
 * class from removal during minification.
 */
package com.zenravan.im.android.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotifyBean(val type: String, val message: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyBean> {
            // Reads type and then message, in write order. A null string in the parcel throws at
            // !!.
            override fun createFromParcel(parcel: Parcel) = NotifyBean(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<NotifyBean>(size)
        }
    }

}
