/*
 * Builds a help form where the user picks tags from a fixed list, writes text and attaches up to
 * three images, then posts the result to the feedback API. Uploaded image URLs come in through
 * onMediaUrlSelected and are stored in the attachments list. refreshAttachments rebuilds the whole
 * image row from that list each time and then rechecks whether the form may be sent. That
 * readiness is stored as errorText's alpha, 1.0 or 0.5, and submitFeedback reads the alpha as its
 * gate. Attachments, text and selected tag indexes are kept across recreation in the saved-state
 * bundle.
 */
package com.veldevio.sirius.ui.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.ui.binding.TagEditBinding
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import media.MediaType
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.feedback.vo.PostFeedbackHelpReq
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.component.widget.AppendixInput
import com.veldevio.sirius.ui.component.widget.AttachImageLayout
import com.veldevio.sirius.ui.component.widget.MaxCountEditText
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class HelpActivity : BaseMediaUploadActivity() {

    private lateinit var binding: TagEditBinding
    private val tabTitles = ArrayList<String>()
    private val maxAttachments = 3
    /**
     * Uploaded URLs in the order they were added; this order decides both tile order and the start
     * position in the preview.
     */
    private val attachments = ArrayList<String>()

    private fun refreshAttachments() {
        // The row is rebuilt from scratch on every change, so the old tiles and the add tile are
        // dropped first.
        binding.headerLayout.removeAllViews()
        // Screen width minus 16dp of padding on each side and four 10dp gaps, split three ways; on
        // a density-1 screen 360 px wide that is (360 - 32 - 40) / 3 = 96 px per tile, and the 5dp
        // margins on each side of a tile make up the 10dp gaps.
        val itemWidth =
            ((AppUtils.instance().screenWidth - AppUtils.dp2px(16f) * 2 - AppUtils.dp2px(10f) * 4) / 3.0).toInt()
        attachments.forEach { attachment ->
            val layout = AttachImageLayout(this)
            val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
            layoutParams.marginStart = AppUtils.dp2px(5f)
            layoutParams.marginEnd = AppUtils.dp2px(5f)
            layout.layoutParams = layoutParams
            binding.headerLayout.addView(layout)
            layout.setImageUrl(attachment)
            layout.setActionListener { data, action, view ->
                val url = data as? String ?: return@setActionListener
                when (action) {
                    "delete" -> {
                        // remove drops only the first equal URL; the rebuild then brings the add
                        // tile back if the count fell below the limit.
                        attachments.remove(url)
                        refreshAttachments()
                    }
                    "preview" -> view?.let {
                        val urls = ArrayList<MediaModel>()
                        var index = 0
                        // Ends as the index of the last attachment equal to the tapped URL, or 0
                        // if none match; with [a, b, c] and b tapped, found is 1.
                        var found = 0
                        for (item in attachments) {
                            urls.add(
                                MediaModel(
                                    MediaType.Image.value,
                                    item,
                                    item,
                                    AppUtils.instance().screenWidth,
                                    AppUtils.instance().screenHeight,
                                    0
                                )
                            )
                            if (url == item) {
                                found = index
                            }
                            index++
                        }
                        MediaPreviewActivity.start(
                            this,
                            it,
                            found,
                            urls
                        )
                    }
                }
            }
        }
        binding.labelText.text = String.format(
            ContextCompat.getString(this, R.string.help_label),
            attachments.size,
            maxAttachments
        )
        // With three attachments the row shows only the three images; the add tile appears only
        // below that count.
        if (attachments.size < maxAttachments) {
            val appendix = AppendixInput(this)
            val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
            layoutParams.marginStart = AppUtils.dp2px(5f)
            layoutParams.marginEnd = AppUtils.dp2px(5f)
            appendix.layoutParams = layoutParams
            binding.headerLayout.addView(appendix)
            appendix.setOnClickListener(
                ActionClickListener(
                    this,
                    DEFAULT_INDEX
                )
            )
        }
        // The readiness check looks only at tags and text, so attachments never change it.
        updateSubmitState()
    }

    private fun updateSubmitState() {
        val tags = binding.tagContainer.getSelectedTags()
        val content = binding.inputEdit.text
        // Readiness is kept in the view's alpha rather than in a field; submitFeedback treats
        // anything below 1.0 as not ready.
        if (tags.size > 0 && content.isNotEmpty()) {
            binding.errorText.alpha = 1.0f
        } else {
            binding.errorText.alpha = 0.5f
        }
    }

    override fun getUploadDirectory(): String {
        return "help"
    }

    override fun getMaxSelectCount(): Int? {
        return 300
    }

    /**
     * This appends only while the count is below maxAttachments, and refreshAttachments hides the
     * add tile once it is reached.
     */
    override fun onMediaUrlSelected(url: String) {
        if (attachments.size >= maxAttachments) {
            return
        }
        attachments.add(url)
        refreshAttachments()
    }

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.help)
    }

    override fun getToolbar(): Toolbar {
        return binding.footerBinding.toolbar
    }

    @SuppressLint("CheckResult")
    fun submitFeedback() {
        // Silently does nothing unless updateSubmitState last found at least one tag and some
        // text.
        if (binding.errorText.alpha < 1.0f) {
            return
        }
        // Attachments are sent as one JSON array string, for example ["u1","u2"], or [] when there
        // are none.
        val attachmentsString = Gson().toJson(attachments)
        var tags = ""
        var index = 0
        // Joins the selected tags with ", ", so A and B give "A, B".
        binding.tagContainer.getSelectedTags().forEach { s ->
            tags += if (index == 0) s else ", $s"
            index++
        }
        val content = binding.inputEdit.text
        showLoadingDialog()
        val finishSubscriber = HelpFinishSubscriber(this)
        val req = PostFeedbackHelpReq(content, attachmentsString, tags)
        AppSession.feedbackApi.submitHelp(req).compose(RxTransform.flowableToMain()).subscribe(finishSubscriber)
        addSubscriber(finishSubscriber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is made before super.onCreate so that getToolbar, which reads it, works if
        // the base class calls it during its own onCreate.
        binding = TagEditBinding.inflate(
            layoutInflater
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.counterText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.hintText)
        binding.labelText.setTextColor(AppSession.theme.textColor(1))
        // The order of these titles fixes the tag indexes that are saved under "selected" and
        // restored later.
        tabTitles.add(ContextCompat.getString(this, R.string.help_tag_title))
        tabTitles.add(ContextCompat.getString(this, R.string.help_tag_client))
        tabTitles.add(ContextCompat.getString(this, R.string.help_tag_function))
        tabTitles.add(ContextCompat.getString(this, R.string.help_tag_health))
        tabTitles.add(ContextCompat.getString(this, R.string.help_tag_billing))
        tabTitles.add(ContextCompat.getString(this, R.string.help_tag_advice))
        val colors = intArrayOf(
            AppSession.theme.backgroundColor(2),
            Color.TRANSPARENT,
            AppSession.theme.textColor(2),
            AppSession.theme.tintColor()
        )
        val colorx = ArrayList<IntArray>()
        // The same colors array is shared by every tag.
        tabTitles.forEach { colorx.add(colors) }
        binding.tagContainer.setBackgroundColor(AppSession.theme.backgroundColor(1))
        binding.tagContainer.setTags(tabTitles, colorx)
        binding.tagContainer.setOnTagClickListener(HelpTagClickListener(this))
        binding.tagFrame.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
        MaxCountEditText.setup(
            binding.inputEdit,
            ContextCompat.getString(
                this,
                R.string.help_placeholder
            ),
            500,
            AppSession.theme.textColor(3),
            null,
            AppSession.theme.textColor(1), 14, 424
        )
        binding.inputEdit.setTextChangeListener(HelpDialogCallback(this))
        // refreshAttachments below sets this label again, with the current count.
        binding.labelText.text = String.format(
            ContextCompat.getString(this, R.string.help_label),
            0,
            maxAttachments
        )
        binding.errorText.setTextColor(Color.WHITE)
        binding.errorText.setShape(
            ContextCompat.getColor(
                this,
                R.color.app_c_theme
            ),
            floatArrayOf(21f, 21f, 21f, 21f),
            false
        )
        binding.headerLayout.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
        binding.errorText.setOnClickListener(DispatchClickListener(this, DEFAULT_INDEX))
        // Builds the empty row with only the add tile before any saved state is applied.
        refreshAttachments()

        if (savedInstanceState != null) {
            // The list is still empty here, so addAll restores the saved URLs exactly and the row
            // is rebuilt to show them.
            savedInstanceState.getStringArrayList("attachments")?.let {
                attachments.addAll(it)
                refreshAttachments()
            }
            savedInstanceState.getString("content")?.let {
                binding.inputEdit.setText(it)
            }
            // Saved indexes that are not below the number of tags are skipped.
            savedInstanceState.getIntegerArrayList("selected")?.forEach { s ->
                if (s < tabTitles.size) {
                    binding.tagContainer.selectTag(s)
                }
            }
            // Recomputed once tags and text are both restored, so the send button's alpha matches
            // the restored form.
            updateSubmitState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate.
        outState.putStringArrayList("attachments", attachments)
        outState.putIntegerArrayList("selected", binding.tagContainer.getSelectedIndexes())
        outState.putString("content", binding.inputEdit.text)
    }

    companion object {

        private const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getBinding(activity: HelpActivity): TagEditBinding = activity.binding

        /** The text changed: rechecks whether the form may be sent. */
        @JvmStatic
        fun triggerUpdateSubmitState(activity: HelpActivity) {
            // Lets helpers outside the class reach the private updateSubmitState.
            activity.updateSubmitState()
        }

    }

}
