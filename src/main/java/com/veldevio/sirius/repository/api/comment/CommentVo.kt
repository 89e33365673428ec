/*
 * Gson-mapped, parcelable comment record holding the author, counters, content, attachments and
 * optional nested replies in childComments. It also has helpers that format the counters for
 * display. The like, liked and reply-count fields are mutable, so mergeLocalUpdate can copy them
 * from another instance, and the Desc helpers read whatever values are current when called.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CommentVo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("parent_id")
    val parentId: Long,
    @SerializedName("creator")
    val creator: BasisUserVo?,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("liked")
    var liked: Int,
    @SerializedName("comment_count")
    var commentCount: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("update_time")
    val updateTime: Long,
    @SerializedName("pin_time")
    var pinTime: Long?,
    @SerializedName("root_comment_id")
    val rootCommentId: Long?,
    @SerializedName("resource_list")
    val resourceList: List<CommentResourceVo>?,
    @SerializedName("child_comments")
    var childComments: MutableList<CommentVo>?,
    @SerializedName("select_image_url")
    var selectImageUrl: String?,
) : Parcelable {
    /**
     * Below 10000 the plain number is returned; otherwise it is divided by 10000 and shown to one
     * decimal with a w suffix, e.g. 12345 becomes 1.2345 and then "1.2w".
     */
    fun commentCountDesc(): String {
        return if (commentCount < 10000) commentCount.toString() else String.format(
            Locale.CHINESE, "%.1fw", commentCount / 10000f
        )
    }

    fun likedCountDesc(): String {
        return if (likeCount < 10000) likeCount.toString() else String.format(
            Locale.CHINESE, "%.1fw", likeCount / 10000f
        )
    }

    /**
     * Uses the same scale as likedCountDesc, but a zero count gives null instead of "0".
     */
    fun likedCountDescZeroEmpty(): String? {
        return if (likeCount == 0) null else if (likeCount < 10000) likeCount.toString() else String.format(
            Locale.CHINESE, "%.1fw", likeCount / 10000f
        )
    }

    /**
     * Only the like count, reply count and liked flag are copied; id, content, replies and pin
     * time are left unchanged.
     */
    fun mergeLocalUpdate(vo: CommentVo) {
        this.likeCount = vo.likeCount
        this.commentCount = vo.commentCount
        this.liked = vo.liked
    }
}
