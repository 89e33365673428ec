/*
 * An emoji image as the server sends it, converted into the local ImageEmoji entity.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.database.entity.ImageEmoji

class EmojiVo(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("c_time") val cTime: Long,
    @SerializedName("deleted") val deleted: Int,
    @SerializedName("category_id") val categoryId: Long = 0,
    @SerializedName("order_time") val orderTime: Long = 0
) {
    /**
     * Builds the entity from six constructor values, then sets categoryId and orderTime on it
     * inside also, which returns that same entity. deleted is not copied.
     */
    fun toImageEmoji(): ImageEmoji = ImageEmoji(id, title, url, width, height, cTime).also {
        it.categoryId = categoryId
        it.orderTime = orderTime
    }
}
