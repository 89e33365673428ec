/*
 * A FrameLayout that inflates the user_tag layout into itself and shows tag titles through the
 * bound tagView. Every tag is given the same four-color style.
 */
package com.veldevio.sirius.ui.user.layout

import com.zenravan.im.android.ui.utils.withAlpha
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import databinding.UserTagBinding

class UserTagLayout(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(context, attributeSet) {
    private val binding = UserTagBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.user_tag, this, true)
    )

    fun setTags(tags: List<TagVo>?) {
        val names = ArrayList<String?>()
        val colors = mutableListOf<IntArray>()
        // Every entry receives this one IntArray instance, so any change to it would affect every
        // tag.
        val clr = intArrayOf(
            Color.BLACK.withAlpha(0.1f),
            Color.TRANSPARENT,
            Color.WHITE,
            Color.BLACK.withAlpha(0.1f)
        )
        // A null list leaves both lists empty, and tagView is still called with them.
        tags?.forEach {
            colors.add(clr)
            names.add(it.title)
        }

        binding.tagView.setTags(names, colors)
    }
}
