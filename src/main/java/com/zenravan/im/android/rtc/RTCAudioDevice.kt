/*
 * Describes an audio device as a port type and a port name, packed into a Parcel as two strings.
 * The Keep annotation stops minification from removing the class.
 */
package com.zenravan.im.android.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RTCAudioDevice(val portType: String, val portName: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(portType)
        dest.writeString(portName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RTCAudioDevice> {
            // Reads portType before portName, matching writeToParcel. A null string throws at !!.
            override fun createFromParcel(parcel: Parcel) = RTCAudioDevice(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<RTCAudioDevice>(size)
        }
    }

}
