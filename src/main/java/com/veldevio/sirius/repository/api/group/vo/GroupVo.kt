package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitVo
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupVo(
    @SerializedName("id") val id: Long,
    @SerializedName("session_id") val sessionId: Long,
    @SerializedName("name") var name: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("introduce") var introduce: String?,
    @SerializedName("member_count") val memberCount: Int,
    @SerializedName("total_count") val totalCount: Int?,
    @SerializedName("online_count") val onlineCount: Int?,
    @SerializedName("apply_count") var applyCount: Int,
    @SerializedName("enter_flag") var enterFlag: Int?,
    @SerializedName("recommend_reason1") val recommendReason1: String?,
    @SerializedName("recommend_reason2") val recommendReason2: String?,
    @SerializedName("upgrade_desc") val upgradeDesc: String?,
    @SerializedName("group_notice") val groupNotice: GroupNoticeVo?,
    @SerializedName("lottery_hit") val lotteryHit: LotteryHitVo?
) : Parcelable
