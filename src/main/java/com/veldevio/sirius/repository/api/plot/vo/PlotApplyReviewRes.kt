/*
 * Response body carrying one int from JSON key apply_count, parcelled as a single int that
 * PlotApplyReviewResCreator reads back.
 */
package com.veldevio.sirius.repository.api.plot.vo

import com.google.gson.annotations.SerializedName

open class PlotApplyReviewRes(
        @SerializedName("apply_count")
        val applyCount: Int
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(applyCount)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PlotApplyReviewRes> = PlotApplyReviewResCreator()
    }

    class PlotApplyReviewResCreator : android.os.Parcelable.Creator<PlotApplyReviewRes> {
        override fun createFromParcel(parcel: android.os.Parcel): PlotApplyReviewRes =
                PlotApplyReviewRes(
                        parcel.readInt()
                )

        override fun newArray(size: Int): Array<PlotApplyReviewRes?> = arrayOfNulls(size)
    }
}
