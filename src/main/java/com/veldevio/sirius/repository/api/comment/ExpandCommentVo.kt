/*
 * Wraps a comment with mutable loading, timestamp and pin-time state for a reply-expansion entry.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ExpandCommentVo constructor(
    @SerializedName("comment")
    val comment: CommentVo,
    @SerializedName("loading")
    var loading: Boolean = false,
    @SerializedName("timestamp")
    var timestamp: Long = 0,
    @SerializedName("pin_time")
    var pinTime: Long? = null, // 置顶时间
) : Parcelable {
    /**
     * Runs after the constructor defaults, so timestamp stays 0 without replies, and pinTime is
     * always replaced by the comment's own value.
     */
    init {
        comment.childComments?.let {
            val child = it.firstOrNull()
            if (child != null) {
                this.timestamp = child.createTime
            }
        }
        pinTime = comment.pinTime
    }

    /**
     * For example, commentCount 5 with 2 held children gives 3, and null children count as 0.
     */
    fun unExpandCount(): Long {
        return comment.commentCount - (comment.childComments?.size ?: 0)
    }
}
