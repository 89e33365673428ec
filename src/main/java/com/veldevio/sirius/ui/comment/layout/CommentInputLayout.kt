/*
 * Comment text bar with a grid of emojis and a panel below it whose height follows either the soft
 * keyboard or the emoji grid. Two flags, keyboardVisible and emojiPanelVisible, decide the panel
 * height. The emoji toggle hides the keyboard and relies on the KeyboardPopupWindow callback to
 * resize the panel afterwards. The reply target set by setReplyComment is read through getComment
 * and cleared by clearInput or cancelReply. The send button only reports "send" to the listener;
 * the caller reads the text itself.
 */
package com.veldevio.sirius.ui.comment.layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.popup.KeyboardPopupWindow
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.utils.ScreenUtils
import commentinput.CommentSendListener
import databinding.CommentInputBinding
import image.loadImage
import keyboard.showKeyboard
import app.AppSession

class CommentInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = CommentInputBinding.bind(LayoutInflater.from(context).inflate(R.layout.comment_input, this, true))
    /**
     * Updated only by the KeyboardPopupWindow callback, from the keyboard height it reports.
     */
    private var keyboardVisible = false
    private var emojiPanelVisible = false
    private var keyboardPopup: KeyboardPopupWindow? = null
    /**
     * Height of the open emoji panel, 240dp converted to pixels.
     */
    private val maxPanelHeight = AppUtils.dp2px(240F)
    private var listener: CommentSendListener? = null
    private var comment: CommentVo? = null

    init {
        binding.emojiList.run {
            binding.root.setBackgroundColor(AppSession.theme.backgroundColor(1))
            binding.input.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(10F, 10F, 10F, 10F), false)
            loadImage(R.drawable.phvoice_emoji_chajian, binding.emojiToggle)
            loadImage(R.drawable.phvoice_send_chajian, binding.sendButton)
            binding.inputContainer.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10F, 10F, 10F, 10F), false)

            binding.input.setTextColor(AppSession.theme.textColor(1))
            binding.input.setHintTextColor(AppSession.theme.textColor(4))

            binding.emojiToggle.setOnClickListener {
                val emojiPanel = binding.emojiPanel

                // Flips the flag and branches on its previous value
                if (emojiPanelVisible.also { emojiPanelVisible = it.not() }.not()) {
                    emojiPanel.setVisibility(VISIBLE)
                    // When the keyboard is up, only the keyboard is hidden; the popup callback
                    // then sees emojiPanelVisible true and grows the panel to maxPanelHeight.
                    if (keyboardVisible) hideKeyboard() else animatePanel(false, maxPanelHeight, 150L)
                } else {
                    emojiPanel.setVisibility(INVISIBLE)
                    // Closing works the same way: the callback sees the flag false and shrinks the
                    // panel to 0.
                    if (keyboardVisible) hideKeyboard() else animatePanel(false, 0, 150L)
                }
            }
            binding.sendButton.setOnClickListener {
                listener?.onAction("send")
            }

            // Seven emoji per row.
            setLayoutManager(GridLayoutManager(context, 7))
            EmojiAdapter().also {
                setAdapter(it)
                it.setListener { emoji -> binding.input.append(emoji) }
                // The emoji list is filled only when a UI resource provider exists; otherwise the
                // grid stays empty.
                IMUIManager.uiResourceProvider?.unicodeEmojis()?.apply {
                    it.setEmoji(this)
                }
            }
            // Works like a backspace key: with a selection it deletes the selection, and with only
            // a cursor it deletes one code point before it.
            binding.deleteButton.setOnClickListener {
                binding.input.run {
                    val start = selectionStart

                    when (text.isNullOrEmpty()) {
                        true -> return@setOnClickListener run {}
                        else -> when (selectionEnd == start) {
                            true -> run {
                                val textStr = this.text.toString()
                                val array = textStr.toCharArray()

                                when {
                                    start >= 2 -> {
                                        // Emoji outside the BMP take two chars; for "a😀" with the
                                        // cursor at 3, chars 1 and 2 form a surrogate pair, so
                                        // both are deleted.
                                        when (Character.isSurrogatePair(array[start - 2], array[start - 1])) {
                                            true -> this.text.delete(start - 2, start)
                                            else -> this.text.delete(start - 1, start)
                                        }
                                    }
                                    // With one char before the cursor, that char is deleted; at
                                    // position 0 nothing happens.
                                    start == 1 -> this.text.delete(0, start)
                                    else -> return@setOnClickListener Unit
                                }
                            }
                            else -> this.text.delete(start, selectionEnd)
                        }
                    }
                }
            }

            // The callback receives the keyboard height. When the keyboard shows, animatePanel
            // closes the emoji panel and makes the panel as tall as the keyboard; in multi-window
            // mode it collapses the panel to 0 instead. When the keyboard hides, the panel keeps
            // the emoji height if the emoji panel is open, or else collapses to 0.
            keyboardPopup = KeyboardPopupWindow(binding.root) {
                if (it > 0) {
                    keyboardVisible = true

                    when (ScreenUtils.isMultiWindowMode(context)) {
                        true -> animatePanel(true, 0, 300L)
                        else -> animatePanel(true, it, 150L)
                    }
                } else {
                    keyboardVisible = false
                    if (emojiPanelVisible) {
                        animatePanel(false, maxPanelHeight, 150L)
                    } else {
                        animatePanel(false, 0, 150L)
                    }
                }
            }
        }
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0, null)
    }

    /**
     * With toClose, the emoji flag is cleared and the grid hidden. Then the panel height is
     * animated from its current pixel height to h by rewriting its layout params on every frame.
     */
    private fun animatePanel(toClose: Boolean, h: Int, duration: Long) {
        val panel = binding.emojiPanel

        if (toClose) {
            emojiPanelVisible = false
            panel.visibility = INVISIBLE
        }

        ValueAnimator.ofInt(panel.height, h).run {
            addUpdateListener {
                val dp1 = it.animatedValue as Int
                val lp = panel.layoutParams
                lp.height = dp1
                panel.layoutParams = lp
            }

            target = panel
            this.duration = duration
            start()
        }
    }

    fun getInputText(): String = binding.input.text.toString()

    /**
     * Also drops the reply target, so the next send is not a reply.
     */
    fun clearInput() {
        this.comment = null
        binding.input.text.clear()
    }
    /**
     * True while either the keyboard or the emoji panel is taking up space.
     */
    fun isPanelOpen() = keyboardVisible || emojiPanelVisible

    fun hidePanel() {
        emojiPanelVisible = false
        binding.emojiPanel.setVisibility(INVISIBLE)

        if (keyboardVisible) {
            hideKeyboard()
        } else {
            animatePanel(false, 0, 150L)
        }
    }
    fun getComment(): CommentVo? = comment
    /**
     * Clears the reply target and shows the keyboard only if neither the keyboard nor the emoji
     * panel is already open.
     */
    fun cancelReply() {
        this.comment = null

        if (!isPanelOpen()) {
            binding.input.showKeyboard()
        }
    }
    fun setReplyComment(comment: CommentVo) {
        // Tapping the same comment again keeps the draft text and only brings the keyboard back.
        if (this.comment?.id == comment.id) {
            if (!isPanelOpen()) {
                binding.input.showKeyboard()
            }
            return
        } else {
            this.comment = comment
            binding.input.run {
                text.clear()
                // The hint names the creator being replied to; a comment without a creator gets an
                // empty name.
                hint = String.format(ContextCompat.getString(context, R.string.moment_comment_reply), comment.creator?.nickname ?: "")
                showKeyboard()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Dismissing the popup stops the keyboard-height callback once the view leaves the window.
        keyboardPopup?.dismiss()
    }

    fun setListener(listener: CommentSendListener) {
        this.listener = listener
    }
}
