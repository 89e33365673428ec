/*
 * Wraps a comment with UI state (a loading flag, a timestamp and a pin time) and parcels these
 * after the comment itself.
 */
package com.veldevio.sirius.repository.api.moment.vo

import kotlinx.parcelize.parcelableCreator
import com.veldevio.sirius.repository.api.comment.CommentVo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MomentExpandCommentVo(
    @SerializedName("comment")
    val comment: CommentVo,
    @SerializedName("loading")
    var loading: Boolean = false,
    @SerializedName("timestamp")
    var timestamp: Long = 0,
    @SerializedName("pin_time")
    var pinTime: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This runs after the constructor arguments are stored, so pinTime always becomes
     * comment.pinTime, and timestamp becomes the last child's createTime whenever a child exists,
     * even after createFromParcel.
     */
    init {
        comment.childComments?.lastOrNull()?.let { timestamp = it.createTime }
        pinTime = comment.pinTime
    }

    /**
     * Counts the child comments not yet loaded as commentCount minus the loaded children; for
     * example, 10 with 3 children gives 7, and with no child list it gives 10.
     */
    fun unExpandCount(): Long {
        val count = comment.commentCount
        val child = comment.childComments
        return count - (child?.size ?: 0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        comment.writeToParcel(dest, flags)
        dest.writeInt(if (loading) 1 else 0)
        dest.writeLong(timestamp)
        val pinTime = pinTime
        // A 0/1 flag marks whether a long follows, since a null pinTime has no long form.
        if (pinTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(pinTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<MomentExpandCommentVo> {
        override fun createFromParcel(source: Parcel) = MomentExpandCommentVo(
            parcelableCreator<CommentVo>().createFromParcel(source),
            source.readInt() != 0,
            source.readLong(),
            if (source.readInt() == 0) null else source.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MomentExpandCommentVo>(size)
    }
}
