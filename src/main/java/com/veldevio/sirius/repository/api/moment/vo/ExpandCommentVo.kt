/*
 * Wraps a comment with a loading flag and the timestamp to continue loading child comments from;
 * parcelled as the comment, then loading as 0 or 1, then the timestamp.
 */
package com.veldevio.sirius.repository.api.moment.vo

import kotlinx.parcelize.parcelableCreator
import com.veldevio.sirius.repository.api.comment.CommentVo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpandCommentVo(
    @SerializedName("comment") val comment: CommentVo,
    @SerializedName("loading") var loading: Boolean = false,
    @SerializedName("timestamp") var timestamp: Long = 0,
) : Parcelable {
    /**
     * Runs on every construction, including from a parcel, so any passed timestamp is replaced by
     * the last child's createTime whenever children exist.
     */
    init {
        // Continue from the last child comment that is already loaded
        comment.childComments?.lastOrNull()?.let { timestamp = it.createTime }
    }

    constructor(parcel: Parcel) : this(
        parcelableCreator<CommentVo>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        comment.writeToParcel(parcel, flags)
        parcel.writeInt(if (loading) 1 else 0)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Counts child comments not yet loaded: commentCount 10 with 3 children gives 7, and null
     * children count as 0.
     */
    fun unExpandCount(): Long {
        return comment.commentCount - (comment.childComments?.size ?: 0)
    }

    companion object CREATOR : Parcelable.Creator<ExpandCommentVo> {
        override fun createFromParcel(parcel: Parcel): ExpandCommentVo {
            return ExpandCommentVo(parcel)
        }

        override fun newArray(size: Int): Array<ExpandCommentVo?> {
            return arrayOfNulls(size)
        }
    }
}
