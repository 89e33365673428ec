package com.veldevio.sirius.ui.user.layout

import graphics.ColorUtils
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
        val clr = intArrayOf(
            ColorUtils.withAlpha(0.1f, Color.BLACK),
            Color.TRANSPARENT,
            Color.WHITE,
            ColorUtils.withAlpha(0.1f, Color.BLACK)
        )
        tags?.forEach {
            colors.add(clr)
            names.add(it.title)
        }

        binding.tagView.setTags(names, colors)
    }
}
