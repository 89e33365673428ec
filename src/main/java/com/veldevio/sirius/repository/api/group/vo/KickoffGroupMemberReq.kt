/*
 * Request body naming the group_id and the user_id of the member to remove.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class KickoffGroupMemberReq(
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("user_id") val userId: Long
) : Parcelable
