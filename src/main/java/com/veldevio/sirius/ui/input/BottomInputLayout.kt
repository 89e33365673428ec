/*
 * Drives a bottom comment bar made of a text field with a live character count, a row of attached
 * pictures, a send button and an emoji/picture pager that slides up in place of the soft keyboard.
 * Keyboard height reports from KeyboardPopupWindow reach onKeyboardChanged, which sizes the pager
 * through animatePanel. toggleEmojiPanel and openImagePicker flip emojiPanelShown, then either
 * hide the keyboard or animate straight away. The resources list is the shared state behind the
 * picture row: addResources, removeResource and clearInput edit it, then call refreshResources,
 * which rebuilds the row and the send-button state. The AnimatorHost set through setInputListener
 * supplies a matching animator and receives offsets, layout updates and the send action.
 */
package com.veldevio.sirius.ui.input

import app.listener.ActionListener
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.AnimatorHost
import app.callback.EventDispatcher
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.comment.layout.CommentResourceView
import com.veldevio.sirius.ui.component.widget.AppendixInput
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.popup.KeyboardPopupWindow
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.utils.ScreenUtils
import com.zenravan.im.android.ui.utils.withAlpha
import app.AppSession
import app.ContentType
import app.ui.binding.InputListBinding
import app.emoji.ui.EmojiTabProvider
import emojipanel.ContactActions
import emojipanel.EmojiPagerAdapter
import app.emoji.ImageEmojiTabProvider
import app.emoji.PlaceholderTabProvider
import app.emoji.UnicodeEmojiTabProvider
import app.view.ViewReleaser
import java.util.Locale

/**
 * 底部输入布局
 */
class BottomInputLayout constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), EventDispatcher {

    /** Told of the taps on an attached picture ("preview", "del"); the app's one ActionListener. */
    fun interface ResourceActionListener : ActionListener

    /**
     * Inflated with attachToRoot = true, so the layout's views become children of this
     * RelativeLayout; getBinding hands the same object to Java callers.
     */
    internal val binding: InputListBinding =
        InputListBinding.bind(LayoutInflater.from(context).inflate(R.layout.bottom_input_layout_layout, this, true))
    /**
     * Height the pager opens to; it starts at 336dp and is replaced by each positive keyboard
     * height seen, so the panel matches the keyboard it stands in for.
     */
    private var panelHeight = AppUtils.dp2px(336f)
    /**
     * Character limit used for the counter threshold; it reaches the edit field as a LengthFilter
     * only when showInput runs.
     */
    private var maxLength = 300
    /**
     * Cap on attached pictures, checked by openImagePicker, addResources and refreshResources.
     */
    private var maxResources = 9
    /**
     * Attached pictures in the order added; the oldest sits at index 0 and is the first evicted by
     * addResources.
     */
    private val resources = ArrayList<CommentResourceVo>()
    private var keyboardPopup: KeyboardPopupWindow? = null
    /**
     * Set from keyboard height reports and onKeyboardHidden; it decides whether a panel change
     * goes through hiding the keyboard or animates at once.
     */
    private var keyboardVisible = false
    /**
     * True while the pager is meant to be open; animatePanel(show = true) clears it when the
     * keyboard takes over.
     */
    internal var emojiPanelShown = false
    private var inputListener: AnimatorHost? = null
    /**
     * Data of the comment being replied to, held until the send; showInput, setExtraData and
     * setReplyTarget set it.
     */
    private var extraData: Any? = null

    private fun initViews() {
        // 使用当前主题配置动态着色
        binding.root.setBackgroundColor(
            AppSession.theme.textColor(1).withAlpha(0.1f)
        )
        binding.linearContent.setBackgroundColor(AppSession.theme.backgroundColor(1))
        binding.relativeFirst.setOnClickListener {
            openImagePicker()
        }
        binding.linearSecond.setShape(
            AppSession.theme.backgroundColor(2),
            floatArrayOf(14f, 14f, 14f, 14f),
            false
        )
        binding.inputEdit.setTextColor(AppSession.theme.textColor(1))
        binding.inputEdit.setHintTextColor(AppSession.theme.textColor(3))
        binding.textThree.setTextColor(AppSession.theme.tintColor())
        binding.textOne.setTextColor(AppSession.theme.textColor(3))
        binding.inputEdit.addTextChangedListener(BottomInputTextWatcher(this))

        // Without a FragmentActivity the emoji tabs, the pager and the send button's click are all
        // left unset.
        val activity = context as? FragmentActivity ?: return
        // One list feeds both the tab strip and the pager, so tab i and page i are the same
        // provider: Unicode emoji first, then one image tab per EmojiTabProvider category, then a
        // placeholder last.
        val tabProviders = ArrayList<Any>()
        tabProviders.add(UnicodeEmojiTabProvider())
        IMUIManager.allEmojiPanelProviders().forEach { provider ->
            (provider as? EmojiTabProvider)?.category?.let {
                tabProviders.add(ImageEmojiTabProvider(it))
            }
        }
        tabProviders.add(PlaceholderTabProvider())

        val tabAdapter = ContactActions()
        tabAdapter.setMenuSelectListener(BottomInputMenuListener(tabProviders, this))
        binding.recyclerView.adapter = tabAdapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabAdapter.setData(tabProviders)

        binding.viewPager.setBackgroundColor(AppSession.theme.backgroundColor(2))
        // Keeps the tab strip's selection following pager swipes.
        binding.viewPager.registerOnPageChangeCallback(
            BottomInputPageListener(
                tabAdapter
            )
        )
        val pagerAdapter = EmojiPagerAdapter(activity, this)
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter.setData(tabProviders)

        binding.textTwo.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )
        binding.textTwo.setTextColor(Color.WHITE)
        // The send button's alpha only signals state; a tap always goes to the host's sendComment.
        binding.textTwo.setOnClickListener { inputListener?.sendComment() }
    }

    private fun setupKeyboard() {
        keyboardPopup = KeyboardPopupWindow(binding.root) { height ->
            onKeyboardChanged(height)
        }
    }

    private fun onKeyboardChanged(height: Int) {
        // A positive height means the keyboard is up: it is saved as panelHeight and the pager
        // gets 150ms to match it, or collapses to 0 over 300ms in multi-window mode; show = true
        // also closes the emoji panel.
        if (height > 0) {
            keyboardVisible = true
            panelHeight = height
            if (ScreenUtils.isMultiWindowMode(context)) {
                animatePanel(true, 0, 300)
            } else {
                animatePanel(true, height, 150)
            }
        } else {
            // Keyboard gone: a requested emoji panel grows to the remembered keyboard height,
            // otherwise the pager shrinks to 0 and the layout turns GONE when the animation ends.
            keyboardVisible = false
            if (emojiPanelShown) {
                animatePanel(false, panelHeight, 150)
            } else {
                animatePanel(
                    false, 0, 150
                )
            }
        }
    }

    internal fun toggleEmojiPanel() {
        // The flag is set before hiding the keyboard, so the later zero-height report in
        // onKeyboardChanged reads the new state and picks panelHeight or 0; with no keyboard up it
        // animates directly.
        val show = !emojiPanelShown
        emojiPanelShown = show
        if (show) {
            binding.viewPager.visibility = View.VISIBLE
            if (keyboardVisible) {
                hideKeyboard()
            } else {
                animatePanel(false, panelHeight, 150)
            }
        } else {
            binding.viewPager.visibility = View.INVISIBLE
            if (keyboardVisible) {
                hideKeyboard()
            } else {
                animatePanel(false, 0, 150)
            }
        }
    }

    internal fun openImagePicker() {
        // Example: with 9 allowed and 7 attached, remaining is 2; after the pager is opened, that
        // count goes to the host's updateLayout together with the image content type.
        val remaining = maxResources - resources.size
        if (remaining <= 0) {
            showMaxCountToast()
            return
        }
        if (!emojiPanelShown) {
            toggleEmojiPanel()
        }
        inputListener?.updateLayout(ContentType.Image.value, remaining)
    }

    private fun showMaxCountToast() {
        val message = String.format(
            Locale.getDefault(), context.getString(R.string.max_introduce_count), maxResources
        )
        (context as? BaseActivity)?.showToastText(message)
    }

    private fun removeResource(resource: CommentResourceVo) {
        if (resources.isEmpty()) return
        // indexOf matches by equals; a resource not in the list leaves the list and the row
        // unchanged.
        val index = resources.indexOf(resource)
        if (index in 0 until resources.size) {
            resources.removeAt(index)
            refreshResources()
        }
    }

    private fun previewResource(resource: CommentResourceVo, anchorView: View) {
        val medias = resources
        val activity = context as? Activity ?: return
        if (medias.isEmpty()) return

        val mediaModels = ArrayList<Any>()
        var startIndex = 0
        var index = 0
        // startIndex ends at the last item whose thumbnail equals the tapped one's, so the preview
        // opens there; with no match it opens at 0.
        medias.forEach { model ->
            mediaModels.add(model.toMediaModel())
            if (model.thumbnail == resource.thumbnail) {
                startIndex = index
            }
            ++index
        }

        MediaPreviewActivity.start(
            activity,
            anchorView,
            startIndex,
            mediaModels
        )
    }

    /**
     * Rebuilds the picture row from scratch on each call, after updating the counter and send
     * state.
     */
    private fun refreshResources() {
        updateInputState()

        val container = binding.frameContainer
        container.removeAllViews()

        val medias = resources
        if (medias.isEmpty()) return

        val margin = AppUtils.dp2px(10f)
        val availableWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(28f)
        // Five tiles per row with four gaps: with 1000px available and 30px margins, itemSize is
        // (1000 - 120) / 5 = 176.
        val itemSize = (availableWidth - margin * 4) / 5

        // currentLeft is the x offset within the row; currentRight is used as the row's top
        // margin, starting one margin down and growing by itemSize + margin per row.
        var currentLeft = 0
        var currentRight = margin

        medias.forEach { resource ->
            if (currentLeft + itemSize > availableWidth) {
                currentLeft = 0
                currentRight += margin + itemSize
            }

            val resourceView = CommentResourceView(context)
            val params = LayoutParams(itemSize, itemSize)
            params.leftMargin = currentLeft
            params.topMargin = currentRight
            params.bottomMargin = margin
            container.addView(resourceView, params)
            resourceView.setResource(resource)
            // The tile reports taps as action strings: "del" removes this resource and rebuilds
            // the row, and "preview" also needs the tapped view as the preview's anchor.
            resourceView.setListener(object : ResourceActionListener {
                override fun onAction(actionData: Any, actionType: String, view: View?) {
                    when (actionType) {
                        "del" -> (actionData as? CommentResourceVo)?.let {
                            removeResource(it)
                        }

                        "preview" -> {
                            val vo = actionData as? CommentResourceVo
                            if (vo != null && view != null) previewResource(vo, view)
                        }
                    }
                }
            })
            currentLeft = currentLeft + itemSize + margin
        }

        // 未达上限时在末尾追加添加按钮
        if (resources.size < maxResources) {
            // The add tile follows the same wrap rule, so it may start a new row.
            if (currentLeft + itemSize > availableWidth) {
                currentLeft = 0
                currentRight += margin + itemSize
            }
            val picker: View = AppendixInput(context)
            picker.setOnClickListener { onAddImageClicked() }
            val params = LayoutParams(itemSize, itemSize)
            params.leftMargin = currentLeft
            params.topMargin = currentRight
            params.bottomMargin = margin
            container.addView(picker, params)
        }
    }

    private fun onAddImageClicked() {
        openImagePicker()
    }

    private fun onPanelAnimationUpdate(animation: ValueAnimator) {
        // Runs every frame: the animated Int becomes the pager's layout height.
        val height = animation.animatedValue as Int
        val params = binding.viewPager.layoutParams
        params.height = height
        binding.viewPager.layoutParams = params
    }

    fun updateInputState() {
        val input = binding.inputEdit
        val send = binding.textTwo
        val bottomRight = binding.inputEdit
        val count = binding.textThree

        // The counter appears only past 90% of the limit, for example above 270 characters when
        // maxLength is 300; it counts untrimmed text.
        if (input.text.toString().length > maxLength * .9) {
            count.visibility = View.VISIBLE
        } else {
            count.visibility = View.INVISIBLE
        }

        count.text = String.format(
            Locale.getDefault(),
            "%d/%d", bottomRight.text.toString().length, maxLength
        )

        // The send button looks enabled when there is text or at least one picture.
        if (bottomRight.text.toString().isNotEmpty() || resources.isNotEmpty()) {
            send.alpha = 1f
        } else {
            send.alpha = .5f
        }
    }

    fun resetMaxResources() {
        maxResources = 9
    }

    /**
     * The restored value reaches the edit field's LengthFilter only on the next showInput.
     */
    fun resetMaxLength() {
        maxLength = 300
    }

    fun setPlaceholder(placeholder: String?) {
        binding.textOne.text = placeholder
    }

    fun setInputListener(inputListener: AnimatorHost?) {
        this.inputListener = inputListener
    }

    fun insertText(text: String?) {
        // Inserts at the start of the text, unlike dispatch, which inserts at the cursor.
        binding.inputEdit.text?.insert(0, text)
    }

    fun setContentHeight(height: Int) {
        // Sets the height of the same container that refreshResources fills with picture tiles.
        val bottomSpacer = binding.frameContainer
        val layoutParams = bottomSpacer.layoutParams
        layoutParams.height = height
        bottomSpacer.layoutParams = layoutParams
    }

    fun setExtraData(extraData: Parcelable?) {
        this.extraData = extraData
    }

    // 1: 插入文字表情；2: 添加图片表情
    override fun dispatch(what: Int, data: Any) {
        // what 1 inserts the text at the cursor; what 2 wraps an image emoji as one image resource
        // built from its url and size, which then goes through addResources and its cap.
        when (what) {
            1 -> if (data is String) {
                binding.inputEdit.text?.insert(binding.inputEdit.selectionStart, data)
            }

            2 -> if (data is ImageEmoji) {
                addResources(
                    listOf(
                        CommentResourceVo(
                            data.url,
                            data.url,
                            ContentType.Image.value,
                            data.width,
                            data.height,
                            0,
                            0
                        )
                    )
                )
            }
        }
    }

    fun addResources(medias: List<CommentResourceVo>) {
        // Items already attached are dropped first, so re-adding one moves it to the end instead
        // of duplicating it.
        resources.removeAll { it in medias }
        // Example with cap 9: 8 kept plus 2 new gives offset 1, the toast shows and one oldest
        // item is removed, ending at 9; 7 plus 2 gives offset 0, which shows the toast at exactly
        // the cap but removes nothing.
        var offset = resources.size + medias.size - maxResources
        if (offset >= 0) {
            showMaxCountToast()
            // 超出上限时移除最早添加的资源
            --offset
            if (offset >= 0) {
                // Removes offset + 1 items from the front, counting index from 0 up to offset.
                var index = 0
                while (true) {
                    resources.removeAt(0)
                    if (index == offset) {
                        break
                    }
                    ++index
                }
            }
        }
        resources.addAll(medias)
        refreshResources()
    }

    fun clearInput() {
        // Clears both text and pictures, then refreshes so the counter, send button and row all
        // reset.
        binding.inputEdit.text?.clear()
        resources.clear()
        refreshResources()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses the keyboard-height popup together with the view.
        keyboardPopup?.dismiss()
    }

    fun getInputText(): String = binding.inputEdit.text.toString().trim()

    fun getExtraData(): Any? = extraData

    /**
     * Returns the live list, not a copy; edits made by a caller skip refreshResources.
     */
    fun getResourceList(): ArrayList<CommentResourceVo> = resources

    fun getInputListener(): AnimatorHost? = inputListener

    fun handleBack() {
        // With the emoji panel open, the pager collapses to 0, which also hides the layout if the
        // keyboard is down; otherwise the keyboard is asked to close.
        if (emojiPanelShown) {
            animatePanel(false, 0, 150)
        } else {
            hideKeyboard()
        }
    }

    fun onKeyboardHidden() {
        keyboardVisible = false
        // If the layout is still showing and no panel is open, the emoji panel opens in the
        // keyboard's place at panelHeight.
        if (visibility == View.VISIBLE && !emojiPanelShown) {
            toggleEmojiPanel()
        }
    }

    fun showInput(extraData: Parcelable?, placeholder: String?) {
        visibility = View.VISIBLE
        this.extraData = extraData
        binding.textOne.text = placeholder
        // The filter is rebuilt on every show, so the current maxLength applies and longer typed
        // or pasted text is cut.
        val filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )
        binding.inputEdit.filters = filters
        ViewReleaser.showKeyboard(binding.inputEdit)
    }

    fun getPlaceholder(): String = binding.textOne.text.toString()

    /**
     * The comment a reply goes to and the hint naming its author ("Reply Ann"); the keyboard opens
     * for it. A null target ends the reply: the hint is [text] and nothing is attached to the send.
     */
    fun setReplyTarget(target: Parcelable?, text: String?) {
        if (target != null) {
            showInput(target, text)
        } else {
            extraData = null
            binding.textOne.text = text
        }
    }

    fun hideKeyboard() {
        // Closes the soft keyboard for this view's window token.
        val inputMethod = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        (inputMethod as InputMethodManager).hideSoftInputFromWindow(windowToken, 0, null)
    }

    private fun animatePanel(show: Boolean, targetHeight: Int, duration: Int) {
        // bottom is the offset passed to the host: the input row plus the third row plus 8dp while
        // the panel has height, and 0 when it closes.
        var bottom = 0
        if (show) {
            emojiPanelShown = false
            binding.viewPager.visibility = View.INVISIBLE
        }

        if (targetHeight > 0) {
            bottom = binding.linearSecond.height + binding.relativeThird.height + AppUtils.dp2px(
                8.0f
            )
        }

        // The host may supply its own animator; it gets the same duration and runs alongside the
        // pager's.
        val listenerAnimator = inputListener?.createAnimator(targetHeight, bottom)
        listenerAnimator?.setDuration(duration.toLong())

        // Starts from the pager's current measured height.
        val panelAnimator =
            ValueAnimator.ofInt(
                binding.viewPager.height,
                targetHeight
            )
        panelAnimator.addUpdateListener { animation: ValueAnimator -> onPanelAnimationUpdate(animation) }
        panelAnimator.setTarget(binding.viewPager)
        panelAnimator.setDuration(duration.toLong())

        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // At the end the layout turns GONE only when the keyboard is down and the target
                // height is 0; the host is then told the final height and offset.
                if (!keyboardVisible && targetHeight <= 0) {
                    visibility = View.GONE
                }
                getInputListener()?.updateOffset(targetHeight, bottom)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        listenerAnimator?.let {
            animatorSet.play(panelAnimator).with(it)
        } ?: animatorSet.play(panelAnimator)
        animatorSet.start()
    }

    companion object {

        const val DEFAULT_STATE = 0

        // Entry points for BottomInputMenuListener (Java): the last tab opens the image picker.
        @JvmStatic fun showPanel(layout: BottomInputLayout) = layout.openImagePicker()
        @JvmStatic fun isPanelVisible(layout: BottomInputLayout): Boolean = layout.emojiPanelShown
        @JvmStatic fun openEmojiPanel(layout: BottomInputLayout) = layout.toggleEmojiPanel()
        @JvmStatic fun getBinding(layout: BottomInputLayout): InputListBinding = layout.binding
    }

    /**
     * Placed after all property declarations: Kotlin runs initializers in text order, so the
     * binding, limits and list are set before initViews reads them.
     */
    init {
        initViews()
        setupKeyboard()
        updateInputState()
    }
}
