/*
 * A TextWatcher passes every edit to EmojiCategoryCallback, and refreshCategories enables the
 * create button only while the trimmed title is non-empty. A tap on the button goes to a
 * SettingActionClickListener with code 7. onEmptyCreateClick posts the title, sends the response
 * through CategoryFetchFunction(0), and hands the resulting category to
 * AddEmojiCategorySubscriber. The subscriber is registered with the activity.
 */
package com.veldevio.sirius.ui.message.imageEmoji

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.AppSession
import app.emoji2.CategoryFetchFunction
import app.settings.handlers.SettingActionClickListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiCategoryReq
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import io.reactivex.Flowable

/**
 * Creates one of my sticker categories from the typed title; the new category becomes a tab of the
 * emoji panel and the screen closes.
 */
class ImageEmojiCategoryActivity : BaseActivity() {

    private lateinit var titleInput: EditText
    private lateinit var createButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_emoji_category)
        titleInput = findViewById(R.id.category_title_input)
        createButton = findViewById(R.id.create_category_button)
        val callback = EmojiCategoryCallback(this)
        titleInput.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged is used; the other two callbacks are empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed as "".
                callback.onTextChanged(s?.toString().orEmpty())
            }
        })
        createButton.setOnClickListener(SettingActionClickListener(this, 7))
    }

    /**
     * Trimming makes a title of only spaces count as empty. Example: "  " becomes "", which
     * disables the button and is refused by onEmptyCreateClick.
     */
    private fun title(): String = titleInput.text?.toString()?.trim().orEmpty()

    companion object {
        /**
         * The create button works only while a title is typed.
         */
        @JvmStatic
        fun refreshCategories(activity: ImageEmojiCategoryActivity) {
            // This runs only after an edit, so before any typing the button keeps the enabled
            // state from the layout.
            activity.createButton.isEnabled = activity.title().isNotEmpty()
        }

        @JvmStatic
        fun onEmptyCreateClick(activity: ImageEmojiCategoryActivity) {
            val title = activity.title()
            // Checked again here, so an empty title is never posted, whatever state the button is
            // in.
            if (title.isEmpty()) return
            BaseActivity.showLoadingDialog(activity, null, 2)
            val subscriber = AddEmojiCategorySubscriber(activity)
            // The trimmed title is what gets sent.
            AppSession.emojiApi.postEmojiCategory(PostEmojiCategoryReq(title))
                .flatMap {
                    // The cast only gives the subscriber its type; it is not checked at runtime
                    // for the element type.
                    @Suppress("UNCHECKED_CAST")
                    CategoryFetchFunction(0).invoke(it) as Flowable<ImageEmojiCategory>
                }
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }
    }
}
