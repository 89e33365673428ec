/*
 * Request body giving an apply_id and the review_status Int chosen for that application.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PostReviewGroupApplyReq(
    @SerializedName("apply_id") val applyId: Long,
    @SerializedName("review_status") val reviewStatus: Int
) : Parcelable
