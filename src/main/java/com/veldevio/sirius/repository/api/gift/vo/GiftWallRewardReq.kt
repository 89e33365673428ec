/*
 * Wraps the gift id for a gift wall reward request; Gson names it gift_id, and it is parcelled as
 * a single long that createFromParcel reads back unchanged.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class GiftWallRewardReq(
    @SerializedName("gift_id")
    val giftId: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(giftId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftWallRewardReq> {
            // No check is made on the value, so any long, including 0 or a negative, is rebuilt as
            // given.
            override fun createFromParcel(source: Parcel): GiftWallRewardReq {
                val giftId = source.readLong()
                return GiftWallRewardReq(giftId)
            }

            override fun newArray(size: Int): Array<GiftWallRewardReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
