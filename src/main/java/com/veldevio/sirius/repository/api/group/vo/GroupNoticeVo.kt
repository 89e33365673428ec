/*
 * A group notice as read from the server. creator and content may be null, while id and
 * create_time are non-null Long values.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupNoticeVo(
    @SerializedName("id") val id: Long,
    @SerializedName("creator") val creator: BasisUserVo?,
    @SerializedName("content") val content: String?,
    @SerializedName("create_time") val createTime: Long
) : Parcelable
