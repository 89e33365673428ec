/*
 * Pairs a bubble's size and insets, parsed from JSON by Gson and parcelled by writing both nested
 * objects inline. No class name or null marker is written, so the parcel constructor must call the
 * same two CREATORs in the same order, and neither field may be null.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BubbleVo(
    @SerializedName("size")
    val size: SizeVo,                     // 消息框尺寸
    @SerializedName("insets")
    val insets: InsetsVo
) : Parcelable {
    constructor(parcel: Parcel) : this(
        SizeVo.CREATOR.createFromParcel(parcel),
        InsetsVo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        size.writeToParcel(parcel, flags)
        insets.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BubbleVo> {
        override fun createFromParcel(parcel: Parcel): BubbleVo {
            return BubbleVo(parcel)
        }

        override fun newArray(size: Int): Array<BubbleVo?> {
            return arrayOfNulls(size)
        }
    }
}
