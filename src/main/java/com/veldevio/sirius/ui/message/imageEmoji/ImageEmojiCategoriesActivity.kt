/*
 * Shows ImageEmojiCategoryFragment in category_list_container and opens ImageEmojiCategoryActivity
 * from the add button. The list's own actions live in the fragment.
 */
package com.veldevio.sirius.ui.message.imageEmoji

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.emoji2.ImageEmojiCategoryFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * My sticker categories: the list (open or delete one) and a button that adds a category.
 */
class ImageEmojiCategoriesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_emoji_categories)
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.category_list_container, ImageEmojiCategoryFragment())
                .commit()
        }
        findViewById<TextView>(R.id.add_category_button).setOnClickListener {
            // Starts the create screen with no extras and expects no result.
            startActivity(Intent(this, ImageEmojiCategoryActivity::class.java))
        }
    }
}
