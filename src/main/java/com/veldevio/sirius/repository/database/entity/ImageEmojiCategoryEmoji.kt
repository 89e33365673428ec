package com.veldevio.sirius.repository.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Puts a sticker into a category (table image_emoji_category_emoji); a higher orderTime shows earlier.
 */
@Entity(
    tableName = "image_emoji_category_emoji",
    primaryKeys = ["emoji_id", "category_id"],
    indices = [Index("order_time")]
)
data class ImageEmojiCategoryEmoji(
    @ColumnInfo(name = "emoji_id") val emojiId: Long,
    @ColumnInfo(name = "category_id") val categoryId: Long,
    @ColumnInfo(name = "order_time") val orderTime: Long
)
