/*
 * Holds a sign-in query response: today's signed flag, an optional list of SignReward, and two
 * text fields. The Parcel holds signedToday, then a list presence flag. When the list is present,
 * its size and each reward via writeParcelable follow, then tips1 and tips2. createFromParcel
 * rebuilds the list with ParcelListReader.readElement, so a null list and an empty list remain
 * distinct.
 */
package com.veldevio.sirius.repository.api.reward.vo

import app.splash.ParcelListReader

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * {
 *     【sign_rewards】:奖励列表
 *     【signed_today】:今日是否签到
 *     【tips1】:文案1
 *     【tips2】:文案2
 * }
 */
open class QuerySignResp(
        @SerializedName("signed_today")
        var signedToday: Int,
        @SerializedName("sign_rewards")
        val signRewards: List<SignReward>?,
        @SerializedName("tips1")
        val tips1: String?,
        @SerializedName("tips2")
        val tips2: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(signedToday)
        val signRewards = this.signRewards
        // A null list is written as a single 0 flag with no size, so the reader goes straight on
        // to the tips strings.
        if (signRewards == null) {
            dest.writeInt(0)
        } else {
            // Flag 1, then size, then the entries: two rewards give 1, 2, reward, reward.
            dest.writeInt(1); dest.writeInt(signRewards.size); signRewards.forEach { dest.writeParcelable(it as Parcelable, flags) }
        }
        dest.writeString(tips1)
        dest.writeString(tips2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuerySignResp> = QuerySignRespCreator()
    }

    class QuerySignRespCreator : Parcelable.Creator<QuerySignResp> {
        override fun createFromParcel(parcel: Parcel): QuerySignResp {

            val signedToday = parcel.readInt()
            val signRewards = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // For size 0, no element is read and the result is an empty non-null list rather
                // than null.
                val list = ArrayList<SignReward>(size)
                // 逐条读取奖励，返回下一个下标
                var i = 0
                // readElement returns the next index. Looping ends only when that is exactly size.
                while (i != size) {
                    i = ParcelListReader.readElement(QuerySignResp::class.java, parcel, list, i, 1)
                }
                list
            }
            // The tips are read only after the whole list is consumed, which matches their
            // position after the list in writeToParcel.
            val tips1 = parcel.readString()
            val tips2 = parcel.readString()
            return QuerySignResp(
                    signedToday = signedToday,
                    signRewards = signRewards,
                    tips1 = tips1,
                    tips2 = tips2)
        }

        override fun newArray(size: Int): Array<QuerySignResp?> {
            return arrayOfNulls(size)
        }
    }
}
