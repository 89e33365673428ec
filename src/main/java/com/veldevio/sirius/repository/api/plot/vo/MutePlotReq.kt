/*
 * Request body with a plot id, an optional target user id and an int mute value, serialized under
 * the keys shown. It is parcelled as a long, then the optional user id, then the int, and
 * MutePlotReqCreator reads them back in that order.
 */
package com.veldevio.sirius.repository.api.plot.vo

import app.hall.NullableLongParcelWriter

import com.google.gson.annotations.SerializedName

open class MutePlotReq(
        @SerializedName("plot_id")
        val plotId: Long,
        @SerializedName("mute_user_id")
        val muteUserId: Long?,
        @SerializedName("mute")
        val mute: Int,
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(plotId)
        // A null muteUserId becomes a lone int 0. The creator reads a long after that int only
        // when it is non-zero, so the writer branch must write a non-zero int and then the long.
        if (muteUserId == null) {
            dest.writeInt(0)
        } else {
            NullableLongParcelWriter.write(dest, 1, muteUserId)
        }
        // mute comes last, after the variable-length optional id, so the creator's final readInt
        // lines up with it.
        dest.writeInt(mute)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<MutePlotReq> = MutePlotReqCreator()
    }

    class MutePlotReqCreator : android.os.Parcelable.Creator<MutePlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): MutePlotReq =
                MutePlotReq(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readInt()
                )

        override fun newArray(size: Int): Array<MutePlotReq?> = arrayOfNulls(size)
    }
}
