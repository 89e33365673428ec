/*
 * Gson-mapped, Parcelable view of one template as the server returns it, including its counters
 * and owner details. The string helpers turn the nullable counters into short labels: a value
 * below 10000 is shown as is, and a larger one is divided by 10000 and given a "w" suffix.
 * toUpdateReq copies the editable fields into a PostSolreTixReq so they can be sent back.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

import kotlinx.parcelize.Parcelize

import java.util.Locale

@Parcelize
class SolreTixVo(
        @SerializedName("id")
        val id: Long,

        @SerializedName("title")
        val title: String,

        @SerializedName("icon")
        val icon: String,

        @SerializedName("content")
        val content: String,

        @SerializedName("category_ids")
        val categoryIds: List<Long>?,

        @SerializedName("sex_prefer")
        var sexPrefer: Int? = null,

        @SerializedName("role_count")
        var roleCount: Int,

        @SerializedName("favored")
        var favored: Int,

        @SerializedName("open")
        var open: Int,

        @SerializedName("score")
        var score: Long?,

        @SerializedName("roles")
        var roles: List<SolreTixRoleVo>,

        @SerializedName("hidden_setting")
        var hiddenSetting: String,

        @SerializedName("comment_count")
        var commentCount: Long?,

        @SerializedName("tip_count")
        var tipCount: Long?,

        @SerializedName("owner_id")
        var ownerId: Long?,

        @SerializedName("owner")
        var owner: BasisUserVo?,

        @SerializedName("creator_id")
        var creatorId: Long?,
) : Parcelable {
    /**
     * A null score gives 🔥0. Otherwise 9999 gives 🔥9999, and 12345 gives 🔥1.2w, because the float
     * quotient 1.2345 is formatted to one decimal place in the Chinese locale.
     */
    fun scoreString(): String {
        return if (score != null) {
            "🔥" + if (score!! < 10000) score.toString() else String.format(Locale.CHINESE, "%.1fw", score!! / 10000f)
        } else "🔥0"
    }

    fun commentCountString(): String {
        // A null count is treated as zero, so the label reads 0, and 25000 becomes 2.5w.
        val count = commentCount ?: 0L
        return "" + if (count < 10000) count.toString() else String.format(Locale.CHINESE, "%.1fw", count / 10000f)
    }

    fun tipCountString(): String {
        // Uses the same null handling and 10000 threshold as commentCountString, applied to the
        // tip count.
        val count = tipCount ?: 0L
        return "" + if (count < 10000) count.toString() else String.format(Locale.CHINESE, "%.1fw", count / 10000f)
    }

    /**
     * toMutableList makes new lists, so changes to the request's lists leave this object's lists
     * as they were. A null categoryIds becomes an empty list.
     */
    fun toUpdateReq(): PostSolreTixReq {
        return PostSolreTixReq(
                id = id,
                title = title,
                icon = icon,
                content = content,
                categoryIds = categoryIds?.toMutableList() ?: arrayListOf(),
                sexPrefer = sexPrefer,
                open = open,
                roles = roles.toMutableList(),
                hiddenSetting = hiddenSetting ?: "",
        )
    }
}
