package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user as the server returns it at login: the basis fields plus the account's own.
 */
@Parcelize
class UserVo(
    @SerializedName("id") val id: Long,
    @SerializedName("display_id") val displayId: String,
    @SerializedName("vip_level") var vipLevel: Int,
    @SerializedName("vip_expired") var vipExpired: Long,
    @SerializedName("nickname") var nickname: String?,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("sex") var sex: Int?,
    @SerializedName("sex_remain_times") var sexRemainTimes: Int?,
    @SerializedName("birthday") var birthday: Long?,
    @SerializedName("bg_url") var bgUrl: String?,
    @SerializedName("signature") var signature: String?,
    @SerializedName("invite_code") val inviteCode: String?,
    @SerializedName("privacy_flag") var privacyFlag: Long,
    @SerializedName("delete_time") var deleteTime: Long?,
    @SerializedName("deleted") var deleted: Int?,
    @SerializedName("level") var level: Int? = null
) : Parcelable {
    /** The hall room id found for this user on this device; not part of the server data. */
    @IgnoredOnParcel
    var hallRoomId: Long? = null

    fun toBasisUser(): BasisUserVo = BasisUserVo(
        id, displayId, vipLevel, nickname, avatar, null, null, sex, null, bgUrl, signature,
        null, null, null, null, null, deleted
    )
}
