/*
 * Holds one sign-in reward entry: id, icon text, count, and a signed value stored as a mutable
 * Int. It is written as Long, String, Int, Int and read back in the same order. QuerySignResp
 * keeps these entries in its signRewards list.
 */
package com.veldevio.sirius.repository.api.reward.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * {
 *     【id】
 *     【icon】奖励的icon链接
 *     【count】奖励的数量
 *     【signed】是否签到
 * }
 */
open class SignReward(
        @SerializedName("id")
        val id: Long,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("count")
        val count: Int,
        @SerializedName("signed")
        var signed: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(icon)
        dest.writeInt(count)
        // signed is an Int rather than a Boolean, so any value written comes back unchanged after
        // the round trip.
        dest.writeInt(signed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignReward> = SignRewardCreator()
    }

    class SignRewardCreator : Parcelable.Creator<SignReward> {
        override fun createFromParcel(parcel: Parcel): SignReward {
            return SignReward(
                    id = parcel.readLong(),
                    icon = parcel.readString()!!,
                    count = parcel.readInt(),
                    signed = parcel.readInt())
        }

        override fun newArray(size: Int): Array<SignReward?> {
            return arrayOfNulls(size)
        }
    }


}
