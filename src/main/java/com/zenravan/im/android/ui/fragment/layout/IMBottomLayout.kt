/*
 * Builds the panel once in init from the chat's session: tab titles and emoji pages from the emoji
 * providers, and a four-column grid from the function providers. The tab row and the pager follow
 * each other, since picking a tab turns the pager and a page change marks the tab. Emoji pages and
 * function cells all get the same message sender, and showPanel then chooses which part is
 * visible.
 */
package com.zenravan.im.android.ui.fragment.layout

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.databinding.LayoutMessageBottomBinding
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import com.zenravan.im.android.ui.fragment.adapter.IMEmojiTitleAdapter
import com.zenravan.im.android.ui.fragment.adapter.IMFunctionAdapter
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * The panel under the input: the emoji pages with their tab row, or the function grid.
 */
class IMBottomLayout : FrameLayout {

    /**
     * Inflated and attached in the three-argument constructor, which the other two reach, so it
     * exists before init runs.
     */
    val binding: LayoutMessageBottomBinding
    private lateinit var sender: IMMsgSender
    private val titleAdapter = IMEmojiTitleAdapter()
    /**
     * The pager adapter reads this on every call, so it serves the providers init fetched for the
     * session; empty until then.
     */
    private var emojiProviders: List<IMBaseEmojiFragmentProvider> = listOf()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutMessageBottomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The host fragment owns the emoji page fragments through the FragmentStateAdapter, so they
     * follow its lifecycle.
     */
    fun init(host: Fragment, session: Session, sender: IMMsgSender) {
        this.sender = sender
        IMUIManager.uiResourceProvider?.panelBgColor()?.let { binding.llBottomPanel.setBackgroundColor(it) }

        emojiProviders = IMUIManager.getEmojiPanelProvider(session)
        binding.vpEmojiTitle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.vpEmojiTitle.adapter = titleAdapter
        titleAdapter.setData(emojiProviders)
        titleAdapter.setMenuSelectListener(object : IMEmojiTitleAdapter.MenuSelectListener {
            override fun onSelected(position: Int) {
                binding.vpEmojiContent.currentItem = position
            }
        })
        binding.vpEmojiContent.adapter = object : FragmentStateAdapter(host) {
            override fun getItemCount(): Int = emojiProviders.size

            override fun createFragment(position: Int): Fragment {
                // Each page is a new fragment from its provider, given the same sender as the rest
                // of the panel.
                return emojiProviders[position].newFragment().also { it.msgSender = sender }
            }
        }
        binding.vpEmojiContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                titleAdapter.setSelected(position)
            }
        })
        binding.ivEmojiDel.setOnClickListener {
            // Sends a single delete-key press to the sender's edit text, which then removes what
            // stands before the cursor; with no edit text nothing happens.
            sender.editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }

        val functionAdapter = IMFunctionAdapter(sender)
        binding.rcvFunctions.layoutManager = GridLayoutManager(context, 4)
        binding.rcvFunctions.adapter = functionAdapter
        functionAdapter.setData(IMUIManager.getFunctionProvider(session))
        // The panel starts hidden.
        showPanel(0)
    }

    /**
     * 0 hides the panel, 1 shows the emoji pages, 2 the functions.
     */
    fun showPanel(panel: Int) {
        // Both visible branches set all three parts, so switching straight from emoji to functions
        // leaves nothing of the other showing; any other value, 0 included, hides the whole panel
        // and leaves the children as they were.
        when (panel) {
            1 -> {
                visibility = View.VISIBLE
                binding.vpEmojiContent.visibility = View.VISIBLE
                binding.lyEmojiTab.visibility = View.VISIBLE
                binding.rcvFunctions.visibility = View.GONE
            }
            2 -> {
                visibility = View.VISIBLE
                binding.vpEmojiContent.visibility = View.GONE
                binding.lyEmojiTab.visibility = View.GONE
                binding.rcvFunctions.visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }
}
