/*
 * Shows one group as a row with a shaped avatar and two text lines. The constructor inflates the
 * row and sets shape and text styles once. bind then fills in the values for a given group and can
 * be called again to show a different one.
 */
package com.veldevio.sirius.ui.group.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.veldevio.sirius.ui.utils.TextStyles
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.AvatarTextBinding2
import app.push.ImageLoader
import java.util.Locale

class GroupLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val binding: AvatarTextBinding2 = AvatarTextBinding2.bind(LayoutInflater.from(context).inflate(R.layout.avatar_text_2, this, true))

    init {
        binding.apply {
            // 26 dp is converted to pixels before it is used for the avatar's shape.
            ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(26f), avatar)
            TextStyles.applyStyle(1, subtitleText)
            TextStyles.applyStyle(2, nameText)
        }
    }

    fun bind(group: GroupVo) {
        binding.apply {
            // The larger line shows the group's introduce text, not its name.
            nameText.text = group.introduce
            // Shows the name followed by the member count in brackets: a group named Hikers with
            // 12 members shows Hikers(12). Digits follow the device's default locale.
            subtitleText.text = String.format(Locale.getDefault(), "%s(%d)", group.name, group.memberCount)
            IMImageLoader.displayImageUrl(avatar, group.avatar)
        }
    }
}
