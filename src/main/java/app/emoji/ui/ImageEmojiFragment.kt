/*
 * Shows one emoji category as a four-column grid inside the emoji panel. The category arrives as a
 * parcelable in the fragment arguments. onViewCreated wires up an EmojiAdapter and loads the
 * category's emojis through CategoryEmojiLoader on the IO scheduler, delivering them on the main
 * thread. It then listens for emoji-update events so it can reload. A tap on the placeholder opens
 * the emoji manager activity for the category, and any other tap sends the emoji as a message.
 */
package app.emoji.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.EventType
import app.ui.binding.RecyclerFrameBinding
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

open class ImageEmojiFragment : IMBaseEmojiFragment() {

    private lateinit var binding: RecyclerFrameBinding

    /**
     * Uses the typed getParcelable on Android 13 and later, where the untyped overload is
     * deprecated. It yields null when the arguments or the key are missing.
     */
    private fun category(): ImageEmojiCategory? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("category", ImageEmojiCategory::class.java)
        else
            arguments?.getParcelable<ImageEmojiCategory>("category")

    private fun initData() {
        // Without a category nothing is loaded, and the grid stays empty.
        val category = category() ?: return
        val categoryId = category.id
        val subscriber = object : BaseSubscriber<List<ImageEmoji>>() {
            override fun onNext(models: List<ImageEmoji>?) {
                if (models != null) {
                    updateEmojis(models)
                }
            }
        }
        Flowable.just(categoryId)
            .flatMap { CategoryEmojiLoader().invoke(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        disposes.add(subscriber)
    }

    private fun updateEmojis(emojis: List<ImageEmoji>) {
        // If the view has no EmojiAdapter, the update is dropped.
        val adapter = binding.recyclerView.adapter as? EmojiAdapter ?: return
        adapter.setData(emojis)
    }

    private fun onEmojiSelected(emoji: ImageEmoji) {
        // The placeholder item opens the emoji manager for this category
        if (emoji.id == 0L) {
            val category = category() ?: return
            val activity = requireActivity()
            val intent = Intent(activity, ImageEmojiActivity::class.java)
            intent.putExtra("category", category)
            activity.startActivity(intent)
        } else {
            sendEmoji(emoji)
        }
    }

    open fun sendEmoji(model: ImageEmoji) {
        // With no message sender attached, the tap does nothing; subclasses may override this
        // method to send the emoji differently.
        val sender = msgSender ?: return
        sender.sendMessage(MsgType.Emoji.value, model, null)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerFrameBinding.inflate(inflater, container)
        return binding.rootView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four columns match EmojiViewHolder sizing each cell to a quarter of the screen width.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        val adapter = EmojiAdapter()
        adapter.setListener(object : EmojiAdapter.Listener {
            override fun onEmojiClicked(emoji: ImageEmoji) {
                onEmojiSelected(emoji)
            }
        })
        binding.recyclerView.adapter = adapter
        // The adapter is attached before loading because updateEmojis needs an EmojiAdapter to
        // deliver results into.
        initData()
        XEventBus.observe(
            this,
            EventType.ImageEmojiUpdated.value,
            { categoryId: Long -> reloadIfCategory(categoryId) }
        )
    }

    /**
     * Reloads only when the updated category matches this fragment's category; events for other
     * categories are ignored.
     */
    fun reloadIfCategory(categoryId: Long) {
        val category = category() ?: return
        if (categoryId != category.id) return
        initData()
    }
}
