/*
 * One application to join a group: the applicant, optional text, creation time and review status.
 * reviewStatus is a var, so it can be changed on the held object after a review.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupMemberApplyVo(
    @SerializedName("id") val id: Long,
    @SerializedName("apply_user") val applyUser: BasisUserVo,
    @SerializedName("apply_content") val applyContent: String?,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("review_status") var reviewStatus: Int
) : Parcelable
