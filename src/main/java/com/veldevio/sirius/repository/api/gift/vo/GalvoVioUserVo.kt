/*
 * Holds one ranked user entry (a user id, the nested user object, a rank and a score) that Gson
 * fills from JSON. It is parcelled field by field in a fixed order, and createFromParcel reads the
 * fields back in that same order. scoreText turns the score into display text and shortens it from
 * ten thousand up.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import java.text.DecimalFormat

data class GalvoVioUserVo(
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("user")
    val user: BasisUserVo,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("score")
    val score: Long,
) : Parcelable {

    /**
     * Scores of 10000 and up are divided by 10000 and shown with one decimal plus W, so 12345
     * becomes 1.2345 and prints as 1.2W, and 10000 prints as 1.0W. Lower scores print whole, so
     * 9999 stays 9999.
     */
    fun scoreText(): String {
        return if (score >= 10000) {
            // 单位W
            "${DecimalFormat("#.0").format(score / 10000f)}W"
        } else {
            score.toString()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(rank)
        parcel.writeLong(score)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalvoVioUserVo> {
            override fun createFromParcel(source: Parcel): GalvoVioUserVo {
                val userId = source.readLong()
                val user = source.readParcelable<BasisUserVo>(GalvoVioUserVo::class.java.classLoader)
                val rank = source.readInt()
                val score = source.readLong()
                // user is not nullable, so a null user read from the parcel throws a
                // NullPointerException at the !! here.
                return GalvoVioUserVo(userId, user!!, rank, score)
            }

            override fun newArray(size: Int): Array<GalvoVioUserVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
