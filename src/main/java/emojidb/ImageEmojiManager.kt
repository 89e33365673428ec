/*
 * Opens one Room database per manager and offers it two ways: raw DAOs from categoryDao() and
 * imageEmojiDao(), and two inner stores that wrap the same DAOs on the same database, so writes
 * through one are seen by the other. Sticker saves write the sticker rows and their category links
 * together, while each removal method touches one DAO only.
 */
package emojidb

import android.content.Context
import androidx.room.Room
import app.emoji.data.EmojiCategoryDao
import app.emoji.data.ImageEmojiCategoryEmojiDao
import com.veldevio.sirius.repository.database.RoomDataBase
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategoryEmoji

/**
 * The signed-in user's sticker database, one file per user ("emoji_<uid>.db"); inMemory keeps it in memory only.
 */
class ImageEmojiManager(context: Context, userId: Long, inMemory: Boolean) {

    /**
     * Room gets the application context, not the passed one; allowMainThreadQueries stops Room
     * from throwing when these direct DAO calls run on the main thread.
     */
    val database: RoomDataBase = if (inMemory) {
        Room.inMemoryDatabaseBuilder(context.applicationContext, RoomDataBase::class.java)
    } else {
        Room.databaseBuilder(context.applicationContext, RoomDataBase::class.java, "emoji_$userId.db")
    }.allowMainThreadQueries().build()

    val categoryListener: CategoryStore = CategoryStore()
    val emojiListener: EmojiStore = EmojiStore()

    fun categoryDao(): EmojiCategoryDao = database.emojiDao

    fun imageEmojiCategoryDao(): CategoryStore = categoryListener

    fun imageEmojiDao(): ImageEmojiCategoryEmojiDao = database.categoryEmojiDao

    fun emojiDao(): EmojiStore = emojiListener

    inner class CategoryStore {
        /** Ascending by order time. */
        val categories: List<ImageEmojiCategory>
            get() = findAll()

        /**
         * Unchecked cast: generics are erased, so a wrong element type would fail only where an
         * element is read.
         */
        @Suppress("UNCHECKED_CAST")
        fun findAll(): List<ImageEmojiCategory> = database.emojiDao.findAll() as List<ImageEmojiCategory>

        fun findCategory(categoryId: Long): ImageEmojiCategory? = database.emojiDao.findById(categoryId)

        fun saveCategories(categories: List<ImageEmojiCategory>) {
            database.emojiDao.insertOrReplace(categories)
        }

        fun insert(categories: List<ImageEmojiCategory>) = saveCategories(categories)

        fun removeCategories(categoryIds: List<Long>) {
            database.emojiDao.deleteByIds(categoryIds)
        }
    }

    inner class EmojiStore {
        fun findByCategory(categoryId: Long): List<ImageEmoji> = database.categoryEmojiDao.findByCategoryId(categoryId)

        /** Null when the sticker is not in the category. */
        fun findEmoji(categoryId: Long, emojiId: Long): ImageEmojiCategoryEmoji? =
            database.categoryDao.findByEmojiAndCategory(emojiId, categoryId)

        /**
         * Stores the stickers and puts each into its categoryId at its orderTime, in one transaction.
         */
        fun saveEmojis(emojis: List<ImageEmoji>) {
            // Inside one transaction the sticker rows and their links commit together; if the
            // second write throws, the first is rolled back. A sticker with id 7, categoryId 3 and
            // orderTime 100 yields ImageEmojiCategoryEmoji(7, 3, 100).
            database.runInTransaction {
                database.categoryEmojiDao.insertAll(emojis)
                database.categoryDao.insertOrReplace(ArrayList(emojis.map { ImageEmojiCategoryEmoji(it.id, it.categoryId, it.orderTime) }))
            }
        }

        /**
         * update and insertAll both run saveEmojis, so each also rewrites the links.
         */
        fun update(emojis: List<ImageEmoji>) = saveEmojis(emojis)

        fun insertAll(emojis: List<ImageEmoji>) = saveEmojis(emojis)

        fun removeEmojis(categoryId: Long, emojiIds: List<Long>) {
            database.categoryDao.deleteByCategoryAndEmojiIds(categoryId, emojiIds)
        }
    }
}
