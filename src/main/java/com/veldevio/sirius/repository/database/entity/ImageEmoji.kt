package com.veldevio.sirius.repository.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One sticker (table image_emoji). categoryId and orderTime are not columns of this table: they come from the
 * sticker's row in image_emoji_category_emoji when it is read for a category, and tell where it is saved to.
 */
@Entity(tableName = "image_emoji")
class ImageEmoji(
    @PrimaryKey @ColumnInfo(name = "id") @SerializedName("id") val id: Long,
    @ColumnInfo(name = "title") @SerializedName("title") val title: String,
    @ColumnInfo(name = "url") @SerializedName("url") val url: String,
    @ColumnInfo(name = "width") @SerializedName("width") val width: Int,
    @ColumnInfo(name = "height") @SerializedName("height") val height: Int,
    @ColumnInfo(name = "c_time") @SerializedName("c_time") val cTime: Long
) {
    @Ignore
    @SerializedName("category_id")
    var categoryId: Long = 0

    @Ignore
    @SerializedName("order_time")
    var orderTime: Long = 0
}
