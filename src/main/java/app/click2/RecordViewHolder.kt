/*
 * Shows one message search result: the sender's avatar and info, the sending time, and the message
 * text with each case-insensitive match of the search term coloured. Only plain text messages and
 * AI text messages get their text written, and the AI variant is first parsed from its JSON
 * content with Gson. Long texts are trimmed to a window around the first match before
 * highlighting.
 */
package app.click2

import app.AppSession
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.veldevio.sirius.ui.utils.TextStyles
import app.chat.search.MessageSearchFragment
import app.push.ViewStyler
import app.ui.binding.AvatarInfoBinding
import app2.MessageType
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsg
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.fragment.viewholder.IMBaseVH
import com.zenravan.im.android.ui.manager.IMUIManager
import search.MessageRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class RecordViewHolder(liftOwner: MessageSearchFragment, view: View) : IMBaseVH(liftOwner, view) {
    private val binding: AvatarInfoBinding

    /**
     * Rounds the avatar corners to 26 dp and sets the text and divider styles once per holder, so
     * bind only writes content.
     */
    init {
        this.binding = AvatarInfoBinding.bind(view)
        val builder = ShapeAppearanceModel.builder()
        builder.setAllCornerSizes(AppUtils.dp2px(26f).toFloat())
        val config: ShapeAppearanceModel = builder.build()
        this.binding.avatar.setShapeAppearanceModel(config)

        TextStyles.applyStyle(3, this.binding.moreText)
        TextStyles.applyStyle(1, this.binding.name)
        ViewStyler.applyStyle(1, this.binding.divider)
    }

    fun bind(record: MessageRecord) {
        val provider = IMUIManager.uiResourceProvider
        // Avatar, time and subtitle are filled only when a UI resource provider is registered.
        if (provider != null) {
            provider.renderUserInfo(
                record.user, record.session, record.member, this.binding.avatar,
                null,
                this.binding.timeText,
                null,
                this.binding.subtitle
            )
        }
        // A new formatter is built on each bind using the app locale, and Date reads cTime as
        // epoch milliseconds.
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy/MM/dd HH:mm", LanguageUtils.getAppLocale())
        val timeString: String = sdf.format(Date(record.message.cTime))
        this.binding.moreText.text = timeString
        val textView: TextView = this.binding.name
        // Message types other than the two handled below leave the name view as it is.
        if (record.message.type == MsgType.Text.value) {
            textView.text =
                highlightKeyword(this, record.message.content ?: "", record.highLightText, AppSession.theme.tintColor())
        } else if (record.message.type == MessageType.AITextMsg.value) {
            try {
                val gson = Gson()
                val msg = gson.fromJson(
                    record.message.content ?: "", AITextMsg::class.java
                )

                // Gson's fromJson returns null for empty content, so a message without content
                // writes nothing; a parse error is printed and likewise leaves the view unchanged.
                if (msg != null) {
                    textView.text =
                        highlightKeyword(this, msg.text, record.highLightText, AppSession.theme.tintColor())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private fun highlightKeyword(
            holder: RecordViewHolder,
            fullText: String,
            keyword: String,
            keywordColor: Int
        ): SpannableStringBuilder {

            val index = fullText.indexOf(keyword, 0, true)

            // A text with no match, or one of at most 50 characters, is highlighted in full; with
            // no match the result carries no spans.
            if (index == -1 || fullText.length <= 50) {
                return highlightAll(keywordColor, fullText, keyword)
            }

            // Long texts are cut to a window of 25 characters around the first match
            val start = max(0, index - 25)
            // E.g. a 100-character text with a 3-character match at index 60 gives start 35 and
            // end 88, so 53 characters plus an ellipsis on each side; a match at index 10 gives
            // start 0 and only a trailing ellipsis.
            val end = min(fullText.length, index + keyword.length + 25)
            var content = fullText.substring(start, end)

            if (start > 0) {
                content = "…$content"
            }
            if (end < fullText.length) {
                content = "$content…"
            }

            return highlightAll(keywordColor, content, keyword)
        }


        fun highlightAll(keywordColor: Int, text: String, keyword: String): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(text)
            // Pattern.quote makes regex characters in the keyword match literally.
            val matches = Regex(Pattern.quote(keyword), RegexOption.IGNORE_CASE).findAll(text)

            for (match in matches) {
                // The match range end is inclusive, so one is added to get the exclusive span end.
                spannable.setSpan(
                    ForegroundColorSpan(keywordColor),
                    match.range.first,
                    match.range.last + 1,
                    33
                )
            }
            return spannable
        }
    }
}
