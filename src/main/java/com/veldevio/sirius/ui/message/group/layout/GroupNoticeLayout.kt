/*
 * Builds the title and content views in code. It stays GONE until bind receives a notice with
 * content. One expanded flag drives the fold: bind resets it to false, onNoticeClick flips it, and
 * both then call fold() to apply it to the content's line limit and ellipsis. Any new path that
 * changes expanded must call fold() after it, or the text will not follow the flag.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.handlers.ActionClickRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The group's current notice over the chat: its title and content. Hidden until a notice is
 * bound. A tap opens the whole content; another tap folds it back to one line.
 */
class GroupNoticeLayout(context: Context) : LinearLayout(context) {

    private val title = EmojiTextView(context)
    private val content = EmojiTextView(context)
    private var expanded = false

    init {
        // The view is created in code rather than inflated, so it gets a unique id at runtime.
        id = View.generateViewId()
        orientation = VERTICAL
        visibility = View.GONE
        val padding = AppUtils.dp2px(10f)
        setPadding(padding, padding, padding, padding)
        setShape(AppSession.theme.color(2), floatArrayOf(12f, 12f, 12f, 12f), false)
        title.setText(R.string.group_notice_title)
        title.setTextColor(AppSession.theme.tintColor())
        title.textSize = 12f
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        content.setTextColor(AppSession.theme.color(1))
        content.textSize = 14f
        content.gravity = Gravity.START
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Applies the folded state once, so the content is a single line even before the first
        // bind.
        fold()
        setOnClickListener(ActionClickRouter(this, 4))
    }

    fun bind(notice: GroupNoticeVo) {
        content.text = notice.content
        expanded = false
        // A newly bound notice always starts folded, even if the previous one was open.
        fold()
        // A notice with null or empty content keeps the whole box hidden, title included.
        visibility = if (TextUtils.isEmpty(notice.content)) View.GONE else View.VISIBLE
    }

    private fun fold() {
        // Int.MAX_VALUE removes the line limit when expanded. The ellipsis is set only for the
        // one-line folded state.
        content.maxLines = if (expanded) Int.MAX_VALUE else 1
        content.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }

    companion object {
        @JvmStatic
        fun onNoticeClick(layout: GroupNoticeLayout) {
            // The flag is flipped first, because fold() reads it.
            layout.expanded = !layout.expanded
            layout.fold()
        }
    }
}
