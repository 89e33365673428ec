/*
 * Checks under Robolectric that the image-emoji store lasts across a reopen. Categories and
 * stickers are saved through the manager's two listeners, the database is closed, and a new
 * manager with the same arguments reads them back. The test then checks stickers ordered by
 * order_time within a category, counts per category, and deletes of one sticker and of a whole
 * category.
 */
package emojidb

import android.app.Application
import com.google.gson.Gson
import com.veldevio.sirius.repository.api.imageEmoji.vo.QueryEmojisRes
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageEmojiManagerTest {

    @Test
    fun syncedStickersAreStoredPerCategoryNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        // Both managers are built with the same arguments, so the second one reads what the first
        // one wrote.
        val manager = ImageEmojiManager(app, 7L, false)
        // The categories are saved as 2 then 1 but are read back as 1, 2, so reading does not keep
        // insertion order.
        manager.categoryListener.saveCategories(listOf(
            ImageEmojiCategory(2, "B", "", 20, 1, 5),
            ImageEmojiCategory(1, "A", "", 10, 1, 5)
        ))
        // Stickers 11 and 12 are in category 1 with order_time 100 and 300; 13 is alone in
        // category 2 with 200.
        val res = Gson().fromJson(
            """{"emojis":[{"id":11,"title":"x","url":"u11","width":3,"height":4,"c_time":1,"deleted":0,"category_id":1,"order_time":100},
                {"id":12,"title":"y","url":"u12","width":3,"height":4,"c_time":1,"deleted":0,"category_id":1,"order_time":300},
                {"id":13,"title":"z","url":"u13","width":3,"height":4,"c_time":1,"deleted":0,"category_id":2,"order_time":200}]}""",
            QueryEmojisRes::class.java
        )
        manager.emojiListener.saveEmojis(res.emojis.map { it.toImageEmoji() })
        // The database is closed before the second manager opens it, so that manager reads from
        // the file.
        manager.database.close()

        // Opened again from the file: the schema is checked, and what was written is read back.
        val reopened = ImageEmojiManager(app, 7L, false)
        assertEquals(listOf(1L, 2L), reopened.categoryListener.categories.map { it.id })
        assertEquals(listOf(12L, 11L), reopened.emojiListener.findByCategory(1).map { it.id })
        assertEquals(300L, reopened.emojiListener.findByCategory(1)[0].orderTime)
        // Category 1 holds 2 stickers and category 2 holds 1.
        assertEquals(mapOf(1L to 2, 2L to 1), reopened.imageEmojiDao().countByCategoryIds(listOf(1L, 2L)).associate { it.categoryId to it.count })

        // Only sticker 12 of category 1 is removed; 13 in category 2 stays findable.
        reopened.emojiListener.removeEmojis(1, listOf(12L))
        assertEquals(listOf(11L), reopened.emojiListener.findByCategory(1).map { it.id })
        assertNull(reopened.emojiListener.findEmoji(1, 12))
        assertNotNull(reopened.emojiListener.findEmoji(2, 13))
        reopened.categoryDao().deleteByIds(listOf(2L))
        assertEquals(listOf(1L), reopened.categoryListener.categories.map { it.id })
    }
}
