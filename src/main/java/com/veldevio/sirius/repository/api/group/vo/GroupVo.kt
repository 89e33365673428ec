/*
 * Holds a group as the server returns it, with its counts, recommendation texts, a notice and a
 * lottery hit. It copies a subset of these fields into the local Group entity.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.db.entity.Group
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupVo(
    @SerializedName("id") val id: Long,
    @SerializedName("display_id") val displayId: String,
    @SerializedName("session_id") val sessionId: Long,
    @SerializedName("owner_id") val ownerId: Long,
    @SerializedName("name") var name: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("introduce") var introduce: String?,
    @SerializedName("announce") val announce: String,
    @SerializedName("qrcode") val qrcode: String,
    @SerializedName("enter_flag") var enterFlag: Int,
    @SerializedName("member_count") val memberCount: Int,
    @SerializedName("total_count") val totalCount: Int?,
    @SerializedName("online_count") val onlineCount: Int?,
    @SerializedName("apply_count") var applyCount: Int,
    @SerializedName("recommend_reason1") val recommendReason1: String?,
    @SerializedName("recommend_reason2") val recommendReason2: String?,
    @SerializedName("upgrade_desc") val upgradeDesc: String?,
    @SerializedName("group_notice") val groupNotice: GroupNoticeVo?,
    @SerializedName("lottery_hit") val lotteryHit: LotteryHitVo?,
    @SerializedName("ext_data") val extData: String?,
    @SerializedName("c_time") val cTime: Long,
    @SerializedName("m_time") val mTime: Long,
    @SerializedName("creator") val creator: BasisUserVo? = null
) : Parcelable {
    /**
     * Passes 13 of the 23 fields positionally, in Group's constructor order, so displayId and name
     * come before sessionId. introduce, totalCount, onlineCount, applyCount, both recommend
     * reasons, upgradeDesc, groupNotice, lotteryHit and creator are not carried over. name, avatar
     * and enterFlag are vars, so the values they hold at call time are the ones copied.
     */
    fun toGroup(): Group = Group(
        id, displayId, name, sessionId, ownerId, avatar, announce, qrcode, enterFlag, memberCount,
        extData, cTime, mTime
    )
}
