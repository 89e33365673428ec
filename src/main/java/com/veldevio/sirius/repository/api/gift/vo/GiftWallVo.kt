/*
 * Pairs a user and a gift with that gift's progress on the gift wall: the current count, the count
 * limit for the reward and a reward description. Gson fills it from JSON. It is parcelled field by
 * field, the nested GiftVo through writeParcelable, and createFromParcel repeats that order
 * exactly.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class GiftWallVo(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("gift_id")
    val giftId: Long,
    @SerializedName("gift")
    val gift: GiftVo,
    @SerializedName("current_count")
    var currentCount: Long,
    @SerializedName("reward_limit_count")
    val rewardLimitCount: Long,
    @SerializedName("reward_desc")
    val rewardDesc: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * currentCount is a var, so the value written is whatever it holds when the object is
     * parcelled, which need not be what Gson read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeLong(giftId)
        parcel.writeParcelable(gift, flags)
        parcel.writeLong(currentCount)
        parcel.writeLong(rewardLimitCount)
        parcel.writeString(rewardDesc)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftWallVo> {
            override fun createFromParcel(source: Parcel): GiftWallVo {
                val userId = source.readLong()
                val giftId = source.readLong()
                val gift = source.readParcelable<GiftVo>(GiftWallVo::class.java.classLoader)
                val currentCount = source.readLong()
                val rewardLimitCount = source.readLong()
                val rewardDesc = source.readString()
                // gift and rewardDesc are non-null fields, so a null read for either one throws a
                // NullPointerException here.
                return GiftWallVo(
                    userId,
                    giftId,
                    gift!!,
                    currentCount,
                    rewardLimitCount,
                    rewardDesc!!
                )
            }

            override fun newArray(size: Int): Array<GiftWallVo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
