/*
 * Holds one LantaRiaVo record as Gson maps it from JSON, and can turn it into an update request or
 * into display strings for its counters. It also travels between Android components as a
 * Parcelable. writeToParcel and LantaRiaVoCreator.createFromParcel must read and write fields in
 * the same order with the same encoding, so a field added, removed or reordered in one must be
 * changed in the other too.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import java.util.Locale

/**
 * Fields typed as nullable can be absent from the JSON. Non-null String fields are read back with
 * !!, so they must never hold null when parcelled.
 */
data class LantaRiaVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("creator_notes")
    var creatorNotes: String,
    @SerializedName("first_mes")
    var firstMes: String,
    @SerializedName("open")
    var open: Int,
    @SerializedName("use_count")
    var useCount: Long?,
    @SerializedName("favored_count")
    var favoredCount: Long,
    @SerializedName("comment_count")
    var commentCount: Long?,
    @SerializedName("tip_count")
    var tipCount: Long?,
    @SerializedName("score")
    var score: Long,
    @SerializedName("favored")
    var favored: Int,
    @SerializedName("lang")
    var lang: String?,
    @SerializedName("sensitive")
    var sensitive: Int?,
    @SerializedName("owner_id")
    var ownerId: Long?,
    @SerializedName("owner")
    var owner: BasisUserVo?,
    @SerializedName("high")
    var high: Int? = null,
    @SerializedName("sex_prefer")
    var sexPrefer: Int?,
    @SerializedName("category_ids")
    var categoryIds: List<Long>?,
    @SerializedName("pre_prompt")
    var prePrompt: String?,
    @SerializedName("suf_prompt")
    var sufPrompt: String?,
    @SerializedName("world_view")
    var worldView: String?,
    @SerializedName("status_bar")
    var statusBar: String?,
    @SerializedName("creator_id")
    var creatorId: Long,
    @SerializedName("create_time")
    var createTime: Long,
    @SerializedName("deleted")
    var deleted: Int
) : Parcelable {
    // Copies only the editable fields; counters, score, owner and timestamps are left out.
    // categoryIds is copied into a fresh ArrayList, so later edits to the request list do not
    // touch this object, and null becomes an empty list.
    fun toUpdateReq(): UpdateLantaRiaReq {
        return UpdateLantaRiaReq(
            id,
            nickname,
            avatar,
            sex,
            description,
            creatorNotes,
            firstMes,
            open,
            high,
            categoryIds?.let { ArrayList(it) } ?: ArrayList(),
            sexPrefer,
            prePrompt,
            sufPrompt,
            worldView,
            statusBar
        )
    }

    fun scoreString(): String {
        // A null or non-positive high gives only the fire prefix; any value above zero adds the
        // diamond.
        val sb = if ((high ?: 0) > 0) "💎🔥" else "🔥"
        // Below 10000 the exact score is shown. Otherwise it is shown in units of ten thousand
        // with one decimal: 12345 becomes "🔥1.2w" and 9999 stays "🔥9999". Locale.CHINESE keeps the
        // formatting the same whatever the device locale is.
        return sb + if (score < 10000) {
            score.toString()
        } else {
            String.format(Locale.CHINESE, "%.1fw", (score.toFloat()) / 10000)
        }
    }

    // A null commentCount counts as 0. Same threshold and "w" format as scoreString but with no
    // prefix, so 25000 becomes "2.5w".
    fun commentCountString(): String {
        var commentCount = commentCount ?: 0L
        return "" + if (commentCount < 10000) {
            commentCount.toString()
        } else {
            String.format(Locale.CHINESE, "%.1fw", (commentCount.toFloat()) / 10000)
        }
    }

    // Same rule as commentCountString: null becomes 0, and 10000 or more is shown as one-decimal
    // "w" units.
    fun tipCountString(): String {
        var tipCount = tipCount ?: 0L
        return "" + if (tipCount < 10000) {
            tipCount.toString()
        } else {
            String.format(Locale.CHINESE, "%.1fw", (tipCount.toFloat()) / 10000)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number is written as an int flag: 0 for null, or 1 followed by its value. The
    // creator reads that flag to decide whether a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeInt(sex)
        dest.writeString(description)
        dest.writeString(creatorNotes)
        dest.writeString(firstMes)
        dest.writeInt(open)
        if(useCount==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeLong(useCount!!)
        }
        dest.writeLong(favoredCount)
        if(commentCount==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeLong(commentCount!!)
        }
        if(tipCount==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeLong(tipCount!!)
        }
        dest.writeLong(score)
        dest.writeInt(favored)
        // writeString accepts null, so nullable strings need no flag; readString returns that
        // null.
        dest.writeString(lang)
        if(sensitive==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(sensitive!!)
        }
        if(ownerId==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeLong(ownerId!!)
        }
        // Read back in the creator with readParcelable, using this class's class loader.
        dest.writeParcelable(owner, flags)
        if(high==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(high!!)
        }
        if(sexPrefer==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(sexPrefer!!)
        }
        // The list is written as a flag, then its size, then each id, so [3, 7] becomes 1, 2, 3,
        // 7.
        if(categoryIds==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(categoryIds!!.size)
            for(i in categoryIds!!){
                dest.writeLong(i)
            }
        }
        dest.writeString(prePrompt)
        dest.writeString(sufPrompt)
        dest.writeString(worldView)
        dest.writeString(statusBar)
        dest.writeLong(creatorId)
        dest.writeLong(createTime)
        dest.writeInt(deleted)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRiaVo> = LantaRiaVoCreator()
    }
    class LantaRiaVoCreator : Parcelable.Creator<LantaRiaVo>{
        /**
         * Arguments are read in the exact order writeToParcel wrote them, since a Parcel is read
         * sequentially. The !! on the required strings throws if a null was written there.
         */
        override fun createFromParcel(parcel: Parcel): LantaRiaVo {
            return LantaRiaVo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readLong(),
                parcel.readParcelable(LantaRiaVo::class.java.classLoader),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else {
                    // The size read here sets both the list capacity and the number of longs
                    // consumed, keeping the read position in step for the fields after it.
                    val size = parcel.readInt()
                     ArrayList<Long>(size).apply {
                         for (i in 0 until size) {
                             add(parcel.readLong())
                         }
                     }
                 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array with every element null, for Android to fill in.
         */
        override fun newArray(size: Int): Array<LantaRiaVo?> {
            return arrayOfNulls(size)
        }
    }


}
