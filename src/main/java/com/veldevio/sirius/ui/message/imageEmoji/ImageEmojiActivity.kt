/*
 * Reads the category from the intent, shows its stickers in a four-column grid, and routes taps,
 * drags, the bottom bar and uploads through one adapter. The editMode flag, the adapter's edit
 * mode and the bottom bar's visibility change together, only in setEditMode. Deletion calls the
 * server first, then deleteEmojis updates the adapter, the local emoji store and the event bus
 * with the same ids. An upload comes back through onMediaUrlSelected, is posted to the category,
 * and the result is added to the adapter. The companion functions are static entry points that
 * take the activity as an argument.
 */
package com.veldevio.sirius.ui.message.imageEmoji

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.EventType
import app.chat.text.ImageEmojiDragCallback
import app.emoji2.EmojiListLoader
import app.emoji3.ImageEmojiAdapter
import app.share.ShareFunction
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.imageEmoji.vo.DeleteCategoryEmojisReq
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiReq
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.message.imageEmoji.layout.EmojiBottomLayout
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.IMFileFormat
import io.reactivex.Flowable

/**
 * The stickers of one category (extra "category"): the first cell adds a picture, a tap on a sticker
 * selects it for deletion, the bottom bar deletes the selection or leaves the selection mode, and
 * stickers are dragged to reorder.
 */
class ImageEmojiActivity : BaseMediaUploadActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var bottomLayout: EmojiBottomLayout
    private lateinit var adapter: ImageEmojiAdapter
    private lateinit var category: ImageEmojiCategory
    private var editMode = false

    override fun getUploadDirectory(): String = "emoji"

    /**
     * Only one picture can be picked at a time.
     */
    override fun getMaxSelectCount(): Int = 1

    override fun getTitleText(): String = category.title

    override fun onCreate(savedInstanceState: Bundle?) {
        category = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("category", ImageEmojiCategory::class.java)
        else
            @Suppress("DEPRECATION") intent.getParcelableExtra("category"))
            ?: ImageEmojiCategory(-1, "", "", 0, 0, 0)
        // category is assigned before super.onCreate because getTitleText reads that lateinit
        // field, which would throw if it were still unset.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_emoji)
        recyclerView = findViewById(R.id.recycler_view)
        bottomLayout = findViewById(R.id.emoji_bottom_layout)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = ImageEmojiAdapter(recyclerView)
        adapter.setOnItemClickListener(EmojiClickHandler(this))
        recyclerView.adapter = adapter
        // The add cell stays first.
        ItemTouchHelper(ImageEmojiDragCallback(adapter).apply { lockFirstPosition() }).attachToRecyclerView(recyclerView)
        // Only "cancel" and "delete" do something; any other action string is ignored.
        bottomLayout.setOnEmojiActionListener { action ->
            when (action) {
                "cancel" -> setEditMode(false)
                "delete" -> deleteSelected()
            }
        }
        loadEmojis()
    }

    private fun loadEmojis() {
        val subscriber = ImageEmojiListSubscriber(this)
        // Wrapping the category in Flowable.just lets the loader run inside the stream, on the
        // thread that RxTransform.flowableToMain arranges.
        Flowable.just(category)
            .flatMap { EmojiListLoader(category.id).invoke(it) }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * The only place the three parts of edit mode change, which keeps them from drifting apart.
     */
    private fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        adapter.setEditMode(editMode)
        bottomLayout.visibility = if (editMode) View.VISIBLE else View.GONE
    }

    private fun deleteSelected() {
        // Null ids are dropped. When nothing is left, the screen just leaves edit mode and sends
        // no request.
        val ids = adapter.getSelectedIds().filterNotNull()
        if (ids.isEmpty()) {
            setEditMode(false)
            return
        }
        BaseActivity.showLoadingDialog(this, null, 2)
        // The subscriber keeps the ids it was given, so the ids removed locally after the server
        // deletes them are the same ones that were sent.
        val subscriber = EmojiDeleteSubscriber(this, ids)
        AppSession.emojiApi.deleteCategoryEmojis(DeleteCategoryEmojisReq(category.id, ids))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * The picked picture, once uploaded, is posted into this category and shown first.
     */
    override fun onMediaUrlSelected(url: String) {
        BaseActivity.showLoadingDialog(this, null, 2)
        val subscriber = object : BaseSubscriber<PostEmojiRes>() {
            override fun onNext(t: PostEmojiRes) {
                onReturnToMain()
                // The new sticker is converted and added to the adapter through addRecent. The
                // event then tells observers that this category changed.
                adapter.addRecent(t.emoji.toImageEmoji())
                XEventBus.post(EventType.ImageEmojiUpdated.value, category.id)
            }

            override fun onError(e: Throwable?) {
                // The base handling runs first; the message is shown only for a non-null
                // throwable.
                super.onError(e)
                onReturnToMain()
                if (e != null) {
                    showErrorMessage(e)
                }
            }
        }
        // The picked url is posted into this category, and the response goes through
        // ShareFunction. The cast only satisfies the subscriber's type; it is not checked at
        // runtime for the element type.
        AppSession.emojiApi.post(PostEmojiReq(category.id, url, 0))
            .flatMap {
                @Suppress("UNCHECKED_CAST")
                ShareFunction(this).invoke(it) as Flowable<PostEmojiRes>
            }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    companion object {
        @JvmStatic
        fun showEmojis(activity: ImageEmojiActivity, emojis: List<ImageEmoji>) {
            // setData replaces the adapter's list.
            activity.adapter.setData(emojis)
        }

        @JvmStatic
        fun setImageEmojis(activity: ImageEmojiActivity, emojis: List<ImageEmoji?>) {
            // Null entries from the loader are removed before display.
            showEmojis(activity, emojis.filterNotNull())
        }

        /**
         * The add cell (id 0) picks a picture; any other sticker is selected or unselected.
         */
        @JvmStatic
        fun sendEmoji(activity: ImageEmojiActivity, emoji: ImageEmoji) {
            // Id 0 marks the add cell. It returns before edit mode, so picking a picture never
            // starts a selection.
            if (emoji.id == 0L) {
                BaseMediaUploadActivity.pickMedia(activity, listOf(IMFileFormat.Image))
                return
            }
            if (!activity.editMode) {
                // The first tap on a sticker both enters edit mode and selects that sticker.
                activity.setEditMode(true)
            }
            activity.adapter.toggleSelection(emoji)
        }

        /**
         * After the server deleted them: drops the stickers from the list and from this category locally.
         */
        @JvmStatic
        fun deleteEmojis(activity: ImageEmojiActivity, ids: List<Long>) {
            activity.adapter.removeByIds(ids)
            // If emojiDatabase or its listener is null, only the on-screen list changes.
            AppSession.emojiDatabase?.emojiListener?.removeEmojis(activity.category.id, ids)
            activity.setEditMode(false)
            // The event posts after the adapter and the store are updated and edit mode is closed.
            XEventBus.post(EventType.ImageEmojiUpdated.value, activity.category.id)
        }
    }
}
