/*
 * An emoji category as the server sends it, converted into the local ImageEmojiCategory entity.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory

class EmojiCategoryVo(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("order_time") val orderTime: Long,
    @SerializedName("c_time") val cTime: Long,
    @SerializedName("m_time") val mTime: Long,
    @SerializedName("update_time") val updateTime: Long,
    @SerializedName("deleted") val deleted: Int
) {
    /**
     * Copies six fields positionally. updateTime and deleted are not copied, so they must be read
     * from this object.
     */
    fun toImageEmojiCategory(): ImageEmojiCategory = ImageEmojiCategory(id, title, icon, orderTime, cTime, mTime)
}
