/*
 * Holds one intimacy ranking row that links a sender and a receiver with a score and a rank; all
 * four fields are mutable vars that Gson fills. It is parcelled as the two users, then the score,
 * then the rank, and createFromParcel reads in that same order.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class IntimacyRankVo constructor(
    @SerializedName("from_user")
    var fromUser: BasisUserVo,
    @SerializedName("to_user")
    var toUser: BasisUserVo,
    @SerializedName("score")
    var score: Long,
    @SerializedName("rank")
    var rank: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fromUser, flags)
        parcel.writeParcelable(toUser, flags)
        parcel.writeLong(score)
        parcel.writeInt(rank)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntimacyRankVo> {

            override fun createFromParcel(source: Parcel): IntimacyRankVo {
                // Both users are required, so the !! turns a null user in the parcel into a
                // NullPointerException before the object is built.
                val fromUser = source.readParcelable<BasisUserVo>(IntimacyRankVo::class.java.classLoader)!!
                val toUser = source.readParcelable<BasisUserVo>(IntimacyRankVo::class.java.classLoader)!!
                val score = source.readLong()
                val rank = source.readInt()
                return IntimacyRankVo(fromUser, toUser, score, rank)
            }

            override fun newArray(size: Int): Array<IntimacyRankVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
