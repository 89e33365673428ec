/*
 * Carries the current count returned by a gift wall reward claim; Gson maps it from JSON by its
 * serialized name, and it travels between Android components as a Parcelable holding one long.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ClaimGiftWallRewardResp(
    @SerializedName("current_count")
    val currentCount: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The single long written here is the whole parcel layout, and createFromParcel reads it back
     * from the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(currentCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClaimGiftWallRewardResp> {
            override fun createFromParcel(source: Parcel): ClaimGiftWallRewardResp {
                val currentCount = source.readLong()
                return ClaimGiftWallRewardResp(currentCount)
            }

            override fun newArray(size: Int): Array<ClaimGiftWallRewardResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
