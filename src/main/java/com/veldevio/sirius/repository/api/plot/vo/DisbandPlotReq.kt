/*
 * Request body wrapping one id, sent as JSON key "id" and parcelled as a single long that
 * DisbandPlotReqCreator reads back.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class DisbandPlotReq(
        @SerializedName("id")
        val id: Long
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DisbandPlotReq> = DisbandPlotReqCreator()
    }

    class DisbandPlotReqCreator : android.os.Parcelable.Creator<DisbandPlotReq> {
        override fun createFromParcel(parcel: android.os.Parcel): DisbandPlotReq =
                DisbandPlotReq(
                        parcel.readLong()
                )

        override fun newArray(size: Int): Array<DisbandPlotReq?> = arrayOfNulls(size)
    }
}
