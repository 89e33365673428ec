/*
 * Profile statistics for a user (counters, last login, online state, an ip string and a tag list),
 * parsed by Gson and made Parcelable, plus helpers that turn them into display strings. Each count
 * helper routes through descCount to UrlUtils.formatCount. lastLoginTimeDesc chooses between a
 * dash and a TimeFormatter string computed with IMCoreManager.severTime. writeToParcel writes id
 * plainly, each nullable number behind a 0/1 flag, ip as a string, and tags as a flag, a size and
 * then each TagVo's own parcel form. The parcel constructor reads in that same order.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import com.zenravan.im.android.core.IMCoreManager
import app.glide.options.TimeFormatter
import app.glide.options.UrlUtils

class UserExtraInfoVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("fans_count")
    val fansCount: Long?,
    @SerializedName("follows_count")
    val followsCount: Long?,
    @SerializedName("liked_count")
    val likedCount: Long?,
    @SerializedName("visit_count")
    val visitCount: Long?,
    @SerializedName("last_login_time")
    val lastLoginTime: Long?,
    @SerializedName("online")
    val online: Int?,
    @SerializedName("charm")
    val charm: Long?,
    @SerializedName("wealth")
    val wealth: Long?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("tags")
    val tags: List<TagVo>?
) : Parcelable {
    /**
     * The eight flag-guarded reads match, in declaration order, the seven nullable Longs and one
     * nullable Int written below. online is the only one read with readInt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // For a present list, the size comes next and sizes the ArrayList. Each element is
            // rebuilt by TagVo.CREATOR, which must consume exactly the bytes TagVo.writeToParcel
            // produced, or every later element is misread. A size of 0 yields an empty list, which
            // differs from a null list written as a lone 0 flag.
            val size = parcel.readInt()
            val list = ArrayList<TagVo>(size)
            for (index in 0 until size) {
                list.add(TagVo.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    /**
     * All six count helpers share this one formatter, so changing it changes the fans, follows,
     * liked, visit, charm and wealth text together. A null count is passed through to formatCount
     * as is.
     */
    private fun descCount(count: Long?): String = UrlUtils.formatCount(count)
    fun fansCountDesc(): String = descCount(fansCount)
    fun followsCountDesc(): String = descCount(followsCount)
    fun likedCountDesc(): String = descCount(likedCount)
    fun visitCountDesc(): String = descCount(visitCount)
    fun charmCountDesc(): String = descCount(charm)
    fun wealthCountDesc(): String = descCount(wealth)

    /**
     * Returns a dash when online is 1, so an online user shows no last-login text. Otherwise a
     * null lastLoginTime also yields a dash, and only a present timestamp is formatted.
     */
    fun lastLoginTimeDesc(context: Context): String {
        return if (online != null && online == 1)
            "-"
        else
            lastLoginTime?.let {
                // IMCoreManager.severTime is read at call time and passed alongside the timestamp
                // and context.
                TimeFormatter.formatRelativeOrDate(context, it, IMCoreManager.severTime)
            } ?: "-"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        parcel.writeLong(id)
        // Each nullable number is copied to a local so Kotlin can smart-cast it, then written
        // either as 1 followed by the value or as a lone 0.
        val fansCount = this.fansCount
        if (fansCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(fansCount)
        }
        val followsCount = this.followsCount
        if (followsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(followsCount)
        }
        val likedCount = this.likedCount
        if (likedCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(likedCount)
        }
        val visitCount = this.visitCount
        if (visitCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(visitCount)
        }
        val lastLoginTime = this.lastLoginTime
        if (lastLoginTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastLoginTime)
        }
        // online is written with writeInt, not writeLong, matching its readInt in the constructor.
        val online = this.online
        if (online == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(online)
        }
        val charm = this.charm
        if (charm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(charm)
        }
        val wealth = this.wealth
        if (wealth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(wealth)
        }
        parcel.writeString(ip)
        // tags is last, so a null list ends the parcel after its 0 flag. Otherwise the flag, the
        // count and each tag follow; for example, two tags write 1, then 2, then both tags' data.
        val tags = this.tags
        if (tags == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(tags.size)
        for (tag in tags) {
            // The flags argument is forwarded unchanged to each TagVo.
            tag.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserExtraInfoVo> {
        override fun createFromParcel(parcel: Parcel): UserExtraInfoVo {
            return UserExtraInfoVo(parcel)
        }

        override fun newArray(size: Int): Array<UserExtraInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
