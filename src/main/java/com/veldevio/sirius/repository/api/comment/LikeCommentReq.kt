/*
 * Parcelable request body for a like operation, sending comment_id and an integer operate_type
 * chosen by the caller.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LikeCommentReq(
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("operate_type")
    val operateType: Int,
) : Parcelable
