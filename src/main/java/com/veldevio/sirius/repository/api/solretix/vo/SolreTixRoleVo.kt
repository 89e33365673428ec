/*
 * A role with a required nickname and Int sex, plus a nullable avatar and descriptor, read by
 * Gson.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SolreTixRoleVo(
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("sex") val sex: Int,
    @SerializedName("descriptor") val descriptor: String?
) : Parcelable
