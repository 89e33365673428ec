/*
 * Parcelable request body that names one comment to delete under the JSON key comment_id.
 */
package com.veldevio.sirius.repository.api.comment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class DelCommentReq(
    @SerializedName("comment_id")
    val commentId: Long,
) : Parcelable
