/*
 * Request body for updating a user's basic profile: every field is nullable, and the last three
 * default to null, so callers may pass only the first five.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateBasisInfoReq(
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("birthday") val birthday: Long?,
    @SerializedName("sex") val sex: Int?,
    @SerializedName("privacy_flag") val privacyFlag: Long?,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("bg_url") val bgUrl: String? = null,
    @SerializedName("signature") val signature: String? = null
) : Parcelable
