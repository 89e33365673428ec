/*
 * Request body with an application id and an int passed value, sent as apply_id and passed and
 * parcelled as a long followed by an int.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class PlotApplyReviewReq(
        @SerializedName("apply_id")
        val applyId: Long,
        @SerializedName("passed")
        val passed: Int
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(applyId)
        // passed is written as a plain int after applyId, and PlotApplyReviewReqCreator reads it
        // back as readInt in that position.
        dest.writeInt(passed)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PlotApplyReviewReq> = PlotApplyReviewReqCreator()
    }

    class PlotApplyReviewReqCreator : android.os.Parcelable.Creator<PlotApplyReviewReq> {
        override fun createFromParcel(parcel: android.os.Parcel): PlotApplyReviewReq =
                PlotApplyReviewReq(
                        parcel.readLong(),
                        parcel.readInt()
                )

        override fun newArray(size: Int): Array<PlotApplyReviewReq?> = arrayOfNulls(size)
    }
}
