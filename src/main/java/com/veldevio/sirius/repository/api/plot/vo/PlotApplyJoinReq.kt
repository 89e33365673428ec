/*
 * Request body for a join application with a plot id, a role id and text content. It is parcelled
 * as two longs and then a string, which PlotApplyJoinReqCreator reads back in that order.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class PlotApplyJoinReq(
        @SerializedName("plot_id")
        val plotId: Long,
        @SerializedName("role_id")
        val roleId: Long,
        @SerializedName("content")
        val content: String
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(plotId)
        dest.writeLong(roleId)
        // content is non-null, so a real string is always written here and the creator's
        // readString()!! finds one at this position.
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PlotApplyJoinReq> = PlotApplyJoinReqCreator()
    }

    class PlotApplyJoinReqCreator : android.os.Parcelable.Creator<PlotApplyJoinReq> {
        /**
         * readString()!! throws NullPointerException if the parcel holds a null string where
         * content is expected.
         */
        override fun createFromParcel(parcel: android.os.Parcel): PlotApplyJoinReq =
                PlotApplyJoinReq(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!
                )

        override fun newArray(size: Int): Array<PlotApplyJoinReq?> = arrayOfNulls(size)
    }
}
