/*
 * Pairs a moment id with an int pinned value, serialized by Gson under the moment_id and pinned
 * keys. It is also written to a Parcel as a long followed by an int.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PinMomentReq(
    @SerializedName("moment_id")
    val momentId:Long,
    @SerializedName("pinned")
    val pinned:Int
) : Parcelable {
    /**
     * Reads the long and then the int, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(momentId)
        parcel.writeInt(pinned)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PinMomentReqCreator : Parcelable.Creator<PinMomentReq> {
        override fun createFromParcel(parcel: Parcel): PinMomentReq {
            return PinMomentReq(parcel)
        }

        override fun newArray(size: Int): Array<PinMomentReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinMomentReq> = PinMomentReqCreator()
    }
}
