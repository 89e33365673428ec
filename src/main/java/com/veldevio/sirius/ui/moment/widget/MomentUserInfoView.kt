/*
 * Inflates its fixed layout into itself and keeps its two child views; setUser and setTimeText
 * pass data straight through and hold no state of their own.
 */
package com.veldevio.sirius.ui.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.emoji2.widget.EmojiTextView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * A moment header's creator block: the creator's user row (avatar, nickname, badges) and under it
 * the publish time.
 */
class MomentUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val userLayout: MomentUserLayout
    private val timeView: EmojiTextView

    init {
        orientation = VERTICAL
        // With attachToRoot true the inflated children become this view's children, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.moment_user_info_view, this, true)
        userLayout = findViewById(R.id.user_layout)
        timeView = findViewById(R.id.tv_moment_time)
    }

    fun setUser(user: BasisUserVo) {
        userLayout.bindUser(user)
    }

    fun setTimeText(text: String) {
        timeView.text = text
    }
}
