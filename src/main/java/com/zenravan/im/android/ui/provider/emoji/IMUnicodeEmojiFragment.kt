/*
 * Builds an eight-column grid with up to two sections: a header and the latest used emojis, then a
 * header and the host's full list, each added only when it has entries. A tap records the emoji as
 * most recent in private shared preferences before sendEmoji adds it to the chat input. The list
 * is rebuilt when the view is created and on each resume. A tap alone does not rebuild it, so the
 * latest section changes only on the next resume or view creation.
 */
package com.zenravan.im.android.ui.provider.emoji

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.FragmentPanelUnicodeEmojiBinding
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import com.zenravan.im.android.ui.manager.IMUIManager

/**
 * The Unicode emoji page: the latest used emojis, then all the host offers. A tapped emoji goes
 * into the input.
 */
open class IMUnicodeEmojiFragment : IMBaseEmojiFragment() {

    private lateinit var binding: FragmentPanelUnicodeEmojiBinding
    private val adapter = IMUnicodeEmojiAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPanelUnicodeEmojiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        // Header rows span all SPAN_COUNT columns so each section title gets its own line; each
        // emoji takes one cell.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == IMUnicodeEmojiAdapter.TYPE_HEADER) SPAN_COUNT else 1
            }
        }
        binding.rcvEmojis.layoutManager = layoutManager
        binding.rcvEmojis.adapter = adapter
        adapter.onEmojiSelected = object : IMUnicodeEmojiAdapter.OnEmojiSelected {
            override fun onSelected(unicodeEmoji: String) {
                saveLatest(unicodeEmoji)
                sendEmoji(unicodeEmoji)
            }
        }
        updateEmojis()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds only once onCreateView has run, since binding is lateinit.
        if (this::binding.isInitialized) updateEmojis()
    }

    private fun updateEmojis() {
        val items = mutableListOf<IMUnicodeEmojiAdapter.UnicodeEmojiItem>()
        val latest = latestEmojis()
        if (latest.isNotEmpty()) {
            items.add(IMUnicodeEmojiAdapter.UnicodeEmojiItem(getString(R.string.latest_emojis), false))
            latest.forEach { items.add(IMUnicodeEmojiAdapter.UnicodeEmojiItem(it, true)) }
        }
        val all = IMUIManager.uiResourceProvider?.unicodeEmojis() ?: listOf()
        if (all.isNotEmpty()) {
            items.add(IMUnicodeEmojiAdapter.UnicodeEmojiItem(getString(R.string.all_emojis), false))
            all.forEach { items.add(IMUnicodeEmojiAdapter.UnicodeEmojiItem(it, true)) }
        }
        adapter.setEmoji(items)
    }

    private fun latestEmojis(): List<String> {
        val prefs = requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val saved = prefs.getString(KEY_LATEST, null) ?: return listOf()
        // A missing value, or empty pieces after the split, give an empty list, which leaves out
        // the latest header.
        return saved.split(SEPARATOR).filter { it.isNotEmpty() }
    }

    /**
     * The emoji moves to the front of the latest ones; at most MAX_LATEST are kept.
     */
    private fun saveLatest(emoji: String) {
        // Example with MAX_LATEST 8: saved [a, b, c] and a tap on b gives [b, a, c]. With eight
        // saved, a new emoji pushes the oldest out through take.
        val latest = latestEmojis().toMutableList()
        latest.remove(emoji)
        latest.add(0, emoji)
        val kept = latest.take(MAX_LATEST)
        // apply writes in the background but updates the in-memory preferences at once, so the
        // next latestEmojis call sees the change.
        requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY_LATEST, kept.joinToString(SEPARATOR)).apply()
    }

    /**
     * Open so a subclass can send the emoji another way; nothing happens while msgSender is null.
     */
    open fun sendEmoji(emoji: String) {
        msgSender?.addInputContent(emoji)
    }

    companion object {
        private const val SPAN_COUNT = 8
        /**
         * Equal to SPAN_COUNT, so the latest section fills at most one grid row.
         */
        private const val MAX_LATEST = 8
        private const val PREFS = "im_unicode_emoji"
        private const val KEY_LATEST = "latest"
        private const val SEPARATOR = "\u0001"
    }
}
