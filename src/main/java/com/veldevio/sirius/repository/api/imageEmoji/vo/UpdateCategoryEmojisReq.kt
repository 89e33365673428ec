/*
 * Request body for one category_id, with an order_times list and an ids list sent as separate
 * arrays.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateCategoryEmojisReq(
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("order_times") val orderTimes: List<Long>,
    @SerializedName("ids") val ids: List<Long>
) : Parcelable
