/*
 * Request body naming one category_id and the list of emoji ids to remove from it.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DeleteCategoryEmojisReq(
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("ids") val ids: List<Long>
) : Parcelable
