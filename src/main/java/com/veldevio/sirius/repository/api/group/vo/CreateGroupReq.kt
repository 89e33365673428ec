/*
 * Request body for a new group: name, introduce text, avatar string and category_id, none of them
 * nullable.
 */
package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class CreateGroupReq(
    @SerializedName("name") val name: String,
    @SerializedName("introduce") val introduce: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("category_id") val categoryId: Long
) : Parcelable
