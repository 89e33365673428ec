/*
 * Gson-mapped request body for saving a template, also built by SolreTixVo.toUpdateReq for
 * updates. Every field except id is a var, so a caller can edit the request before sending it, and
 * sexPrefer defaults to null when left out.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class PostSolreTixReq(
        @SerializedName("id")
        val id: Long?,

        @SerializedName("title")
        var title: String?,

        @SerializedName("icon")
        var icon: String?,

        @SerializedName("content")
        var content: String?,

        @SerializedName("category_ids")
        var categoryIds: List<Long>?,

        @SerializedName("sex_prefer")
        var sexPrefer: Int? = null,

        @SerializedName("open")
        var open: Int,

        @SerializedName("roles")
        var roles: List<SolreTixRoleVo>,

        @SerializedName("hidden_setting")
        var hiddenSetting: String,
) : Parcelable {
    companion object
}
