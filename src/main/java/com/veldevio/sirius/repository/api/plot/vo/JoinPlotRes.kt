/*
 * Response body carrying one id from JSON key "id", parcelled as a single long that
 * JoinPlotResCreator reads back.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class JoinPlotRes(
        @SerializedName("id")
        val id: Long
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<JoinPlotRes> = JoinPlotResCreator()
    }

    class JoinPlotResCreator : android.os.Parcelable.Creator<JoinPlotRes> {
        override fun createFromParcel(parcel: android.os.Parcel): JoinPlotRes =
            JoinPlotRes(
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<JoinPlotRes?> = arrayOfNulls(size)
    }
}
