/*
 * Holds the coin, diamond and tag values of a reward as three Ints, mapped from JSON by Gson. They
 * are written to a Parcel in the order coin, diamond, tag, and createFromParcel reads them in that
 * same order, so the two must stay aligned.
 */
package com.veldevio.sirius.repository.api.reward.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class RewardRes(
        @SerializedName("reward_coin")
        val rewardCoin: Int,
        @SerializedName("reward_diamond")
        val rewardDiamond: Int,
        @SerializedName("reward_tag")
        val rewardTag: Int
) : Parcelable {

    /**
     * All three are plain Ints with no null handling, so the Parcel holds exactly three Int
     * values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rewardCoin)
        dest.writeInt(rewardDiamond)
        dest.writeInt(rewardTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardRes> = RewardResCreator()
    }

    class RewardResCreator : Parcelable.Creator<RewardRes> {
        override fun createFromParcel(parcel: Parcel): RewardRes {
            return RewardRes(
                    rewardCoin = parcel.readInt(),
                    rewardDiamond = parcel.readInt(),
                    rewardTag = parcel.readInt())
        }

        override fun newArray(size: Int): Array<RewardRes?> {
            return arrayOfNulls(size)
        }
    }
}
