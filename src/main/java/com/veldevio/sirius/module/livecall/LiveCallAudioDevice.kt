/*
 * Moves an audio device's name and integer type through Android Parcels, written and read back in
 * the same name-then-type order.
 */
package com.veldevio.sirius.module.livecall

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LiveCallAudioDevice(
    val name: String,
    val type: Int,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveCallAudioDevice> = object : Parcelable.Creator<LiveCallAudioDevice> {
            override fun createFromParcel(parcel: Parcel): LiveCallAudioDevice {
                // Reads fields in the order writeToParcel wrote them; the !! throws if a null
                // string is read for the name.
                return LiveCallAudioDevice(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<LiveCallAudioDevice?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(type)
    }


}
