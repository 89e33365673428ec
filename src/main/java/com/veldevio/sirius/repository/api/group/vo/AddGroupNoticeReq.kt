/*
 * Request body carrying a group_id, a notice title and content, and a notice_id, all of them
 * non-null.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AddGroupNoticeReq(
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("notice_id") val noticeId: Long
) : Parcelable
