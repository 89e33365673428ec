/*
 * Request body wrapping one plot id, sent as JSON key plot_id and parcelled as a single long that
 * MaskPlotReqCreator reads back.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class MaskPlotReq(
        @SerializedName("plot_id")
        val plotId: Long
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(plotId)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<MaskPlotReq> = MaskPlotReqCreator()
    }

    class MaskPlotReqCreator : android.os.Parcelable.Creator<MaskPlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): MaskPlotReq =
                MaskPlotReq(
                        parcel.readLong()
                )

        override fun newArray(size: Int): Array<MaskPlotReq?> = arrayOfNulls(size)
    }
}
