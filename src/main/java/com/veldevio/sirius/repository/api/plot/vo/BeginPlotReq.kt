/*
 * Request body wrapping one id, sent as JSON key "id" and parcelled as a single long that
 * BeginPlotReqCreator reads back.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class BeginPlotReq(
        @SerializedName("id")
        val id: Long
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<BeginPlotReq> = BeginPlotReqCreator()
    }

    class BeginPlotReqCreator : android.os.Parcelable.Creator<BeginPlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): BeginPlotReq =
                BeginPlotReq(
                        parcel.readLong()
                )

        override fun newArray(size: Int): Array<BeginPlotReq?> = arrayOfNulls(size)
    }
}
