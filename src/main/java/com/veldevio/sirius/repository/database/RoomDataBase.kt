package com.veldevio.sirius.repository.database

import androidx.room.RoomDatabase
import app.emoji.data.EmojiCategoryDao
import app.emoji.data.EmojiCategoryEmojiDao
import app.emoji.data.ImageEmojiCategoryEmojiDao

/**
 * The app's own Room database: my sticker categories, stickers and what is in each category (schema in
 * RoomDataBase_Impl).
 */
abstract class RoomDataBase : RoomDatabase() {

    /** image_emoji_category */
    abstract val emojiDao: EmojiCategoryDao

    /** image_emoji_category_emoji */
    abstract val categoryDao: EmojiCategoryEmojiDao

    /** image_emoji */
    abstract val categoryEmojiDao: ImageEmojiCategoryEmojiDao
}
