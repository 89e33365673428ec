/*
 * Carries one chat-wall entry (a user, a like count and a top flag) between Gson JSON and Android
 * parcels. It also builds a short label for the like count. writeToParcel and the creator must use
 * the same field order: user, like count, then top flag.
 */
package com.veldevio.sirius.repository.api.chatwall.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import java.util.Locale

open class ChatWallUserVo(
    @SerializedName("user")
    val user: BasisUserVo,
    @SerializedName("like_count")
    var likeCount: Long,
    @SerializedName("is_top")
    var isTop: Int,
) : Parcelable {
    /**
     * Below 10000 this returns the plain number. Otherwise it divides by 10000, keeps one decimal
     * and adds a "w" suffix, so 12345 gives "1.2w" and 10000 gives "1.0w".
     */
    fun likedCountDesc(): String {
        if (likeCount < 10000) {
            return likeCount.toString()
        }
        // The fixed locale keeps the decimal separator as "." whatever the device locale is.
        return String.format(Locale.CHINESE, "%.1fw", (likeCount.toFloat() / 10000))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(user, flags)
        dest.writeLong(likeCount)
        dest.writeInt(isTop)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatWallUserVo> = ChatWallUserVoCreator()
    }

    class ChatWallUserVoCreator : Parcelable.Creator<ChatWallUserVo> {
        override fun createFromParcel(source: Parcel): ChatWallUserVo {
            val classLoader: ClassLoader? = ChatWallUserVo::class.java.classLoader
            // Reads in the same order writeToParcel wrote. The !! throws if the user slot holds
            // null.
            return ChatWallUserVo(
                source.readParcelable<BasisUserVo>(classLoader)!!,
                source.readLong(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatWallUserVo?> {
            return arrayOfNulls(size)
        }
    }
}
