/*
 * Lists room kinds, each with an integer value, and parcels them by constant name.
 */
package com.veldevio.sirius.module.livecall

import android.os.Parcel
import android.os.Parcelable

enum class RoomMode(val value: Int) : Parcelable {
    Chat(1),
    Audio(2),
    Video(3),
    VoiceRoom(4),
    VideoRoom(5);

    companion object CREATOR : Parcelable.Creator<RoomMode> {
        override fun createFromParcel(parcel: Parcel): RoomMode {
            // valueOf throws IllegalArgumentException for a name matching no constant; the value
            // field itself is never parceled.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoomMode?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
