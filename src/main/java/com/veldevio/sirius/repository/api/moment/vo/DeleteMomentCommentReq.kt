/*
 * Request body holding only the comment_id of the comment to delete.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DeleteMomentCommentReq(
    @SerializedName("comment_id") val commentId: Long
) : Parcelable
