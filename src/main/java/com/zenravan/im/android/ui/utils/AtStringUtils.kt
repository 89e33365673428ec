package com.zenravan.im.android.ui.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.zenravan.im.android.ui.fragment.view.HighlightLinkSpan

/**
 * Mentions are written "@{uid}" in a message's content and shown "@nickname".
 */
object AtStringUtils {

    private val atRegex = Regex("@\\{(\\d+)\\}")

    /**
     * Every occurrence of text in builder gets a highlight span that runs action on click.
     */
    @JvmStatic
    fun addHighlightFor(builder: SpannableStringBuilder, text: String, color: Int, underline: Boolean, action: () -> Unit) {
        if (text.isEmpty()) return
        var start = builder.indexOf(text)
        while (start >= 0) {
            val span = object : HighlightLinkSpan(color, underline) {
                override fun onClick() {
                    action()
                }
            }
            builder.setSpan(span, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = builder.indexOf(text, start + text.length)
        }
    }

    /**
     * "@{uid}" of the mentioned users becomes "@" and the nickname nicknameOf gives; uids that are
     * not mentioned, or that have no nickname, stay as written.
     */
    @JvmStatic
    fun replaceAtUIdsToNickname(content: String, atUIds: Collection<Long>?, nicknameOf: (Long) -> String?): String {
        if (atUIds.isNullOrEmpty()) return content
        return atRegex.replace(content) { match ->
            val uid = match.groupValues[1].toLongOrNull()
            val nickname = if (uid != null && atUIds.contains(uid)) nicknameOf(uid) else null
            if (nickname != null) "@$nickname" else match.value
        }
    }
}
