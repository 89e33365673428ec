/*
 * Holds one moment as parsed by Gson, plus helpers that format counters for display and a
 * hand-written Parcelable encoding for passing the object between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order. The resource list, pin time and
 * lock info are each preceded by an int presence flag, where 0 means null. mergeLocalUpdate lets a
 * fresher copy overwrite only the counters and lock state of an existing instance.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.map.vo.LocationVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import java.util.Locale

data class MomentVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("creator")
    var creator: BasisUserVo?,
    @SerializedName("content")
    val content: String,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("location")
    val location: LocationVo?,
    @SerializedName("topic")
    val topic: String?,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("score")
    var score: Long,
    @SerializedName("like_count")
    var likeCount: Long,
    @SerializedName("comment_count")
    var commentCount: Long,
    @SerializedName("liked")
    var liked: Int,
    @SerializedName("resource_list")
    val resourceList: List<MomentResourceVo>?,
    @SerializedName("recommend_reason")
    val recommendReason: String?,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("update_time")
    val updateTime: Long,
    @SerializedName("pin_time")
    var pinTime: Long?,
    @SerializedName("lock_info")
    var lockInfo: MomentLockInfo?,
    var selectImageUrl: String? = null //记录当前选择的图片
) : Parcelable {
    /**
     * Counts below 10000 print as they are. Larger counts are divided by 10000 and shown with one
     * decimal and a "w" suffix, so 12345 becomes "1.2w". The fixed locale keeps the decimal
     * separator independent of device settings.
     */
    fun commentCountDesc(): String {
        return if (commentCount < 10000) {
            commentCount.toString()
        } else {
            String.format(Locale.CHINESE, "%.1fw", commentCount.toFloat() / 10000)
        }
    }

    /**
     * Same formatting rule as commentCountDesc, applied to likeCount.
     */
    fun likedCountDesc(): String {
        return if (likeCount < 10000) {
            likeCount.toString()
        } else {
            String.format(Locale.CHINESE, "%.1fw", likeCount.toFloat() / 10000)
        }

    }

    /**
     * Returns true when there is no lock info or its unlock value is null. Otherwise it returns
     * true only when unlock is above zero.
     */
    fun hadUnlock(): Boolean = lockInfo?.unlock?.let { return it > 0 } ?: true

    /**
     * Copies only the counters, the like state and the lock info from vo. The id, content,
     * creator, pinTime and selectImageUrl of this instance stay as they were.
     */
    fun mergeLocalUpdate(vo: MomentVo) {
        this.likeCount = vo.likeCount
        this.commentCount = vo.commentCount
        this.score = vo.score
        this.liked = vo.liked
        this.lockInfo = vo.lockInfo
    }

    fun unlockUserCount(): Int? = lockInfo?.unlockCount

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side shifts
     * every later read. content and tag use !!, so a null string there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(MomentVo::class.java.classLoader),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(MomentVo::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // presence flag, then element count, then the elements without per-item markers
            val size = parcel.readInt()
            // Each element is rebuilt through its CREATOR because writeToParcel wrote the elements
            // directly, with no class name.
            ArrayList<MomentResourceVo>(size).apply {
                repeat(size) { add(MomentResourceVo.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else MomentLockInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    /**
     * creator and location go through writeParcelable, which records their class so readParcelable
     * can rebuild them with the class loader given.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(creator, flags)
        parcel.writeString(content)
        parcel.writeInt(contentType)
        parcel.writeParcelable(location, flags)
        parcel.writeString(topic)
        parcel.writeString(tag)
        parcel.writeLong(score)
        parcel.writeLong(likeCount)
        parcel.writeLong(commentCount)
        parcel.writeInt(liked)
        val resources = resourceList
        if (resources == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(resources.size)
            resources.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(recommendReason)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        // Copied to a local because pinTime is a var, which Kotlin cannot smart-cast after the
        // null check.
        val pin = pinTime
        if (pin == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(pin)
        }
        // Flag 1 is followed by the lock info's own fields, matching MomentLockInfo.CREATOR in the
        // constructor.
        if (lockInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lockInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MomentVoCreator : Parcelable.Creator<MomentVo> {
        override fun createFromParcel(parcel: Parcel): MomentVo {
            return MomentVo(parcel)
        }

        override fun newArray(size: Int): Array<MomentVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentVo> = MomentVoCreator()
    }
}
